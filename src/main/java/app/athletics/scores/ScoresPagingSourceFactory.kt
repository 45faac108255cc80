package app.athletics.scores

import app.pagination.ListDataSourceFactory
import scores.ScoresRepository
import app.athletics.model.AthleticScore
import scoresmapper.ScoresMapper

class ScoresPagingSourceFactory(
    private val repository: ScoresRepository,
    private val mapper: ScoresMapper
) : ListDataSourceFactory<Int, AthleticScore, ScoresPagingSource>(0) {
    /**
     * Read each time a data source is created, so changes apply only to sources created
     * afterwards.
     */
    @JvmField
    var filterIds = arrayListOf<Long>()
    var gameDate: String? = null

    /** The games of the day ("yyyy-MM-dd") and the teams given, loaded anew. */
    fun selectDate(date: String?, filterIds: ArrayList<Long>) {
        gameDate = date
        this.filterIds = filterIds
        invalidate()
    }

    // Filter ids are sent as "[id1,id2,...]", or as an empty string when there are none
    override fun createDataSource() = ScoresPagingSource(
        repository = repository,
        mapper = mapper,
        filterIds = if (filterIds.isEmpty()) "" else "[${filterIds.joinToString(",")}]",
        gameDate = gameDate,
    )
}
