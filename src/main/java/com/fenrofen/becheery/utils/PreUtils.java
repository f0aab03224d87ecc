/*
 * Wraps one SharedPreferences file with typed put and get, choosing the type from the runtime type
 * of the value or default. init must run first; reads, remove and clearAll throw
 * IllegalStateException before then. Doubles are stored as the raw bits of a long and decoded by
 * getDouble. Every write commits synchronously.
 */
package com.fenrofen.becheery.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {
    private static Context mContext;
    private static String pre_name = "becheery_sp";

    public static void init(Context mContext) {
        PreUtils.mContext = mContext;
    }

    public static SharedPreferences getSharedPreferences() {
        if (mContext == null)
            throw new IllegalStateException("SharedPreferences have not initialized");
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public static void put(String key, Object object) {
        // put reads mContext directly, so before init it fails with NullPointerException rather
        // than IllegalStateException.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            // Any other type, and null, reaches commit with no change.
            putDouble(editor, key, (Double) object);
        }

        editor.commit();
    }

    static SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, double value) {
        // e.g. 1.5 is stored as the long 0x3FF8000000000000.
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static Object get(String key, Object object) {
        SharedPreferences sharedPreferences = getSharedPreferences();

        // The default's type picks the getter, so it must match the stored type; e.g.
        // get("latitude", 0D) goes through getDouble. A null or other-typed default returns null.
        if (object instanceof String) {
            return sharedPreferences.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sharedPreferences.getLong(key, (Long) object);
        } else if (object instanceof Double) {
            return getDouble(sharedPreferences, key, (double) object);
        } else {
            return null;
        }
    }

    static double getDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
        // Checked first because getLong's 0 fallback would decode to 0.0, not the caller's
        // default.
        if (!prefs.contains(key))
            return defaultValue;
        return Double.longBitsToDouble(prefs.getLong(key, 0));
    }

    public static void remove(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void clearAll() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
