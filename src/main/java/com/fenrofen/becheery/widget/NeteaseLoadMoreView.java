/*
 * The load-more footer for ByRecyclerView: a 20dp spinner next to a gray label. setState hides the
 * whole view for STATE_COMPLETE and shows the spinner with the loading text for STATE_LOADING. Any
 * other state shows the no-more text without the spinner. The view starts hidden.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.jingbin.library.BaseLoadMore;

/**
 * 描述：ByRecyclerView 的加载更多底栏：加载中显示进度与文字，没有更多时显示提示，本页加载完成后隐藏
 */
public class NeteaseLoadMoreView extends LinearLayout implements BaseLoadMore {
    private final ProgressBar progressBar;
    private final TextView textView;

    public NeteaseLoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 20dp sets the spinner size, a 40dp minimum height and a 10dp gap before the text.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 2);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = size / 2;
        addView(textView, params);
        setVisibility(GONE);
    }

    @Override
    public void setState(int state) {
        setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // Every state other than loading gets the no-more text, including complete, where the view
        // is hidden anyway.
        textView.setText(state == STATE_LOADING ? "正在加载..." : "没有更多了");
    }

    @Override
    public View getLoadingMoreView() {
        return this;
    }
}
