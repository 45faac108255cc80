package app.compat

import app.scores.ScoresPaginator

@Suppress("unused")
class LegacyShim : ScoresPaginator()
