/*
 * Decides, for each link a WebView is about to follow, whether the page loads it or another app
 * receives it. shouldOverrideUrlLoading passes every URL to urlIntent. A true result stops the
 * WebView, and a false result lets it load. Several branches finish the host activity after
 * handing the link off, so the screen closes as the other app opens.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branelor.reno610.R
import java.net.URISyntaxException

class LinkWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        return urlIntent(view, url, true)
    }

    /**
     * Checks run in order, so an http link ending in .pdf, in any case, leaves the WebView before
     * the http branch is reached.
     */
    private fun urlIntent(view: WebView, url: String, google: Boolean): Boolean {
        // If a URL uses the tel: scheme, invoke the dialer.
        if (url.startsWith("tel:")) {
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse(url)
            activity.startActivity(dial)
            return true
            // PDF and ".co/" links are opened by another app.
        } else if (url.endsWith(".pdf", true) || url.contains(".co/")) {
            if (!google) activity.finish()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
            return true

        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            // Only Google Maps and Google Photos addresses open in a chooser and close the
            // activity, while other http or https URLs return false and load in the WebView.
            return if (url.startsWith("https://www.google.com/maps/")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(intent, "Open with"))
                activity.finish()
                true
            } else if (url.startsWith("https://photos.google.com/")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(intent, "Open with"))
                activity.finish()
                true
            } else false


            // Otherwise let another app handle the URL.
        } else {
            // Other schemes, such as intent: URIs, are parsed into an Intent, and a syntax error
            // gives null, which falls through to false.
            val intent = try { Intent.parseUri(
                url,
                Intent.URI_INTENT_SCHEME
            ) } catch (e: URISyntaxException) { null }
            if (intent != null) {
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector means resolution picks any browsable app
                // rather than a target named in the URL.
                intent.component = null
                intent.selector = null

                // Check whether there is an app for this intent
                if (activity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null
                ) {
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.open_with)
                        )
                    )
                    // Finish the activity
                    activity.finish()
                } else {
                    // Check for a Fallback URL
                    val fallbackUrl =
                        intent.getStringExtra(activity.getString(R.string.fallback_url))
                    if (fallbackUrl != null && (fallbackUrl.startsWith("https://") || fallbackUrl.startsWith("http://"))) {
                        view.loadUrl(fallbackUrl)
                    }
                }

                // Once the URI has parsed, the link counts as handled even when neither an app nor
                // an http fallback exists, so the WebView does not load the custom scheme.
                return true
            }

        }

        return false
    }

}
