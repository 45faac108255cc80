/*
 * Handles downloads started inside the pages web view. For the listed office, CSV and PDF MIME
 * types, it loads a viewer page for the download URL into the fragment's own web view instead of
 * downloading the file. For any other type, or a null type, it does nothing. The fragment and
 * content captured at construction are checked for null on every call.
 */
package app.pages.download;

import android.net.Uri;
import android.webkit.DownloadListener;

import com.branelor.media.pages.ui.PagesFragment;

import kotlin.jvm.internal.Intrinsics;
import pageslayout.PagesFragmentBinding;
import app.ui.BindingFragment;

public final class PagesDownloadListener implements DownloadListener {
    public final PagesFragment fragment;
    public final String content;

    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        final BindingFragment fragment = this.fragment;
        final String content = this.content;
        // These checks throw if either captured value is null, before the MIME type is looked at.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(content, "$content");
        // A null MIME type skips the switch, since switching on a null String would throw
        // NullPointerException.
        if (mimeType != null) {
            // Documents of these types are shown through the embedded online viewer
            switch (mimeType) {
                // Uri.encode percent-encodes the download URL before it is appended as a query
                // value, so its own ? and & do not split the viewer's query.
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                case "application/vnd.ms-powerpoint":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                case "text/csv":
                case "application/vnd.ms-excel":
                case "application/msword":
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                case "application/pdf": {
                    ((PagesFragmentBinding)fragment.getBinding()).webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
                    break;
                }
                default: {
                    return;
                }
            }
        }
    }

    public PagesDownloadListener(PagesFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }
}
