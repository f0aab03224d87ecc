// Stand-in for ByWebView (me.jingbin.web.OnTitleProgressCallback): told the page title (or the error title).
package me.jingbin.web;

public abstract class OnTitleProgressCallback {
    public void onReceivedTitle(String title) {
    }
}
