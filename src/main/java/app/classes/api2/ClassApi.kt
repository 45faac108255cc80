/*
 * Retrofit endpoints for a class's info and its teachers. Both return the raw Response, so callers
 * must check the status and body themselves.
 */
package app.classes.api2

import classinfo.model.ClassInfoContentDTO
import classinfo.model.TeachersListDTO
import retrofit2.Response
import retrofit2.http.GET

interface ClassApi {

    @GET("v1/classes/[class_id]")
    suspend fun getClassInfo(): Response<ClassInfoContentDTO>

    @GET("v1/classes/[class_id]/teachers")
    suspend fun getTeachers(): Response<TeachersListDTO>
}
