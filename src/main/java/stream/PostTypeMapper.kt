/*
 * Converts filter labels to StreamFilter values, and StreamFilter values to list indexes.
 */
package stream

import app.attachments.model.AttachmentMapper
import app.classroom.dto.StreamFilter

class PostTypeMapper(val attachmentsUIDataMapper: AttachmentMapper) {
    /**
     * Unmatched labels, for example "Posts", fall back to StreamFilter.All, just as "All Posts"
     * does.
     */
    fun parseFilter(filter: String) =
        when (filter) {
            "Assignments" -> StreamFilter.Assignment
            "Announcements" -> StreamFilter.Announcements
            "All Posts" -> StreamFilter.All
            else -> StreamFilter.All
        }

    fun toFilterIndex(filter: StreamFilter) =
        when (filter) {
            StreamFilter.Announcements -> 2
            StreamFilter.Assignment -> 1
            StreamFilter.All -> 0
        }
}
