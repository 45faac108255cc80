/*
 * Routes links clicked in a WebView. Phone links open the dialer, PDF and matching links go to a
 * viewing app, and map or photo pages open in a chooser before the host activity finishes. Other
 * http(s) pages stay in the WebView, because the method returns false. Non-web schemes are parsed
 * as intent URIs and sent to a matching app if one exists; otherwise an http(s) fallback extra is
 * loaded in place.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branelor.reno610.R
import java.net.URISyntaxException

class ExternalLinkWebViewClient(
    private val activity: Activity,
    intercept: Boolean,
    uiVisible: Int
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
            url.startsWith("tel:") -> {
                val intent =
                    Intent(Intent.ACTION_DIAL).apply { data = Uri.parse(url) }
                activity.startActivity(intent)
                true
            }

            url.endsWith(".pdf", true) ||
                    url.contains(".co/") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
                true
            }
            url.startsWith("https://") || url.startsWith("http://") -> {
                when {
                    url.startsWith("https://www.google.com/maps/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                "Open with"
                            )
                        )
                        activity.finish()
                        true
                    }
                    url.startsWith("https://photos.google.com/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                "Open with"
                            )
                        )
                        activity.finish()
                        true
                    }
                    else -> false
                }
            }
            else -> try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }?.let { intent ->
                intent.action = Intent.ACTION_VIEW
                // Forcing VIEW plus BROWSABLE and clearing the component and selector limits the
                // intent to apps that accept browsable view links, rather than any component the
                // link names.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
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
                    activity.finish()
                    return true
                }
                // The extra's key is read from a string resource, and only http(s) fallbacks are
                // loaded.
                intent.getStringExtra(activity.getString(R.string.fallback_url))
                    ?.takeIf {
                        it.startsWith("https://") || it.startsWith("http://")
                    }?.let { fallback ->
                        view.loadUrl(fallback)
                        return true
                    }
                // With no matching app and no usable fallback, returning true drops the link
                // without loading anything.
                true
            } ?: false
        }
    }
}
