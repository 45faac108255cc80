package app.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text shown in a few lines until it is expanded. */
class ExpandableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var isExpanded = false
        private set

    /**
     * isTruncated reads false until the text is laid out, because lineCount is 0 before then.
     */
    val isCollapsed get() = !isExpanded

    /** Whether the collapsed text hides some of its lines. */
    val isTruncated get() = lineCount > COLLAPSED_LINES

    init {
        maxLines = COLLAPSED_LINES
    }

    fun toggle() = if (isExpanded) collapse() else expand()

    fun expand() {
        isExpanded = true
        // Int.MAX_VALUE lifts the line limit altogether.
        maxLines = Int.MAX_VALUE
    }

    fun collapse() {
        isExpanded = false
        maxLines = COLLAPSED_LINES
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
