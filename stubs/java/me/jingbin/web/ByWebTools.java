// Stand-in for ByWebView (me.jingbin.web.ByWebTools): hands links that are not web pages to the app that opens them.
package me.jingbin.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class ByWebTools {
    /** @return false for http(s) links (the web view loads them); true for others, opened by their app if one exists */
    public static boolean handleThirdApp(Activity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // no app for this link: it is dropped
        }
        return true;
    }
}
