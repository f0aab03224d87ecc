/*
 * A row of five star ImageViews built in the constructor. Tapping the nth star sets the rating to
 * n and then notifies the listener. setStar redraws every star, and both drawable setters reapply
 * the current rating so a new image shows at once. Calling setStar directly never notifies the
 * listener.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 描述：五星评分，点第 n 颗星即评 n 分（整数），前 n 颗显示实心图，其余显示空心图
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    /**
     * The rating starts at 0 with both drawables null, so nothing shows until the drawables are
     * set.
     */
    private float star;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 4dp gap goes between stars, with none before the first.
            params.leftMargin = i > 0 ? gap : 0;
            final int value = i + 1;
            imageView.setOnClickListener(v -> {
                // The view is updated before the listener hears of the change.
                setStar(value);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(value);
                }
            });
            addView(imageView, params);
        }
    }

    public void setStar(float star) {
        this.star = star;
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < star ? starFillDrawable : starEmptyDrawable);
        }
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        setStar(star);
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
        setStar(star);
    }

    /**
     * Size of each star in dp.
     */
    public void setStarImageSize(float starImageSize) {
        // Adding 0.5 rounds to the nearest pixel; for example, 15dp at density 1.5 is 22.5, which
        // becomes 23.
        int px = (int) (starImageSize * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            // The existing params are changed in place, and requestLayout applies them.
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = px;
            params.height = px;
        }
        requestLayout();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float value);
    }
}
