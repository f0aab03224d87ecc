/*
 * Switches a screen between content, empty, loading and network-error views. After inflation it
 * moves its XML children into one content container and adds the three state views, hidden, above
 * that container. Every switch method goes through show, which sets all four visibilities
 * together, so exactly the requested combination is left visible. The fields are filled only in
 * onFinishInflate, which runs when the layout is inflated from XML. The switch methods depend on
 * that, so a StateFrameLayout built in code must be populated this way before any switch is
 * called.
 */
package com.fenrofen.becheery.widget.stateframe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrofen.becheery.R;

/**
 * 描述：页面状态切换：内容、空数据、加载中（可盖在内容之上）、网络异常。
 * 布局里写的子 View 即内容；各状态的布局由 app:state_emptyLayout / state_loadingLayout /
 * state_netErrorLayout 指定（默认 layout/state_*.xml），加载完布局时就已加入，故页面可直接绑定其中的控件。
 * 初始为内容状态。
 */
public class StateFrameLayout extends FrameLayout {
    private final int emptyLayout;
    private final int loadingLayout;
    private final int netErrorLayout;
    private View contentView;
    private View emptyView;
    private View loadingView;
    private View netErrorView;

    public StateFrameLayout(Context context) {
        this(context, null);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateFrameLayout);
        emptyLayout = ta.getResourceId(R.styleable.StateFrameLayout_state_emptyLayout, R.layout.state_empty);
        loadingLayout = ta.getResourceId(R.styleable.StateFrameLayout_state_loadingLayout, R.layout.state_loading);
        netErrorLayout = ta.getResourceId(R.styleable.StateFrameLayout_state_netErrorLayout, R.layout.state_net_error);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children move into one container, so switching states never touches the
        // visibility the screen gives them.
        FrameLayout content = new FrameLayout(getContext());
        // Always takes index 0, because each removal shifts the remaining children down.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            // Each child keeps its layout params, which are FrameLayout params from inflation and
            // so fit the new FrameLayout container.
            content.addView(child, child.getLayoutParams());
        }
        contentView = content;
        // The container fills this layout, and its index 0 keeps it below every state view.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The error view is added before the loading view, so if both were ever visible the
        // loading view would draw on top.
        emptyView = addStateView(emptyLayout);
        netErrorView = addStateView(netErrorLayout);
        // Added last, so it lies over the content in switchToLoadingStateButContent.
        loadingView = addStateView(loadingLayout);
    }

    private View addStateView(int layout) {
        // attachToRoot is false so the view is added once with addView below, still with params
        // from this parent.
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        // All state views start hidden, which is why the initial state is content.
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /**
     * The content flag and the state view are independent, and a null stateView hides all three.
     * For example, switchToLoadingStateButContent passes true with loadingView, so the content and
     * the loading view are both visible.
     */
    private void show(boolean content, View stateView) {
        contentView.setVisibility(content ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        netErrorView.setVisibility(stateView == netErrorView ? VISIBLE : GONE);
    }

    public void switchToContentState() {
        show(true, null);
    }

    public void switchToEmptyState() {
        show(false, emptyView);
    }

    public void switchToLoadingState() {
        show(false, loadingView);
    }

    /**
     * The loading view over the content, which stays visible.
     */
    public void switchToLoadingStateButContent() {
        show(true, loadingView);
    }

    public void switchToNetErrorState() {
        show(false, netErrorView);
    }
}
