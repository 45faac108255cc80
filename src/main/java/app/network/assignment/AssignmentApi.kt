package app.network.assignment

import app.dto.AssignmentDTO
import app.dto.AssignmentsListDTO

import qo.p_2

import so.f_2
import so.s_2
import so.t_2

interface AssignmentApi {
    /**
     * The class id appears in square brackets, not braces, so it is sent literally rather than
     * substituted.
     */
    @f_2("v1/classes/[class_id]/assignments")
    suspend fun getClassAssignments(
        @t_2("page_token") pageToken: String,
        @t_2("page_size") pageSize: Int,
        @t_2("filter") filter: String
    ): p_2<AssignmentsListDTO>

    /**
     * The assignment id is substituted into the braced path segment.
     */
    @f_2("v1/assignments/{assignment_id}")
    suspend fun getAssignment(
        @s_2("assignment_id") assignmentId: String
    ): p_2<AssignmentDTO>
}
