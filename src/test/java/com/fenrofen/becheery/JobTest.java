package com.fenrofen.becheery;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.utils.PreUtils;

import java.lang.reflect.Field;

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
    protected StubServer server;
    protected final AppDriver driver = new AppDriver();

    @Before
    public void startServer() throws Exception {
        // ARouter starts once per JVM: navigations without a context must go through this test's application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, AppDriver.app());
        server = new StubServer("stubs/server/data/seed.json");
        PreUtils.put("mHost", server.start(0));
        Const.baseUrl = (String) PreUtils.get("mHost", Const.baseUrl);
        PreUtils.put("mIsAgree", true);
        PreUtils.put("mIsFirst", false);
    }

    @After
    public void stopServer() {
        server.stop();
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

    protected View view(int id) {
        View v = driver.current.findViewById(id);
        if (v == null) throw new AssertionError("no view " + driver.current.getResources().getResourceEntryName(id) + " on " + driver.current);
        return v;
    }

    protected void click(int id) {
        view(id).performClick();
        driver.run(1200);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
