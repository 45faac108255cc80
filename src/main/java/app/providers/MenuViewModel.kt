package app.providers

import app.paging.ScoresPaginator

/**
 * Adds nothing to ScoresPaginator; all paging behaviour is inherited.
 */
class MenuViewModel : ScoresPaginator()
