/*
 * Tells whether a given activity class is the top activity of the most recent running task, by
 * comparing fully qualified class names.
 */
package com.miverio.tools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class TopActivityUtils {

    public static boolean isActivityOnTop(Activity activity) {
        String name = activity.getClass().getName();
        return isClassOnTop(activity, name);
    }

    public static boolean isClassOnTop(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first task is requested; a null context, an empty name or an empty task
            // list yields false.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0) {
                String topName = tasks.get(0).topActivity.getClassName();
                return name.equals(topName);
            }
        }
        return false;
    }
}
