package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.branelor.reno610.R

/**
 * A file's download button: a tap starts the download and shows it running until it ends,
 * downloaded, or back as it was.
 */
class DownloadButtonProgress(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /**
     * Null until setInitLoadingClick; a tap before that only shows the download running.
     */
    private var onLoadingClick: (() -> Unit)? = null

    init {
        // A new button reads "download" and can be tapped.
        resetPreviousClickStates()
        setOnClickListener {
            // The button is disabled before the callback runs, so taps while a download runs start
            // nothing more.
            startAnimation()
            onLoadingClick?.invoke()
        }
    }

    fun resetPreviousClickStates() {
        text = context.getString(R.string.download)
        isEnabled = true
    }

    fun setInitLoadingClick(click: () -> Unit) {
        onLoadingClick = click
    }

    fun setSuccess() {
        text = context.getString(R.string.download_successful)
        // A downloaded file's button stays disabled, so the same file is not downloaded again.
        isEnabled = false
    }

    fun prevState() = resetPreviousClickStates()

    /** Shows the download under way. */
    fun startAnimation() {
        text = context.getString(R.string.downloading)
        isEnabled = false
    }

    /**
     * False ends the way a failure does: the button reads "download" again and can be tapped.
     */
    fun setSuccess(done: Boolean) = if (done) setSuccess() else resetPreviousClickStates()

    fun setFailed() = resetPreviousClickStates()

    /**
     * The two ends of a download that a DownloadRunnable, posted to the button, shows: downloaded
     * (kind 0) or back as it was. The button itself posts nothing.
     */
    companion object {
        @JvmStatic
        fun runFirstPostedAction(button: DownloadButtonProgress) = button.setSuccess()

        @JvmStatic
        fun runSecondPostedAction(button: DownloadButtonProgress) = button.resetPreviousClickStates()
    }
}
