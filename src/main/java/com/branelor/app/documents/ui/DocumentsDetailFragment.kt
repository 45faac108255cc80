/*
 * Inflates a layout that holds a web view and a download control. Once the view exists, it reads
 * the file from the arguments and loads the file's address inside an embedded document viewer
 * page.
 */
package com.branelor.app.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.documents.ui.DownloadFileDialogArgs
import com.branelor.reno610.R

/** A file of the documents section, shown in the document viewer, and its download. */
class DocumentsDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.documents_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = DownloadFileDialogArgs.fromBundle(requireArguments()).file
        ViewCompat.requireViewById<WebView>(view, R.id.web_view).loadUrl("https://docs.google.com/gview?embedded=true&url=" + file.url)
        ViewCompat.requireViewById<View>(view, R.id.download).setOnClickListener {
            // Gives the sheet the file with the share flag off, so its button downloads rather
            // than shares; the sheet is shown as a child of this screen.
            DocumentsBottomSheet().apply { arguments = bundleOf("file" to file, "share_file" to false) }
                .show(childFragmentManager, "download")
        }
    }
}
