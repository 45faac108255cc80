/*
 * Holds a serializable menu record: id defaults to 0, and every text field defaults to null.
 */
package app.providers

import java.io.Serializable

data class Menu(
    var id: Long = 0,
    var name: String? = null,
    var breakfast: String? = null,
    var lunch: String? = null,
    var dinner: String? = null,
    var date: String? = null,
    var month: String? = null,
    var dayOfWeek: String? = null,
    var dayOfMonth: String? = null
) : Serializable
