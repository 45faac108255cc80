package app.base

import scores.ScoresPaginator

/**
 * Adds no members of its own; all behaviour comes from ScoresPaginator.
 */
class AppStub : ScoresPaginator() {

}
