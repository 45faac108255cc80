package app.providers

import scores.ScoresPaginator

/**
 * Adds nothing to ScoresPaginator; all paging behaviour is inherited.
 */
class MenuViewModel : ScoresPaginator()
