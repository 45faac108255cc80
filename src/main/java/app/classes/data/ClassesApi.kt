/*
 * A Retrofit call that fetches teacher classes, scoped to a ward through the Lms-Ward-Id header.
 */
package app.classes.data

import app.dto2.ClassesDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ClassesApi {
    @GET("v1/classes_teachers")
    suspend fun getTeacherClasses(
        @Header("Lms-Ward-Id") wardId: String?
    ): Response<ClassesDTO>

}
