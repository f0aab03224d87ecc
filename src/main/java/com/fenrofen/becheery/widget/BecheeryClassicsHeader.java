/*
 * Gives SmartRefreshLayout a pull-to-refresh header made of one centered AnimatorImageView showing
 * the progressbar_pull drawable. The layout drives it through the RefreshHeader callbacks:
 * onStartAnimator calls animator(true) and onFinish calls animator(false). The drag, move,
 * release, state and colour callbacks are empty, so the image does not follow the pull distance.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.miverio.tools.utils.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.fenrofen.becheery.R;

public class BecheeryClassicsHeader extends LinearLayout implements RefreshHeader {
    private AnimatorImageView animatorImageView;

    public BecheeryClassicsHeader(Context context) {
        this(context, null);
    }

    public BecheeryClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        animatorImageView = new AnimatorImageView(context);
        animatorImageView.setImageResource(R.drawable.progressbar_pull);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 30-unit margins, converted by DensityUtils.dp2px, leave space above and below the
        // image inside the header.
        layoutParams.topMargin = DensityUtils.dp2px(context, 30.0F);
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 30.0F);
        addView(animatorImageView, layoutParams);


    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // This is the only place the image's animator is switched on, and it happens once the
        // layout begins its refresh animation.
        animatorImageView.animator(true);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animatorImageView.animator(false);
        // SmartRefreshLayout waits this many milliseconds before closing the header, so the
        // stopped image stays visible for 300 ms after animator(false).
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Scale style the layout stretches the header with the pull offset instead of sliding
        // it, and the centre gravity keeps the image in the middle.
        return SpinnerStyle.Scale;
    }
}
