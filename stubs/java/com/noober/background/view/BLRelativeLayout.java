// Stand-in for BackgroundLibrary (com.noober.background.view.BLRelativeLayout): a RelativeLayout whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.noober.background.drawable.DrawableCreator;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableCreator.apply(this, attrs);
    }
}
