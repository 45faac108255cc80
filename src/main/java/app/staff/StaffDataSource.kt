package app.staff

import app.network.resource.Resource
import app.pagination.BaseListDataSource
import app.staff.mapper.StaffDataMapper
import com.branelor.media.staff.ui.model.StaffMemberUI
import directories.DirectoriesPagingSource
import directories.DirectoriesRepository
import directories.DirectoriesSearchPagingSource
import directoriesmodel.DirectoriesPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StaffDataSource(
    private val repository: DirectoriesRepository,
    private val staffDataMapper: StaffDataMapper,
    private val filterId: Long?,
    private val query: String?
) : BaseListDataSource<StaffMemberUI, DirectoriesPage>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<DirectoriesPage>> {
        return when {
            // Null or empty query lists by page number; any other text uses the search source,
            // which is not given the page.
            query.isNullOrEmpty() -> {
                val namesPagingList = DirectoriesPagingSource(
                    repository,
                    pageSize,
                    filterId,
                    page
                )
                namesPagingList.flow
            }
            // The search's one result set came with the first page; no page follows it.
            page > 1 -> flowOf(Resource.Success(DirectoriesPage()))
            else -> {
                val nameSearchPagingList = DirectoriesSearchPagingSource(
                    repository,
                    pageSize,
                    filterId,
                    query
                )
                nameSearchPagingList.flow
            }
        }
    }

    /**
     * Only the items are converted; page metadata is passed on through getTotalCount and
     * getPageCount.
     */
    override fun toItems(data: DirectoriesPage): MutableList<StaffMemberUI> {
        return staffDataMapper.toStaffMembers(data.items).toMutableList()
    }

    override fun getTotalCount(data: DirectoriesPage): Int {
        return data.totalCount
    }

    /**
     * The page count tells whether a next page is asked for.
     */
    override fun getPageCount(data: DirectoriesPage): Int {
        return data.pageCount
    }
}
