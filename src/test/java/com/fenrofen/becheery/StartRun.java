package com.fenrofen.becheery;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.utils.PreUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command: runs the app from its launcher intent, prints the screen it lands on
 * with its texts and saves it as a PNG; then, if asked, opens a route with extras.
 * Properties: start.prefs (k=v,... stored before the start, e.g. mIsAgree=true,mIsFirst=false),
 * start.login (a phone number: logs in on the login screen first, with the code the server sent),
 * route (e.g. /becheery/appLogin), extras (k=v,... as strings, k:int=v, or k:Type=json for a Serializable: a DTO
 * of com.fenrofen.becheery.dto or a class by its full name), start.out (PNG prefix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer("stubs/server/data/seed.json");
        // The app reaches the stand-in server through the host setting that its profile menu stores.
        PreUtils.put("mHost", server.start(0));
        Const.baseUrl = (String) PreUtils.get("mHost", Const.baseUrl);
        System.out.println("== stand-in server at " + Const.baseUrl);
        for (String kv : System.getProperty("start.prefs", "").split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            PreUtils.put(p[0], p[1].equals("true") || p[1].equals("false") ? (Object) Boolean.valueOf(p[1]) : p[1]);
        }
        String out = System.getProperty("start.out", "target/start");
        AppDriver driver = new AppDriver();
        driver.launch();
        show(driver.run(7000), out + ".png");
        String phone = System.getProperty("start.login", "");
        if (!phone.isEmpty()) driver.login(server, phone);
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            Postcard card = ARouter.getInstance().build(route);
            // A comma starts the next extra only where a name and "=" follow, so JSON values keep theirs.
            for (String kv : System.getProperty("extras", "").split(",(?=\\w+(:[\\w.$]+)?=)")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2), key = p[0].split(":", 2);
                if (key.length == 1) card.withString(p[0], p[1]);
                else if (key[1].equals("int")) card.withInt(key[0], Integer.parseInt(p[1]));
                else card.withSerializable(key[0], (Serializable) new Gson().fromJson(p[1],
                        Class.forName(key[1].contains(".") ? key[1] : "com.fenrofen.becheery.dto." + key[1])));
            }
            card.navigation(driver.current);
            show(driver.run(3000), out + "-route.png");
        }
        server.stop();
    }

    private static void show(Activity activity, String png) throws Exception {
        System.out.println("== screen: " + activity.getClass().getName());
        for (String text : AppDriver.texts()) System.out.println("  " + text.replace('\n', ' '));
        AppDriver.screenshot(png);
        System.out.println("== saved " + png);
    }
}
