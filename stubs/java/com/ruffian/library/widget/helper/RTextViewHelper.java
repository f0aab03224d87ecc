// Stand-in for RWidgetHelper (com.ruffian.library.widget.helper.RTextViewHelper): styles its RTextView; the shadow colour
// tints the view's elevation shadow (Android 9 and later).
package com.ruffian.library.widget.helper;

import android.os.Build;
import android.widget.TextView;

public class RTextViewHelper {
    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper setShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(color);
            view.setOutlineSpotShadowColor(color);
        }
        return this;
    }
}
