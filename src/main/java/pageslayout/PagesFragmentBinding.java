/*
 * Finds the pages screen's tab strip and web view under the given root, once each, so that callers
 * reach them as fields.
 */
package pageslayout;

import android.view.View;
import android.webkit.WebView;

import com.branelor.reno610.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.SimpleBinding;

/**
 * Binding of pages_fragment: a tab a page, over the page shown.
 */
public class PagesFragmentBinding extends SimpleBinding {
    public final TabLayout tabLayout;
    public final WebView webView;

    public PagesFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.webView = root.findViewById(R.id.web_view);
    }
}
