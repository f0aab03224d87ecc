/*
 * Static helpers that wire up a shared title bar inside a BaseActivity by looking up fixed view
 * ids and setting text, icons, visibility and click listeners. Each helper does nothing when the
 * expected view is absent from the layout. The OK text and OK image button both forward clicks to
 * the activity's onOkButtonClick, so the activity handles either one in a single place.
 */
package com.fenrofen.becheery.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseActivity;

public class TitlebarUtil {
    public static void setTitle(final BaseActivity activity, int resId) {
        TextView textView = (TextView) activity.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(resId);
        }
    }

    /**
     * Makes the left image act as back by calling the activity's onBackPressed when it is tapped.
     */
    public static void setBack(final BaseActivity activity) {
        ImageView imgLeft = (ImageView) activity.findViewById(R.id.img_left);
        if (imgLeft != null) {
            imgLeft.setOnClickListener((view) -> activity.onBackPressed());
        }
    }

    public static void setOkText(final BaseActivity activity, int resId) {
        // Resolves the string resource first, then uses the String overload, so both paths behave
        // the same.
        setOkText(activity, activity.getString(resId));
    }

    /**
     * Switches the right side to icon mode. The text view is hidden only when the image button
     * exists; a resId of 0 keeps whatever image the button already has.
     */
    public static void setOkButton(final BaseActivity activity, int resId) {
        TextView tvRight = (TextView) activity.findViewById(R.id.tv_right);
        ImageButton btnRight = (ImageButton) activity.findViewById(R.id.btn_right);
        if (btnRight != null) {
            if (tvRight != null) {
                tvRight.setVisibility(View.GONE);
            }
            if (resId != 0) {
                btnRight.setImageDrawable(activity.getResources().getDrawable(resId));
            }
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {
                    activity.onOkButtonClick();
                }
            });
        }
    }

    public static void setTitle(final BaseActivity activity, String title) {
        TextView textView = (TextView) activity.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * An empty or null text keeps the current label, but the text view is still shown and given
     * the click handler, so calling this with "" just reveals the existing label.
     */
    public static void setOkText(final BaseActivity activity, String text) {
        TextView tvRight = (TextView) activity.findViewById(R.id.tv_right);
        if (tvRight != null) {
            if (!TextUtils.isEmpty(text)) {
                tvRight.setText(text);
            }
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {
                    activity.onOkButtonClick();
                }
            });
        }
    }
}
