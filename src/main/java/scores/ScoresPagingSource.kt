/*
 * Fetches one page of score schedules for a filter and date and maps it into a ScoresPage for
 * NetworkBoundResource. Each response item becomes a ScoreItem: missing text becomes an empty
 * string, the flags go through asBoolean and the id through asLong. Its details become ScoreDetail
 * entries, or an empty list when absent. The page and total counts come from the repository's
 * mapper, which is given the response's meta, the number of mapped items and the page size.
 */
package scores

import app.network.resource.NetworkBoundResource
import app.util.orFalse as asBoolean
import app.util.orZero as asLong
import retrofit2.Response
import scoresdto.ScoresResponse
import scoresmodel.ScoreDetail
import scoresmodel.ScoreItem
import scoresmodel.ScoresPage

class ScoresPagingSource(
    val repository: ScoresRepository,
    val pageSize: Int,
    val filterId: String?,
    val date: String?,
    val page: Int,
) : NetworkBoundResource<ScoresPage, ScoresResponse>() {

    override suspend fun fetchRemote(): Response<ScoresResponse> {

        return repository.api.fetchScores(filterId, date, page, pageSize)
    }

    override fun mapDtoToModels(response: ScoresResponse?): ScoresPage {

        // Items are added in response order; a null response or item list leaves this empty, so
        // the page holds no scores.
        val scores = mutableListOf<ScoreItem>()
        response?.items?.forEach { item ->

            scores.add(
                ScoreItem(
                    item.id.asLong(),
                    item.name.orEmpty(),
                    item.abbreviation.orEmpty(),
                    item.opponent.orEmpty(),
                    item.location.orEmpty(),
                    item.result.orEmpty(),
                    item.startTime.orEmpty(),
                    item.endTime.orEmpty(),
                    item.status.orEmpty(),
                    item.category.orEmpty(),
                    item.notes.orEmpty(),
                    item.description.orEmpty(),
                    item.venue.orEmpty(),
                    item.sport.orEmpty(),
                    item.isHome.asBoolean(),
                    item.isPublished.asBoolean(),
                    item.details?.map { score ->
                        ScoreDetail(
                            score.label.orEmpty(),
                            score.isVisible.asBoolean(),
                            score.value.orEmpty()
                        )
                    }.orEmpty()
                )
            )
        }

        // The mapper receives how many items were actually mapped, for example 7 with a page size
        // of 20; meta is null whenever the response is.
        val (scoresPageCount, scoresTotalCount) = repository.mapper.calculatePages(
            response?.meta,
            scores.size,
            pageSize
        )

        return ScoresPage(
            scores,
            scoresPageCount,
            scoresTotalCount
        )
    }

    /**
     * Gives an empty page whatever it receives.
     */
    override fun mapModelsToDto(response: ScoresPage?): ScoresPage = ScoresPage()
}
