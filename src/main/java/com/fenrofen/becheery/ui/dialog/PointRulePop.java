/*
 * Shows a bottom-aligned dialog explaining the points rules, sized to three quarters of the screen
 * height; its confirm button only dismisses it.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

/**
 * 积分规则说明弹框
 */
public class PointRulePop {

    private AppCompatActivity context;

    public PointRulePop(AppCompatActivity context) {
        this.context = context;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_rule_pop, (dialog, view) -> {
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.doDismiss());
            LinearLayout llContainer = view.findViewById(R.id.ll_container);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            // For example, a 1600 px tall screen gives 1200 px. The rule text's newlines are
            // turned into <br> tags before Html.fromHtml parses it, because HTML parsing treats
            // plain line breaks as spaces.
            llContainer.getLayoutParams().height = (int) (3f * screenHeight / 4f);

            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.point_title);
            ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(context.getString(R.string.point_content)
                    .replace("\n", "<br>")));
        })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }
}
