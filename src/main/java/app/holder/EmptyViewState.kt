package app.holder

import scores.ScoresPaginator

/**
 * Adds nothing to ScoresPaginator.
 */
class EmptyViewState : ScoresPaginator()
