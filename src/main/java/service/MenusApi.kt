package service

import app.menu.model.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The menus of the selected dining section, by page, of one menu when a filter is given. */
interface MenusApi {
    /**
     * A null filterId leaves filter_id out of the query, so every menu comes back by page.
     */
    @GET("v2/s/[section_id]/menus.json")
    suspend fun fetchMenus(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<MenusResponse>
}
