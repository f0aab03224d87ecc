// Stand-in for XMarqueeView (com.stx.xmarqueeview.XMarqueeView): a ViewFlipper over its adapter's views that slides the
// next one up from below every 3 s while flipping.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3 s interval and 500 ms slide are fixed here, and the XML attributes are ignored;
        // the library reads its timing, and how many items share one flip, from those attributes.
        setFlipInterval(3000);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.marqueeView = this;
        refresh();
    }

    void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
    }

    /** A single view stays put. */
    @Override
    public void showNext() {
        if (getChildCount() > 1) super.showNext();
    }
}
