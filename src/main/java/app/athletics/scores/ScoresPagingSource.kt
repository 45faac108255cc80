/*
 * Feeds paged athletic scores into the base list data source: each page comes from a network
 * resource flow, and each loaded page's scores are mapped to items and its counts are read off it.
 */
package app.athletics.scores

import app.pagination.BaseListDataSource
import app.athletics.model.AthleticScore
import scores.ScoresPagingSource as ScoresNetworkResource
import scores.ScoresRepository
import scoresmodel.ScoresPage
import scoresmapper.ScoresMapper

class ScoresPagingSource(
    private val repository: ScoresRepository,
    private val mapper: ScoresMapper,
    private val filterIds: String,
    private val gameDate: String?,
) : BaseListDataSource<AthleticScore, ScoresPage>() {

    /**
     * A new resource is built on every call, carrying the page number and size along with the
     * fixed filter and date.
     */
    override fun loadPage(page: Int, pageSize: Int) =
        ScoresNetworkResource(repository, pageSize, filterIds, gameDate, page).flow

    override fun toItems(data: ScoresPage) = mapper.mapScoresList(data.athleticsScores)

    override fun getTotalCount(data: ScoresPage) = data.totalCount

    override fun getPageCount(data: ScoresPage) = data.pageCount
}
