/*
 * Covers a FrameLayout's own children with an empty-state view when asked and hides it again on
 * request. The empty view is created lazily, so its click bindings are kept in a map keyed by view
 * id. A listener set before inflation is replayed when the view is first built. A listener set
 * after inflation is bound at once.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrofen.becheery.R;

/**
 * 描述：空数据页，盖在内容（布局里写的子 View）之上。空数据布局由 app:state_emptyLayout 指定
 * （默认 layout/state_empty.xml），第一次 showEmpty 时才加载；其中控件的点击用 setViewOnClickListener 设置，
 * 加载前设的也会生效。
 */
public class StateLayout extends FrameLayout {
    private final int emptyLayout;
    /**
     * Only one listener is kept per view id, and a later call for the same id replaces the earlier
     * one.
     */
    private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();
    /**
     * This stays null until the first showEmpty, so showContent does nothing before then.
     */
    private View emptyView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        // Uses the default layout when the attribute is absent or attrs is null.
        emptyLayout = ta.getResourceId(R.styleable.StateLayout_state_emptyLayout, R.layout.state_empty);
        ta.recycle();
    }

    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmpty() {
        if (emptyView == null) {
            // Inflating against this parent gives the view FrameLayout params, and attachToRoot
            // false lets addView below add it exactly once.
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayout, this, false);
            // It covers the content, so it needs a background and must take the touches.
            if (emptyView.getBackground() == null) {
                emptyView.setBackgroundColor(Color.WHITE);
            }
            // A clickable view consumes the touch events, so taps on blank areas do not fall
            // through to the content underneath.
            emptyView.setClickable(true);
            // Replays every listener registered while the view did not exist yet.
            for (int i = 0; i < clickListeners.size(); i++) {
                bindClick(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            // It is added after the layout's children, so it draws above them.
            addView(emptyView);
        }
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Click listener for the view with this id inside the empty view.
     */
    public void setViewOnClickListener(int viewId, OnClickListener listener) {
        clickListeners.put(viewId, listener);
        if (emptyView != null) {
            bindClick(viewId, listener);
        }
    }

    private void bindClick(int viewId, OnClickListener listener) {
        View view = emptyView.findViewById(viewId);
        // An id that the empty layout does not contain is skipped silently, and its listener stays
        // stored.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
