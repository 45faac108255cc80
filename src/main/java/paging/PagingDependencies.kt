/*
 * Groups the assignment API client and mapper used by the assignment sources.
 */
package paging

import app.assignments.model.AssignmentMapper
import app.network.assignment.AssignmentApi

class PagingDependencies(
    val api: AssignmentApi,
    val mapper: AssignmentMapper
)
