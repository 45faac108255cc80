/*
 * Builds staff data sources that carry the current filter id and search query. setFilter stores
 * the new values and then invalidates, so the next source is built with them.
 */
package app.staff

import app.pagination.ListDataSourceFactory
import app.staff.mapper.StaffDataMapper
import directories.DirectoriesRepository
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffDataSourceFactory(
    private val repository: DirectoriesRepository,
    private val staffDataMapper: StaffDataMapper
) : ListDataSourceFactory<Int, StaffMemberUI, StaffDataSource>(0) {

    var filterId: Long? = null
    private var query: String? = null

    override fun createDataSource(): StaffDataSource {
        return StaffDataSource(
            repository,
            staffDataMapper,
            filterId,
            query
        )
    }

    fun setFilter(id: Long?, query: String?) {
        if (id != filterId) {
            this.filterId = id
        }

        if(query != this.query) {
            this.query = query
        }

        // This runs even when neither value changed, so an identical call still reloads.
        invalidate()
    }
}
