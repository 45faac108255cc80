/*
 * Shows one news article in a bottom sheet, taking the article from the fragment's navigation
 * arguments. onCreateDialog attaches a show listener to the sheet's dialog, and onCreateView fills
 * the title, the author-and-date line and the HTML body.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import app.news.DetailsDialogOnShowListener
import app.news.NewsDetailsDialogArgs
import com.branelor.reno610.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** A news article in full: its title, author and date, and its body. */
class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    lateinit var fab: FloatingActionButton

    /**
     * The dialog comes from BottomSheetDialogFragment unchanged, except for a show listener that
     * is handed this fragment so it can act on the sheet once it appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(DetailsDialogOnShowListener(this@NewsDetailsDialogFragment)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws IllegalStateException when the fragment was opened without a
        // bundle, so the article must always be passed in.
        val article = NewsDetailsDialogArgs.fromBundle(requireArguments()).newsArticle
        return inflater.inflate(R.layout.news_details_dialog, container, false).apply {
            ViewCompat.requireViewById<TextView>(this, R.id.title).text = article.title
            // Empty parts are dropped before joining. With author "X" and date "Y" the line reads
            // "X · Y"; with only the date set it reads "Y"; with both empty it is blank.
            ViewCompat.requireViewById<TextView>(this, R.id.author).text = listOf(article.author, article.publishedAt).filter { it.isNotEmpty() }.joinToString(" · ")
            // Compact mode puts a single line break between block elements such as paragraphs, so
            // the body keeps its structure without large gaps.
            ViewCompat.requireViewById<TextView>(this, R.id.body).text = HtmlCompat.fromHtml(article.body, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
