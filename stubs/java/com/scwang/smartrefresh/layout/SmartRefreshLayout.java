// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a FrameLayout whose content is
// pulled down to slide its header in and refresh, and which asks for more when the content is pulled up at its end or
// scrolled to its end. The header is a RefreshHeader child from XML, else one from the default creator.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private RefreshHeader header;
    private View content, target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData, dragging, atEnd = true;
    private float downX, downY;
    private int offset, headerHeight = -1;
    private final int slop, minPull;
    private ValueAnimator animator;
    // Scrolling (a fling included) that brings the content to its end asks for more.
    private final ViewTreeObserver.OnScrollChangedListener scrollWatch = () -> {
        boolean end = !scrollTarget().canScrollVertically(1);
        if (end && !atEnd) loadMore();
        atEnd = end;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The srl* attributes that the library reads from XML, such as srlEnableRefresh and
     * srlEnableLoadMore, are ignored here. Refresh and load-more turn on only when their listener
     * is set.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        minPull = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends a refresh; a list refreshed from its first page may load more again. */
    @Override
    public void finishRefresh() {
        if (finish()) noMoreData = false;
    }

    @Override
    public void finishRefreshWithNoMoreData() {
        finish();
        noMoreData = true;
    }

    @Override
    public void finishLoadMore() {
        finish();
        noMoreData = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finish();
        noMoreData = true;
    }

    /** Ends whichever of refresh and load-more is running; true if it was a refresh. */
    private boolean finish() {
        if (state == RefreshState.Loading) setState(RefreshState.None);
        if (state != RefreshState.Refreshing) return false;
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> animateTo(0, () -> setState(RefreshState.None)), header == null ? 0 : header.onFinish(this, true));
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (content == null) content = child;
        }
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollWatch);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatch);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null && header.getView().getHeight() != headerHeight) {
            headerHeight = header.getView().getHeight();
            header.onInitialized(() -> this, headerHeight, headerHeight);
        }
        moveTo(offset, dragging);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                target = findScrollable(this, downX, downY);
                atEnd = !scrollTarget().canScrollVertically(1);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (Math.abs(dy) <= slop || Math.abs(dy) < Math.abs(ev.getX() - downX)) return false;
                    if (dy > 0 && refreshListener != null && state == RefreshState.None && !scrollTarget().canScrollVertically(-1)) {
                        dragging = true;
                        downY += slop;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        setState(RefreshState.PullDownToRefresh);
                    } else if (dy < 0 && !scrollTarget().canScrollVertically(1)) {
                        loadMore();
                    }
                    return dragging;
                }
                moveTo((int) Math.max(0, (ev.getY() - downY) / 2), true);
                setState(offset >= threshold() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (offset < threshold()) {
                    setState(RefreshState.None);
                    animateTo(0, null);
                    return true;
                }
                int h = Math.max(headerHeight, 0);
                if (header != null) header.onReleased(this, h, h);
                setState(RefreshState.Refreshing);
                animateTo(threshold(), null);
                if (header != null) header.onStartAnimator(this, h, h);
                refreshListener.onRefresh(this);
                return true;
        }
        return false;
    }

    /**
     * No footer view shows the load here, unlike the library, which lays out a RefreshFooter taken
     * from XML or from its default footer creator.
     */
    private void loadMore() {
        if (loadMoreListener == null || state != RefreshState.None || noMoreData) return;
        setState(RefreshState.Loading);
        loadMoreListener.onLoadMore(this);
    }

    private int threshold() {
        return headerHeight > 0 ? headerHeight : minPull;
    }

    private View scrollTarget() {
        return target != null ? target : content != null ? content : this;
    }

    /** The deepest view under (x, y) that scrolls vertically, or null. */
    private static View findScrollable(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + group.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + group.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View found = findScrollable(c, cx, cy);
                    if (found != null) return found;
                }
            }
        }
        return v.canScrollVertically(1) || v.canScrollVertically(-1) ? v : null;
    }

    private void setState(RefreshState newState) {
        if (newState == state) return;
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
    }

    private void moveTo(int to, boolean isDragging) {
        offset = to;
        if (content != null) content.setTranslationY(to);
        if (header == null) return;
        int h = Math.max(headerHeight, 0);
        header.getView().setTranslationY(to - h);
        // The last argument is the header height here, where the library passes its maximum drag
        // height, 2.5 times the header height by default.
        header.onMoving(isDragging, to / (float) threshold(), to, h, h);
    }

    private void animateTo(int to, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        if (end != null) animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        animator.start();
    }
}
