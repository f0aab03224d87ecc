// Stand-in for RWidgetHelper (com.ruffian.library.widget.RTextView): a TextView styled through its helper.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends AppCompatTextView {
    private final RTextViewHelper helper = new RTextViewHelper(this);

    public RTextView(Context context, AttributeSet attrs) {
        // Corner, border and state attributes are ignored here.
        super(context, attrs);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
