/*
 * Creates assignment data sources whose server filter follows the current submission status,
 * passing 1 to the ListDataSourceFactory base.
 */
package app.assignments

import app.assignments.model.SubmissionStatus
import app.assignments.ui.AssignmentStatusMapper
import app.pagination.ListDataSourceFactory
import app.assignment.model.AssignmentUI
import paging.PagingDependencies

class AssignmentsListFactory(
    private val mapper: AssignmentStatusMapper,
    private val repository: PagingDependencies
) : ListDataSourceFactory<String, AssignmentUI, AssignmentsDataSource>(1) {

    var status: SubmissionStatus? = SubmissionStatus.NeedsAction

    override fun createSecondaryDataSource(): AssignmentsDataSource {
        // A null status and NeedsAction both map to FILTER_CREATED, and every other status maps to
        // FILTER_SUBMITTED.
        val filter = when (status) {
            null,
            SubmissionStatus.NeedsAction -> "FILTER_CREATED"
            else -> "FILTER_SUBMITTED"
        }
        return AssignmentsDataSource(mapper, repository, filter)
    }
}
