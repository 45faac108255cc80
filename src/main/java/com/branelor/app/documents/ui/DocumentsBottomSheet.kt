/*
 * Builds its view in code from the navigation arguments: a label with the file's name and one
 * button whose text and action follow the share flag. With the flag set, a tap puts the file's
 * address in a plain-text send intent inside a chooser titled with the file name. Otherwise the
 * tap queues a request with the system download manager, which saves the file under its name in
 * the public downloads directory and notifies on completion. Either way the sheet dismisses itself
 * after the tap.
 */
package com.branelor.app.documents.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.documents.ui.DownloadFileDialogArgs
import app.ui.BaseBottomSheetDialog
import com.branelor.reno610.R

/**
 * A file's download to the device's downloads, or its address handed to the apps that share,
 * as the arguments say.
 */
class DocumentsBottomSheet : BaseBottomSheetDialog<ViewDataBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = DownloadFileDialogArgs.fromBundle(requireArguments())
        val file = args.file
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = file.fileName })
            addView(Button(context).apply {
                setText(if (args.shareFile) R.string.share else R.string.download)
                setOnClickListener {
                    if (args.shareFile) {
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, file.url), file.fileName))
                    } else {
                        val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        manager.enqueue(DownloadManager.Request(Uri.parse(file.url)).setTitle(file.fileName)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.fileName)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED))
                    }
                    // Closing right after the hand-off is enough, because the download manager
                    // carries on with the download by itself.
                    dismiss()
                }
            })
        }
    }
}
