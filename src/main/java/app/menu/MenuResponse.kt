package app.menu

import wj.b_2

/**
 * Every field is nullable with a null default, so a response missing any key still builds.
 */
data class MenuResponse(
    @b_2("id") val id: Long? = null,
    @b_2("name") val name: String? = null,
    @b_2("breakfast") val breakfast: String? = null,
    @b_2("lunch") val lunch: String? = null,
    @b_2("dinner") val dinner: String? = null,
    @b_2("date") val date: String? = null,
    @b_2("month") val month: String? = null,
    @b_2("dayOfWeek") val dayOfWeek: String? = null,
    @b_2("dayOfMonth") val dayOfMonth: String? = null,
)
