package com.miverio.tools.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counter text on a filled red pill. A background, text color or gravity set in the layout is kept.
 */
public class FillBadgeView extends AppCompatTextView {

    public FillBadgeView(Context context) {
        this(context, null);
    }

    public FillBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(Color.RED);
            // Larger than half of any badge height, so the ends are always fully round.
            fill.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(fill);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }
}
