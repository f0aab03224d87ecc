package com.fenrofen.becheery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.utils.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric as a user would meet it: starts the launcher intent, lets time
 * pass on the main looper while requests run, and opens each activity that the app starts.
 */
public class AppDriver {
    public Activity current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppDriver() {
        // Frames are drawn only as app time passes, so an endless animation cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
    }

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
            if (reuse(cls, intent)) return current;
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            current = front = controller.get();
            return current;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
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
            closeFinished();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current;
    }

    /**
     * As Android's task does: with FLAG_ACTIVITY_CLEAR_TOP or a singleTask activity, the activities above an open one of
     * the class close; that one gets the intent (onNewIntent) unless it is a standard one, which opens anew. True when
     * an open activity took the intent.
     */
    private boolean reuse(Class<? extends Activity> cls, Intent intent) throws PackageManager.NameNotFoundException {
        int mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean keep = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int i = stack.size() - 1;
        while (i >= 0 && (stack.get(i).get().getClass() != cls || stack.get(i).get().isFinishing())) i--;
        if (i < 0 || !clearTop && !(keep && i == stack.size() - 1)) return false;
        for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
        if (!keep) stack.get(i).get().finish();
        closeFinished();
        if (!keep || i >= stack.size() || stack.get(i).get().getClass() != cls) return false;
        stack.get(i).newIntent(intent);
        return true;
    }

    /** Destroys the activities that finished; the one below a finished front activity comes back. */
    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i >= stack.size()) continue; // a destroyed activity's code may have closed others meanwhile
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean top = i == stack.size() - 1;
            if (top) c.pause();
            c.stop().destroy();
            stack.remove(i);
            if (top && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                below.resume();
                current = front = below.get();
            }
        }
    }

    /**
     * Closes every open activity, the front one first, as when the app's task is removed: none of them stays subscribed
     * to the app's events (EventBus is one per JVM) into the next test.
     */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            c.get().finish();
            if (i == stack.size() - 1) c.pause();
            c.stop().destroy();
        }
        stack.clear();
    }

    /** Runs until the text is on screen (dialogs included), or fails after {@code ms}. */
    public void runUntilShown(String text, long ms) {
        for (long t = 0; t < ms && !texts().contains(text); t += 200) run(200);
        if (!texts().contains(text)) throw new AssertionError("\"" + text + "\" not shown on " + current + ": " + texts());
    }

    /** Runs until the front activity is of the given class, or fails after {@code ms}. */
    public <T extends Activity> T runUntil(Class<T> cls, long ms) {
        for (long t = 0; t < ms && !cls.isInstance(current); t += 200) run(200);
        if (!cls.isInstance(current)) throw new AssertionError("expected " + cls.getSimpleName() + " but front is " + current);
        return cls.cast(current);
    }

    /**
     * Taps a view. ButterKnife drops a tap until the frame after the previous one has run; a user's taps are that far
     * apart, so the tap is let through as after that frame.
     */
    public static void tap(View v) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** Logs in on the login screen with the code the server sent, as a user does. */
    public void login(StubServer server, String phone) {
        if (current != null) ARouter.getInstance().build("/becheery/appLogin").navigation(current);
        else ARouter.getInstance().build("/becheery/appLogin").navigation();
        run(1500);
        // A user who has not agreed yet accepts both agreements of the pop first.
        for (View w : windows()) {
            if (w.findViewById(R.id.iv_personal) == null) continue;
            tap(w.findViewById(R.id.iv_personal));
            tap(w.findViewById(R.id.iv_bcw));
            tap(w.findViewById(R.id.tv_confirm));
            run(500);
        }
        ((TextView) current.findViewById(R.id.et_mobile)).setText(phone);
        tap(current.findViewById(R.id.tv_get_code));
        run(1200);
        ((TextView) current.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        tap(current.findViewById(R.id.tv_login));
        // The login requests run in real time: wait for them rather than for a fixed app time.
        for (int i = 0; i < 100 && !UserInfoUtil.isLogin(); i++) run(100);
        run(500);
        if (!UserInfoUtil.isLogin()) throw new AssertionError("login failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The activity in front, whose window {@link #windows()} shows. */
    private static Activity front;

    /** The root views on screen: the front activity's window, then the dialogs shown over it. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            if (front != null) out.add(front.getWindow().getDecorView());
            for (View v : (List<View>) views.get(instance)) {
                boolean activityWindow = v.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                Activity owner = owner(v.getContext());
                boolean gone = owner != null && owner.isDestroyed();
                if (v.getVisibility() == View.VISIBLE && !activityWindow && !gone && !out.contains(v)) out.add(v);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Every text shown on screen, in window and then view order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) collect(w, out);
        return out;
    }

    /** Every text shown inside one view (a list, a page, a dialog). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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
