/*
 * Shows a thread's participant names and, when they overflow the available lines, replaces the
 * cut-off tail with a suffix that counts the hidden names and is styled apart from the visible
 * part. All the work runs in onMeasure, after the normal measure. If the text fits it is left
 * alone; otherwise it is ellipsized again with room kept for the suffix, rebuilt as spans and set
 * as the text. The count comes from thread, so thread should be set before measuring.
 */
package com.branelor.rooms.message_thread.ui.header

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI

class ChatHeaderTextView(
    context: Context,
    attributeSet: AttributeSet?
) :
    AppCompatTextView(context, attributeSet, 0) {

    /**
     * Matches the character that TextUtils.ellipsize inserts by default, and is searched for later
     * to split the two styles.
     */
    private var defaultEllipsis = '…'
    var ellipsis: String
    private val styledText = SpannableStringBuilder()
    var thread: ThreadUI? = null


    init {
        ellipsis = defaultEllipsis.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Usable width per line, which maxLines multiplies into the total budget: measuredWidth
        // 300 with 20 px padding on each side and 2 lines gives 260 and 520.
        val width = measuredWidth.toFloat() - compoundPaddingLeft - compoundPaddingRight
        val maxWidth = maxLines * width
        val ellipsizeFull =
            TextUtils.ellipsize(text, this.paint, maxWidth, this.ellipsize).toString()

        if (ellipsizeFull != text.toString()) {
            // The suffix is sized for every name hidden, so the one appended is never wider.
            ellipsis = context.getString(R.string.chat_header_ellipsis).format(thread?.threadName()?.split(",")?.size)
            // The suffix width is taken off every line, so a 40 px suffix shrinks the example
            // budget to 2 × (260 − 40) = 440.
            val maxWidthCustomEllipsis =
                maxLines * (width - this.paint.measureText(ellipsis))

            val ellipsize = TextUtils.ellipsize(
                text,
                this.paint,
                maxWidthCustomEllipsis,
                this.ellipsize
            )
            val numberOfParticipantsHidden =
                thread?.threadName()?.substring(ellipsize.length, thread?.threadName()?.length ?: 0)
                    ?.split(",")?.size
            ellipsis =
                context.getString(R.string.chat_header_ellipsis).format(numberOfParticipantsHidden)

            // Body2 covers everything up to and including this character, and the ellipsis style
            // covers the appended suffix. If the character is absent, the index is -1 and the
            // whole text takes the ellipsis style.
            val ellipsisIndex = ellipsize.indexOf(defaultEllipsis)

            // The builder is reused across measures, so it must be emptied before appending.
            styledText.clear()
            styledText
                .append(ellipsize)
                .append(ellipsis)

            styledText.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Body2),
                0,
                ellipsisIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            styledText.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Chat_Ellipsis),
                ellipsisIndex + 1,
                styledText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            text = styledText
        }

    }
}
