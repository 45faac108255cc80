/*
 * Lists attachment file names as plain text rows in a vertical layout, showing at most
 * COLLAPSED_COUNT of them until toggled open. setAttachments, toggle and resetAttachments each
 * change the state and then call show, which removes and rebuilds every row. The has and is
 * getters let a caller pick which expand or collapse control to show.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.attachments.model.AttachmentUI

/** The names of a post's attachments: the first few, or all once expanded. */
class AttachmentsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var attachments: List<AttachmentUI> = emptyList()
    private var expanded = false

    /**
     * With three attachments collapsed, hasMore is true and hasLess false; after toggle the two
     * swap. With two or fewer, both stay false.
     */
    val hasMore get() = !expanded && attachments.size > COLLAPSED_COUNT
    val hasLess get() = expanded && attachments.size > COLLAPSED_COUNT
    val isCollapsed get() = !expanded
    val isTruncated get() = attachments.size > COLLAPSED_COUNT

    init {
        orientation = VERTICAL
    }

    fun setAttachments(list: List<AttachmentUI>) {
        attachments = list
        show()
    }

    fun toggle() {
        expanded = !expanded
        show()
    }

    fun resetAttachments() {
        expanded = false
        show()
    }

    private fun show() {
        removeAllViews()
        (if (expanded) attachments else attachments.take(COLLAPSED_COUNT)).forEach {
            addView(TextView(context).apply { text = it.fileName })
        }
    }

    companion object {
        const val COLLAPSED_COUNT = 2
    }
}
