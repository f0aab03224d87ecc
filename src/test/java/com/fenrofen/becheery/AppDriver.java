package com.fenrofen.becheery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric as a user would meet it: starts the launcher intent, lets time
 * pass on the main looper while requests run, and opens each activity that the app starts.
 */
public class AppDriver {
    public Activity current;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the activity of the manifest's launcher intent. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets up to {@code ms} of app time pass (delayed posts run) while background requests finish
     * in real time, opening every activity started meanwhile. Returns the activity in front.
     */
    public Activity run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) open(next);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current;
    }

    /** Runs until the front activity is of the given class, or fails after {@code ms}. */
    public <T extends Activity> T runUntil(Class<T> cls, long ms) {
        for (long t = 0; t < ms && !cls.isInstance(current); t += 200) run(200);
        if (!cls.isInstance(current)) throw new AssertionError("expected " + cls.getSimpleName() + " but front is " + current);
        return cls.cast(current);
    }

    /** The root views of every window on screen, activity first, dialogs after. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) if (v.getVisibility() == View.VISIBLE) out.add(v);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every text shown on screen, in window and then view order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) collect(w, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) s = "[" + ((EditText) v).getHint() + "]";
            if (s.length() > 0) out.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws every window into one PNG: the activity, then each dialog over a dimmed screen. */
    public static void screenshot(String path) throws IOException {
        List<View> windows = windows();
        View base = windows.get(0);
        int w = base.getWidth(), h = base.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : windows) {
            int x = 0, y = 0;
            if (v != base) {
                canvas.drawColor(0x80000000);
                int gravity = v.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? ((WindowManager.LayoutParams) v.getLayoutParams()).gravity : Gravity.CENTER;
                x = (w - v.getWidth()) / 2;
                y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? h - v.getHeight()
                        : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (h - v.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
