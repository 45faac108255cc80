/*
 * Gson-mapped page record holding a name and its content.
 */
package page

import com.google.gson.annotations.SerializedName

data class Page(
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("content")
    val content: String = ""
)
