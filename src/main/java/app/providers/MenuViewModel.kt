package app.providers

import scores.Paginator

/**
 * Adds nothing to Paginator; all paging behaviour is inherited.
 */
class MenuViewModel : Paginator()
