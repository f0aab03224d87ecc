package com.fenrofen.becheery.ui.other;

import static org.junit.Assert.assertEquals;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** The sign page's blind-box page buys a box through the app's script interface; with no payment app the order stays unpaid. */
public class BlindBoxPayTest extends JobTest {

    @Test
    public void pageBuysABoxThatStaysUnpaid() throws Exception {
        JsonObject user = user();
        login(PHONE);
        open("/becheery/appSign");
        click(R.id.img_manghe);
        WebActivity web = driver.runUntil(WebActivity.class, 3000);
        String url = server.url() + "mall/blindBox";
        assertEquals(url, WebActivityTest.page(web).getLastLoadedUrl());
        MyJavascriptInterface page = (MyJavascriptInterface) WebActivityTest.page(web).getJavascriptInterface("injectedObject");
        // The page's buttons call the interface with their json, as the web engine reads them.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher button = Pattern.compile("blindBoxPay\\('(.*?)'\\)").matcher(html.replace("&quot;", "\""));
        // The first button, the first draw of box 1: WeChat is chosen first and is not here, so Alipay.
        button.find();
        page.blindBoxPay(button.group(1));
        tap(dialog(R.id.ll_alipay), R.id.tv_confirm);
        assertEquals("抱歉，您尚未安装微信。", toast());
        tap(dialog(R.id.ll_alipay), R.id.ll_alipay);
        tap(dialog(R.id.ll_alipay), R.id.tv_confirm);
        until(() -> user.has("boxOrders"));
        JsonObject first = user.getAsJsonArray("boxOrders").get(0).getAsJsonObject();
        assertEquals(9.9, first.get("amount").getAsDouble(), 0);
        assertEquals(2, first.get("payType").getAsInt());
        // The second button, box 2 at its full price.
        button.find();
        page.blindBoxPay(button.group(1));
        tap(dialog(R.id.ll_alipay), R.id.ll_alipay);
        tap(dialog(R.id.ll_alipay), R.id.tv_confirm);
        until(() -> user.getAsJsonArray("boxOrders").size() == 2);
        assertEquals(49.9, user.getAsJsonArray("boxOrders").get(1).getAsJsonObject().get("amount").getAsDouble(), 0);
        driver.run(3000);
        assertEquals(0, first.get("status").getAsInt());
        assertEquals(0, user.getAsJsonArray("boxOrders").get(1).getAsJsonObject().get("status").getAsInt());
    }

    /** The first-draw price is once only: a user who has paid one is refused another. */
    @Test
    public void firstDrawOnlyOnce() {
        JsonArray orders = new JsonArray();
        orders.add(JsonParser.parseString("{\"boxId\":1,\"first\":true,\"status\":1}"));
        user().add("boxOrders", orders);
        login(PHONE);
        WebActivity web = (WebActivity) open("/becheery/appWeb", "url", server.url() + "mall/blindBox");
        ((MyJavascriptInterface) WebActivityTest.page(web).getJavascriptInterface("injectedObject")).blindBoxPay("{\"id\":1,\"type\":1}");
        tap(dialog(R.id.ll_alipay), R.id.ll_alipay);
        tap(dialog(R.id.ll_alipay), R.id.tv_confirm);
        until(() -> "首抽优惠已使用".equals(toast()));
        assertEquals(1, orders.size());
    }
}
