/*
 * Bundles the scores API and mapper that ScoresPagingSource relies on.
 */
package scores

import scoresmapper.ScoresMapper

class ScoresRepository(

val api: ScoresApi,
val mapper: ScoresMapper
)
