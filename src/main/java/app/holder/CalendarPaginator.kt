package app.holder

import scores.Paginator

/**
 * Adds nothing to Paginator.
 */
class CalendarPaginator : Paginator()
