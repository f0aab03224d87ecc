package com.fenrofen.becheery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.utils.PreUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the job tests: a fresh stand-in server for each test, the app pointed at it through the
 * "mHost" setting, the first-run agreement and guide already passed (their own test covers them).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The seeded shopper (balance ¥300, 500 points) that the jobs log in as. */
    protected static final String PHONE = "13800000001";
    protected StubServer server;
    protected final AppDriver driver = new AppDriver();
    /** An error no subscriber took, which RxJava hands on to end the app on a phone. */
    private volatile Throwable undelivered;

    @Before
    public void startServer() throws Exception {
        RxJavaPlugins.setErrorHandler(e -> undelivered = e);
        // ARouter starts once per JVM: navigations without a context must go through this test's application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, AppDriver.app());
        // The app's clock starts anew in each test: a tap remembered from an earlier test must not count as a repeat.
        Field lastTap = com.fenrofen.becheery.utils.XClickUtil.class.getDeclaredField("lastClickViewId");
        lastTap.setAccessible(true);
        lastTap.setInt(null, View.NO_ID);
        server = new StubServer("stubs/server/data/seed.json");
        PreUtils.put("mHost", server.start(0));
        Const.baseUrl = (String) PreUtils.get("mHost", Const.baseUrl);
        PreUtils.put("mIsAgree", true);
        PreUtils.put("mIsFirst", false);
    }

    @After
    public void stopServer() {
        // Pending main-thread work (such as ButterKnife re-enabling clicks) must not leak into the next test.
        driver.run(100);
        driver.closeAll();
        server.stop();
        RxJavaPlugins.setErrorHandler(null);
        if (undelivered != null) throw new AssertionError("undelivered error, which ends the app on a phone", undelivered);
    }

    /** Opens a route as the app does, from the screen in front (or the application), and lets it load. */
    protected Activity open(String route, Object... extras) {
        Postcard card = ARouter.getInstance().build(route);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) card.withInt((String) extras[i], (Integer) v);
            else if (v instanceof java.io.Serializable && !(v instanceof String)) card.withSerializable((String) extras[i], (java.io.Serializable) v);
            else card.withString((String) extras[i], String.valueOf(v));
        }
        if (driver.current != null) card.navigation(driver.current);
        else card.navigation();
        return driver.run(1500);
    }

    /** Logs in on the login screen with the code the server sent, as a user does. */
    protected void login(String phone) {
        driver.login(server, phone);
    }

    /** The shopper as the server holds it. */
    protected JsonObject user() {
        return server.find("users", "mobile", PHONE);
    }

    protected View view(int id) {
        View v = driver.current.findViewById(id);
        if (v == null) throw new AssertionError("no view " + driver.current.getResources().getResourceEntryName(id) + " on " + driver.current);
        return v;
    }

    protected void click(int id) {
        AppDriver.tap(view(id));
        driver.run(1200);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the shown text (the top window first) where the user would: its nearest clickable view. */
    protected void tap(String text) {
        java.util.List<View> windows = AppDriver.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), text);
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v == null) continue;
            AppDriver.tap(v);
            driver.run(1200);
            return;
        }
        throw new AssertionError("no clickable \"" + text + "\" in " + AppDriver.texts());
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Lets the app run until done holds, at most 10 s of app time. */
    protected void until(java.util.function.BooleanSupplier done) {
        for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 200) driver.run(200);
        if (!done.getAsBoolean()) throw new AssertionError("timed out; toast " + toast() + ", screen " + AppDriver.texts());
    }

    /** Lets the app run until all the texts show. */
    protected void shows(String... texts) {
        until(() -> AppDriver.texts().containsAll(java.util.Arrays.asList(texts)));
    }

    /** The top dialog window that holds a view of id, once it shows. */
    protected View dialog(int id) {
        View[] found = {null};
        until(() -> {
            java.util.List<View> windows = AppDriver.windows();
            for (int i = windows.size() - 1; i > 0 && found[0] == null; i--) if (windows.get(i).findViewById(id) != null) found[0] = windows.get(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the view of id inside root and lets the app answer. */
    protected void tap(View root, int id) {
        AppDriver.tap(root.findViewById(id));
        driver.run(1200);
    }

    /** The item of a list (RecyclerView or other ViewGroup) that shows text, once it does. */
    protected View row(View list, String text) {
        android.view.ViewGroup rows = (android.view.ViewGroup) list;
        View[] found = {null};
        until(() -> {
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) if (find(rows.getChildAt(i), text) != null) found[0] = rows.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the app from its launcher as a returning user does and waits on the main screen until it has loaded. */
    protected void launchMain() {
        driver.launch();
        driver.runUntil(com.fenrofen.becheery.ui.MainActivity.class, 15000);
        driver.run(1500);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the gallery the user ticks a file of the device and taps "完成"; the library copies it into the app and hands it over. */
    protected void pick(String uri, String mime, byte[] bytes) throws Exception {
        PictureSelectorActivity gallery = driver.runUntil(PictureSelectorActivity.class, 2000);
        File file = new File(AppDriver.app().getCacheDir(), uri.substring(uri.lastIndexOf('/') + 1));
        Files.write(file.toPath(), bytes);
        shadowOf(AppDriver.app().getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(bytes));
        LocalMedia media = new LocalMedia();
        media.setId(Long.parseLong(file.getName()));
        media.setPath(uri);
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mime);
        media.setDuration(5000);
        ((PictureImageGridAdapter) gallery(gallery, "mAdapter")).bindSelectData(Collections.singletonList(media));
        ((View) gallery(gallery, "mTvPictureOk")).performClick();
        driver.run(1500);
    }

    private static Object gallery(Object o, String name) throws Exception {
        java.lang.reflect.Field f = PictureSelectorActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
