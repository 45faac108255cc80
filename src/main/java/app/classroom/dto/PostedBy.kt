/*
 * Staff member behind a stream entry, with every field required and non-null.
 */
package app.classroom.dto

data class PostedBy(
    val firstName: String,
    val lastName: String,
    val staffId: String
)
