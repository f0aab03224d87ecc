// Stand-in for the toast helper the code calls under many names (ToastUtil/ToastUtils/ToastHelper/Toaster, d.b.a.m); no registry serves it.
package common.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Context sContext;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Called once by the Application; the toasts use this context. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
