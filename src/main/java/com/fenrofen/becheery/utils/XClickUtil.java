package com.fenrofen.becheery.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells repeated taps apart: a tap on the view with the same id as the last tap, within the
 * interval, is a fast double click.
 */
public final class XClickUtil {
    private static long lastClickTime;
    private static int lastClickViewId = View.NO_ID;

    private XClickUtil() {
    }

    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        int viewId = v.getId();
        if (viewId == lastClickViewId && time - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = time;
        lastClickViewId = viewId;
        return false;
    }
}
