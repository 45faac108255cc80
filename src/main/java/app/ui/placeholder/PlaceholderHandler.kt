/*
 * A listener for placeholder events: its event callback does nothing, its dispose releases the
 * given placeholder, and subclasses may override draw.
 */
package app.ui.placeholder

import app.drawing.DrawingPath
import app.placeholders.PlaceholderEvent
import app.placeholders.PlaceholderListener

open class PlaceholderHandler(placeholderType: Int) : PlaceholderListener {
    companion object {
        var sharedInstance: PlaceholderHandler? = null
    }

    override fun onEvent(placeholder: PlaceholderEvent) {

    }

    /**
     * Releases the placeholder passed in, not one held by this handler.
     */
    override fun dispose(placeholder: PlaceholderEvent) {
        placeholder.release()
    }

    // This handler does not support drawing; calling it always fails.
    open fun draw(path: DrawingPath, cx: Float, cy: Float, cornerRadius: Float) {
        throw NullPointerException()
    }
}
