/*
 * Declares LegacyShim as an empty subclass of Paginator, inheriting everything.
 */
package app.compat

import scores.Paginator

@Suppress("unused")
class LegacyShim : Paginator()
