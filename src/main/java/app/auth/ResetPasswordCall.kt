/*
 * Sends a password-reset request for an email address as a multipart form with a single
 * user[email] field. The outcome is emitted as one Resource in a cold Flow, so the request runs
 * each time the flow is collected.
 */
package app.auth

import app.network.resource.getResource
import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.ResponseBody

fun AuthRepository.resetPassword(email: String): Flow<Resource<ResponseBody?>> = flow {
    // An empty email passes a null part list instead of a form with an empty field.
    val parts = if (email.isNotEmpty()) {
        listOf(
            MultipartBody.Part.createFormData("user[email]", email)
        )
    } else null

    emit(
        getResource {
            api.resetPassword(parts)
        }
    )
}
