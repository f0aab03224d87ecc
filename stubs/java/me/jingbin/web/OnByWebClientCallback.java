// Stand-in for ByWebView (me.jingbin.web.OnByWebClientCallback): told when a page finished and asked whether a link is
// opened outside the web view.
package me.jingbin.web;

import android.webkit.WebView;

public abstract class OnByWebClientCallback {
    public void onPageFinished(WebView view, String url) {
    }

    /** @return true if the url was handled outside (the web view does not load it) */
    public boolean isOpenThirdApp(String url) {
        return false;
    }
}
