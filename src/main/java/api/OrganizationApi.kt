/*
 * Retrofit endpoints that read a parent organization's languages and schools. Each suspends and
 * returns the raw Response, so callers check the status themselves.
 */
package api

import dto.LanguagesResponse
import dto.OrganizationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationApi {
    @GET("v1/p/{parent_organization_id}/languages.json")
    suspend fun getLanguages(@Path("parent_organization_id") organizationId: Long): Response<LanguagesResponse>

    /**
     * The argument fills the parent_organization_id path placeholder.
     */
    @GET("v1/p/{parent_organization_id}/schools.json")
    suspend fun getSchools(@Path("parent_organization_id") schoolId: Long): Response<OrganizationsResponse>
}
