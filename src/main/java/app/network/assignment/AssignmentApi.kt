/*
 * Retrofit declarations for assignment endpoints: listing a class's assignments by page, fetching
 * one assignment, and putting the user's submission. Each call suspends and returns a Response, so
 * an HTTP error status comes back as a value rather than being thrown.
 */
package app.network.assignment

import app.dto.AssignmentDTO
import app.dto.AssignmentsListDTO

import app.submission.dto.UpdateSubmissionContentDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignmentApi {
    /**
     * The page token, page size and filter are sent as query parameters on every call.
     */
    @GET("v1/classes/[class_id]/assignments")
    suspend fun getClassAssignments(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String
    ): Response<AssignmentsListDTO>

    /**
     * The assignment id fills the path segment, and the body is null when the status is not
     * successful.
     */
    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(
        @Path("assignment_id") assignmentId: String
    ): Response<AssignmentDTO>

    /** The user's submission of the assignment: its content and attachments; the assignment comes back. */
    @PUT("v1/assignments/{assignment_id}/submission")
    suspend fun submitAssignment(
        @Path("assignment_id") assignmentId: String,
        @Body submission: UpdateSubmissionContentDTO
    ): Response<AssignmentDTO>
}
