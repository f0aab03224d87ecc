// Stand-in for BackgroundLibrary (com.noober.background.view.BLLinearLayout): a LinearLayout whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.noober.background.drawable.DrawableCreator;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableCreator.apply(this, attrs);
    }
}
