package app.compat

import scores.ScoresPaginator

@Suppress("unused")
class LegacyShim : ScoresPaginator()
