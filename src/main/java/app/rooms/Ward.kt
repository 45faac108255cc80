/*
 * Minimal user record holding an id and name, each defaulting to empty.
 */
package app.rooms

data class Ward(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
) {

}
