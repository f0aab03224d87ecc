// Stand-in for BackgroundLibrary (com.noober.background.view.BLEditText): an EditText whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import com.noober.background.drawable.DrawableCreator;

public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableCreator.apply(this, attrs);
    }
}
