/*
 * Implements Mode through a class built from one Int argument.
 */
package app.model

import modes.Mode

class ModeHolder(mode: Int) : Mode
