/*
 * Three stream filter choices; adding or reordering values shifts their ordinals.
 */
package app.classroom.dto

enum class StreamFilter {
    Announcements, Assignment, All
}
