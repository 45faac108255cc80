package app.athletics.scores

import app.pagination.ListDataSourceFactory
import scores.ScoresRepository
import scores.models.ScoresPage
import scores.ui.ScoresMapper

class ScoresPagingSourceFactory(
    private val repository: ScoresRepository,
    private val mapper: ScoresMapper
) : ListDataSourceFactory<ScoresPage>() {
    /**
     * Read each time a data source is created, so changes apply only to sources created
     * afterwards.
     */
    var filterIds = arrayListOf<Long>()
    var sortOrder: String? = null

    // Filter ids are sent as "[id1,id2,...]", or as an empty string when there are none
    override fun createDataSource() = ScoresPagingSource(
        repository = repository,
        mapper = mapper,
        filterIds = if (filterIds.isEmpty()) "" else "[${filterIds.joinToString(",")}]",
        sortOrder = sortOrder,
    )
}
