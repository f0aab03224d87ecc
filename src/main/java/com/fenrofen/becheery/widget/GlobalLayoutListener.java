/*
 * Detects the soft keyboard on each global layout by comparing the root view's height with the
 * bottom of the window's visible frame, and reports only changes between shown and hidden. The
 * class does not register itself; the caller adds it to a view tree observer.
 */
package com.fenrofen.becheery.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 描述：监听软键盘弹出/收起。根布局可见区域底部比根布局高度少出四分之一以上即视为键盘弹出，
 * 只在状态变化时回调
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final OnKeyboardChangeListener listener;
    /**
     * This starts as false, so a first layout with the keyboard hidden reports nothing.
     */
    private boolean keyboardShown;
    private final Rect visible = new Rect();

    public GlobalLayoutListener(View rootView, OnKeyboardChangeListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getHeight();
        // For example, a root height of 2000 and a visible bottom of 1200 give 800, which is more
        // than 500, so the keyboard counts as shown.
        int keyboardHeight = screenHeight - visible.bottom;
        // The quarter threshold keeps the navigation bar from counting as a keyboard.
        boolean shown = keyboardHeight > screenHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            // When the keyboard is hidden, its height is reported as 0.
            listener.onKeyboardChange(shown, shown ? keyboardHeight : 0, rootView.getWidth(), screenHeight);
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShowKeyboard, int softKeyboardHeight, int screenWidth, int screenHeight);
    }
}
