/*
 * Keeps one app-wide stack of activities so they can be finished singly or all at once, closing
 * the soft keyboard of each before it finishes. Activities enter only through push, and the finish
 * methods take them out again.
 */
package com.miverio.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Stack;

public class ActivityStack {

    private Stack<Activity> activityStack = new Stack<>();

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and only once, under the class-initialisation lock.
     */
    private static class SingletonHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.instance;
    }

    public void push(Activity activity) {
        this.activityStack.add(activity);
    }

    public void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void finishActivity(Activity activity) {
        hideSoftInput(activity);
        activity.finish();
        this.activityStack.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : this.activityStack) {
            hideSoftInput(activity);
            activity.finish();
        }
        this.activityStack.clear();
    }
}
