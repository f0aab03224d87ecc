// Stand-in for BackgroundLibrary (com.noober.background.view.BLImageView): an ImageView whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.drawable.DrawableCreator;

public class BLImageView extends AppCompatImageView {
    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableCreator.apply(this, attrs);
    }
}
