/*
 * Assignment for the UI, holding only its id and title.
 */
package app.ui.model

data class AssignmentUI(
    val id: String,
    val title: String
)
