/*
 * Immutable pair of a notification message and its date, both held as strings.
 */
package app.notifications.model3

data class Notification(
    val message: String = "",
    val date: String = ""
)
