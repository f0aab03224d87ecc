/*
 * Detects when a NestedScrollView starts and stops scrolling and reports both events to one
 * listener. lastScrollUpdate also acts as the state: -1 means idle, and any other value is the
 * time of the latest scroll change. The first change after idle reports onScrollStart and posts
 * scrollerTask. That task polls every delayMillis until no change has come for more than 100 ms,
 * then resets the state to -1 and reports onScrollEnd.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 描述：监听scrollView滚动状态
 */
public class CustomNestScrollView extends NestedScrollView {
    private long delayMillis = 100;
    private long lastScrollUpdate = -1;
    private OnNestScrollListener onNestScrollListener;

    public CustomNestScrollView(Context context) {
        this(context, null);
    }

    public CustomNestScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        //      只在第一次启动监听定时器
        if (lastScrollUpdate == -1) {
            if (onNestScrollListener != null) {
                onNestScrollListener.onScrollStart();
            }
            // Posting only when idle keeps one polling task per scroll, and later changes only
            // move the timestamp.
            postDelayed(scrollerTask, delayMillis);
        }

//      不断记录滚动事件的时间
        lastScrollUpdate = System.currentTimeMillis();
    }

    /**
     * 用于检测滚动状态的定时器
     */
    private Runnable scrollerTask = new Runnable() {

        // Example: changes arrive at 0, 50 and 90 ms. The run at 100 ms sees 10 ms of quiet and
        // posts itself again, and the run at 200 ms sees 110 ms and ends the scroll. The 100 ms
        // threshold is fixed, so changing delayMillis alters only the polling interval.
        public void run() {
            //          判断时候超过停止滚动标准
            long currentTime = System.currentTimeMillis();

//      超过了标准，滚动已经停止
            if (currentTime - lastScrollUpdate > 100) {

//          重置标记
                lastScrollUpdate = -1;
                if (onNestScrollListener != null) {
                    onNestScrollListener.onScrollEnd();
                }
            }
//      还未到标准，递归操作
            else {
                postDelayed(this, delayMillis);
            }
        }
    };

    /**
     * 描述：滚动状态接口，在滚动开始和滚动停止时回调
     */
    public interface OnNestScrollListener {
        void onScrollEnd();

        void onScrollStart();
    }

    /**
     * 描述：这里只设置了一个监听
     */
    public void setOnNestScrollListener(OnNestScrollListener onNestScrollListener) {
        this.onNestScrollListener = onNestScrollListener;
    }
}
