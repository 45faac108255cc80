/*
 * Declares the Retrofit endpoints for sign-in, token refresh, subscriptions, password reset and
 * device-token registration and removal. Every method is a suspend call that returns a Retrofit
 * Response, so callers read the status and the body themselves. Sign-in and refresh post to the
 * same token path and differ only in their body type.
 */
package app.auth

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AuthApi {

    @POST("oauth/token")
    suspend fun login(
        @Body body: LoginUserDTO
    ): Response<AuthTokenDTO>

    @POST("oauth/token")
    suspend fun refreshToken(
        @Body body: RefreshTokenDTO
    ): Response<AuthTokenDTO>

    /**
     * The client id is substituted into the path.
     */
    @GET("api/v1/clients/{clientId}/subscriptions")
    suspend fun getSubscriptions(
        @Path("clientId") clientId: Int?
    ): Response<SubscriptionDTO>

    /**
     * The password reset is sent as a multipart form. JvmSuppressWildcards keeps the parameter as
     * List<Part> rather than a wildcard type in the Java signature, which is the form Retrofit's
     * Part handling accepts.
     */
    @Multipart
    @POST("users/password")
    suspend fun resetPassword(
        @Part resetPasswordParts: List<@JvmSuppressWildcards MultipartBody.Part>?
    ): Response<ResponseBody>

    /**
     * The body is typed Any because callers only check whether the call succeeded or failed.
     */
    @POST("api/v1/users/{user_id}/record_device")
    suspend fun recordDevice(
        @Path("user_id") userId: String?,
        @Body body: RecordDeviceBody
    ): Response<Any>

    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    suspend fun deleteDeviceToken(
        @Path("user_id") userId: String?,
        @Path("token_id") token: String
    ): Response<Any>

}
