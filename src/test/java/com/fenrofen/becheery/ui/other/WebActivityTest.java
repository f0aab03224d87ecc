package com.fenrofen.becheery.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.utils.PreUtils;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Web pages and server links. */
public class WebActivityTest extends JobTest {

    /** A server link on the "me" tab opens the server's page; links of the app's own H5 host inside a page open app screens. */
    @Test
    public void serverLinkOpensTheServersPage() throws Exception {
        String url = server.url() + "mall/vipRights?vipId=1";
        JsonObject icon = new JsonObject();
        icon.addProperty("iconName", "会员权益");
        icon.addProperty("imageUrl", "img/red.png");
        icon.addProperty("skipUrl", url);
        server.data.getAsJsonObject("appConfig").getAsJsonObject("profileTab").getAsJsonArray("icons").add(icon);
        launchMain();
        click(R.id.ll_profile);
        tap("会员权益");
        WebActivity web = driver.runUntil(WebActivity.class, 2000);
        WebView view = (WebView) ((ViewGroup) web.flWeb.getChildAt(0)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, page.getLastLoadedUrl());
        // As the web engine would: it fetches the page from the server and hands its title to the screen.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        page.getWebChromeClient().onReceivedTitle(view, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertEquals("会员权益", text(R.id.tv_title));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.fenrofen.com/cart/index"));
        driver.runUntil(MainActivity.class, 2000);
    }

    /** Pages of the app's own H5 host carry the app's parameters, and the token once the user logs in. */
    @Test
    public void ownHostPageGetsTheTokenAfterLogin() {
        WebActivity web = (WebActivity) open("/becheery/appWeb", "url", "https://h5.fenrofen.com/mall/blindBox");
        assertEquals("https://h5.fenrofen.com/mall/blindBox?business=bcwApp&appVersion=1.3.2", page(web).getLastLoadedUrl());
        login(PHONE);
        assertEquals("https://h5.fenrofen.com/mall/blindBox?business=bcwApp&appVersion=1.3.2&token=" + PreUtils.get("mToken", ""),
                page(web).getLastLoadedUrl());
    }

    /** Once a page has finished loading, the app hands it the device data through the page's getMdData. */
    @Test
    public void finishedPageReceivesTheDeviceData() {
        String url = server.url() + "mall/vipRights?vipId=1";
        WebActivity web = (WebActivity) open("/becheery/appWeb", "url", url);
        WebView view = (WebView) ((ViewGroup) web.flWeb.getChildAt(0)).getChildAt(0);
        // As the web engine does once the page has loaded.
        page(web).getWebViewClient().onPageFinished(view, url);
        String sent = page(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:getMdData('{") && sent.contains("\"model\""));
    }

    /** The page's web view. */
    static ShadowWebView page(WebActivity web) {
        return shadowOf((WebView) ((ViewGroup) web.flWeb.getChildAt(0)).getChildAt(0));
    }
}
