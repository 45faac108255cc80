/*
 * Lists the post kinds a StreamUI can carry, plus All.
 */
package stream

enum class PostType {
    Announcements,
    Assignment,
    All
}
