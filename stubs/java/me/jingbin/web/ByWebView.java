// Stand-in for ByWebView (me.jingbin.web.ByWebView): a WebView in a FrameLayout put into the given parent, with a thin
// progress bar along its top, an error layout over it when the page fails (a tap reloads), file choosing for
// <input type=file>, and callbacks for the page title and page loading.
package me.jingbin.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class ByWebView {
    private static final int FILE_CHOOSER = 0x4259;
    private final Activity activity;
    private final WebView webView;
    private final View progress;
    private View errorView;
    private ValueCallback<Uri[]> fileCallback;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private ByWebView(Builder b) {
        activity = b.activity;
        FrameLayout box = new FrameLayout(activity);
        webView = new WebView(activity);
        // Only JavaScript and DOM storage are switched on here, while the library's own setup
        // changes more of the WebSettings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        for (Map.Entry<String, Object> js : b.javascript.entrySet()) webView.addJavascriptInterface(js.getValue(), js.getKey());
        int height = b.layoutParams.height < 0 ? b.layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT;
        box.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        progress = new View(activity);
        progress.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{b.startColor, b.endColor}));
        progress.setPivotX(0);
        progress.setVisibility(b.useProgress ? View.VISIBLE : View.GONE);
        int barHeight = Math.max(1, (int) (b.progressHeightDp * activity.getResources().getDisplayMetrics().density));
        box.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        if (b.errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayoutId, box, false);
            errorView.setVisibility(View.GONE);
            errorView.setOnClickListener(v -> reload());
            box.addView(errorView);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setScaleX(newProgress / 100f);
                progress.setVisibility(b.useProgress && newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (b.titleCallback != null && (errorView == null || errorView.getVisibility() != View.VISIBLE)) {
                    b.titleCallback.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                try {
                    activity.startActivityForResult(params.createIntent(), FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    return false;
                }
                fileCallback = callback;
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return b.clientCallback != null && b.clientCallback.isOpenThirdApp(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (b.clientCallback != null) b.clientCallback.onPageFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorView == null) return;
                errorView.setVisibility(View.VISIBLE);
                if (b.titleCallback != null) b.titleCallback.onReceivedTitle(b.errorTitle);
            }
        });
        b.parent.addView(box, b.layoutParams);
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        if (errorView != null) errorView.setVisibility(View.GONE);
        webView.reload();
    }

    /** Takes the web view out of its parent, stops it and frees it (from the activity's onDestroy). */
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
    }

    /** Back goes back in the page history while there is one; true if it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    /** Passes the file picked for an <input type=file> (forwarded from Activity.onActivityResult) to the page. */
    public void handleFileChooser(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER || fileCallback == null) return;
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useProgress = true;
        private int startColor, endColor, progressHeightDp = 1;
        private OnTitleProgressCallback titleCallback;
        private OnByWebClientCallback clientCallback;
        private int errorLayoutId;
        private String errorTitle;
        private final Map<String, Object> javascript = new LinkedHashMap<>();

        Builder(Activity activity) {
            this.activity = activity;
            startColor = endColor = activity.getResources().getColor(android.R.color.holo_blue_light);
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useWebProgress(boolean use) {
            useProgress = use;
            return this;
        }

        /** A bar heightDp tall, shading from startColor to endColor ("#rrggbb"). */
        public Builder useWebProgress(String startColor, String endColor, int heightDp) {
            this.startColor = Color.parseColor(startColor);
            this.endColor = Color.parseColor(endColor);
            progressHeightDp = heightDp;
            useProgress = true;
            return this;
        }

        public Builder setOnTitleProgressCallback(OnTitleProgressCallback callback) {
            titleCallback = callback;
            return this;
        }

        public Builder setErrorLayout(int layoutId, String errorTitle) {
            errorLayoutId = layoutId;
            this.errorTitle = errorTitle;
            return this;
        }

        public Builder setOnByWebClientCallback(OnByWebClientCallback callback) {
            clientCallback = callback;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            javascript.put(name, object);
            return this;
        }

        /** Builds the web view and loads url (an empty url loads nothing). */
        public ByWebView loadUrl(String url) {
            ByWebView byWebView = new ByWebView(this);
            if (!TextUtils.isEmpty(url)) byWebView.loadUrl(url);
            return byWebView;
        }
    }
}
