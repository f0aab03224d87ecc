// Stand-in for BackgroundLibrary (com.noober.background.view.BLView): a plain View whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

public class BLView extends View {
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableCreator.apply(this, attrs);
    }
}
