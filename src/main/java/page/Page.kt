package page

import wj.b_2

/**
 * Both fields default to empty strings, so a Page can be built with no arguments.
 */
data class Page(
    @field:b_2("name")
    val name: String = "",
    @field:b_2("content")
    val content: String = ""
)
