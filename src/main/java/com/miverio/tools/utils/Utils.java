package com.miverio.tools.utils;

import android.content.Context;

/**
 * Holds the application context for the helpers that take no Context argument.
 */
public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    /**
     * Called once by the Application; keeps the application context, never an activity.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
