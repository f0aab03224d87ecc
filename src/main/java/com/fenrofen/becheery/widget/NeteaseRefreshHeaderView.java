/*
 * A pull-to-refresh header whose only state is its own layout-params height, starting at 0. onMove
 * grows or shrinks that height by the drag delta. releaseAction either collapses it and returns
 * false, or holds it at 60dp, starts the image animation and returns true to begin refreshing.
 * refreshComplete stops the animation and collapses it. getVisibleHeight reads the same height
 * back.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.becheery.R;

import me.jingbin.library.BaseRefreshHeader;

/**
 * 描述：ByRecyclerView 的下拉刷新头，高度随下拉变化；拉过 60dp 松手即刷新，刷新时图片播放动画
 */
public class NeteaseRefreshHeaderView extends LinearLayout implements BaseRefreshHeader {
    private final int refreshHeight;
    private final AnimatorImageView animatorImageView;
    private final TextView textView;

    public NeteaseRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 60dp is both the release threshold and the height kept while refreshing; the text gap is
        // one sixth of it, 10dp.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        animatorImageView = new AnimatorImageView(context);
        animatorImageView.setImageResource(R.drawable.progressbar_pull);
        addView(animatorImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13);
        textView.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = refreshHeight / 6;
        addView(textView, params);
        // A height of 0 keeps the header hidden until it is pulled, and setting it here means
        // getLayoutParams is non-null from construction on.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private void setVisibleHeight(int height) {
        // Negative heights are clamped; for example, height 20 with a delta of -50 gives 0.
        getLayoutParams().height = Math.max(height, 0);
        requestLayout();
    }

    @Override
    public void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        // The hint changes once the pulled height reaches the threshold.
        textView.setText(getVisibleHeight() >= refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public boolean releaseAction() {
        // Released below the threshold, the header collapses and no refresh starts.
        if (getVisibleHeight() < refreshHeight) {
            setVisibleHeight(0);
            return false;
        }
        // A header pulled past the threshold snaps back to exactly 60dp.
        setVisibleHeight(refreshHeight);
        textView.setText("正在刷新...");
        animatorImageView.animator(true);
        return true;
    }

    @Override
    public void refreshComplete() {
        animatorImageView.animator(false);
        textView.setText("下拉刷新");
        setVisibleHeight(0);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams().height;
    }
}
