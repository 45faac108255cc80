/*
 * Turns a ClassTab into a ClassSectionMenuUI, choosing the label and icon resources by post type.
 */
package app.classmenu

import app.classroom.ClassTab
import app.classroom.PostType.ASSIGNMENTS
import app.classroom.PostType.CLASS_INFO
import app.classroom.PostType.MESSAGES
import app.classroom.PostType.STREAMS
import com.branelor.reno610.R

class ClassSectionMenuMapper {

    /**
     * badgeCount is set from the position argument, not from a count in the tab. Types other than
     * the four listed get 0 for both name and icon.
     */
    fun toMenuUi(post: ClassTab, position: Int) = ClassSectionMenuUI(
        name = when (post.type) {
            MESSAGES -> R.string.messages
            ASSIGNMENTS -> R.string.assignments
            STREAMS -> R.string.streams
            CLASS_INFO -> R.string.class_info
            else -> 0
        },
        icon = when (post.type) {
            MESSAGES -> R.drawable.ic_messages
            ASSIGNMENTS -> R.drawable.ic_assignments
            STREAMS -> R.drawable.ic_streams
            CLASS_INFO -> R.drawable.ic_class_info
            else -> 0
        },
        badgeCount = position,
        type = post.type
    )
}
