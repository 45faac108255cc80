package app.streams

import android.view.View

/** A tap on a post's text, its attachments or their toggle shows more or less of the post. */
class StreamClickListener(private val holder: StreamsAdapter.StreamViewHolder, private val kind: Int) : View.OnClickListener {
    /**
     * Which view was tapped makes no difference; the holder redraws its attachment controls.
     */
    override fun onClick(view: View) = holder.updateAttachmentControls()
}
