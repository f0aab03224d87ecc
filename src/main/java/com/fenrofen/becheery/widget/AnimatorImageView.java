/*
 * An ImageView that can start or stop its drawable as a frame animation, and quietly ignores
 * drawables that are not AnimationDrawable.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatorImageView extends AppCompatImageView {
    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animator(boolean start) {
        try {
            AnimationDrawable animationDrawable = ((AnimationDrawable) getDrawable());
            if (animationDrawable == null) {
                return;
            }
            // The drawable is stopped first because start on an AnimationDrawable that is already
            // running does nothing, so stopping lets a start request replay from the beginning.
            animationDrawable.stop();
            if (start) {
                animationDrawable.start();
            }
        } catch (Exception ex) {
            // the drawable is not an AnimationDrawable; nothing to animate
        }
    }
}
