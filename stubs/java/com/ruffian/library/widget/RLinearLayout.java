// Stand-in for RWidgetHelper (com.ruffian.library.widget.RLinearLayout): a LinearLayout (the code uses it only as one).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {
    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
