/*
 * Adds start and stop scroll detection to a RecyclerView, and also reports the vertical scroll
 * offset on every scroll change. The start and stop logic matches CustomNestScrollView:
 * lastScrollUpdate is -1 while idle, and the first change after idle reports onScrollStart and
 * posts scrollerTask. The task polls every delayMillis until more than 100 ms pass without a
 * change, then resets the state and reports onScrollEnd.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：监听recyclerView滚动状态
 */
public class CustomRecyclerView extends RecyclerView {
    private long delayMillis = 100;
    private long lastScrollUpdate = -1;
    private OnNestScrollListener onNestScrollListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onNestScrollListener != null) {
            // The offset comes from computeVerticalScrollOffset, not from the t argument. It is
            // sent on every change, including the one that starts a scroll, and in that case it
            // arrives before onScrollStart.
            onNestScrollListener.onScrolled(computeVerticalScrollOffset());
        }

//      只在第一次启动监听定时器
        if (lastScrollUpdate == -1) {
            if (onNestScrollListener != null) {
                onNestScrollListener.onScrollStart();
            }
            postDelayed(scrollerTask, delayMillis);
        }

//      不断记录滚动事件的时间
        lastScrollUpdate = System.currentTimeMillis();
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

    }


    /**
     * 用于检测滚动状态的定时器
     */
    private Runnable scrollerTask = new Runnable() {
        public void run() {

//      判断时候超过停止滚动标准
            long currentTime = System.currentTimeMillis();

//      超过了标准，滚动已经停止
            if (currentTime - lastScrollUpdate > 100) {

//          重置标记
                lastScrollUpdate = -1;
                // onScrollEnd runs after the flag is reset, so a scroll change raised inside this
                // callback starts a new scroll cycle.
                if (onNestScrollListener != null) {
                    onNestScrollListener.onScrollEnd();
                }
            }
//      还未到标准，递归操作
            else {
                postDelayed(scrollerTask, delayMillis);
            }
        }
    };

    /**
     * 描述：滚动状态接口，在滚动开始、滚动停止以及滚动过程中回调
     */
    public interface OnNestScrollListener {
        void onScrollEnd();

        void onScrollStart();

        void onScrolled(int absY);
    }

    /**
     * 描述：这里只设置了一个监听
     */
    public void setOnNestScrollListener(OnNestScrollListener onNestScrollListener) {
        this.onNestScrollListener = onNestScrollListener;
    }
}
