/*
 * Shows a rule sheet at the bottom of the screen with a title and body text supplied by the
 * caller. The confirm button only closes it. No listener is offered, so the dialog only displays
 * text and reports nothing back.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

/**
 * 描述: 通用活动规则弹窗
 */
public class CommonRulePop {

    private AppCompatActivity context;
    private String title;
    private String content;
    public CommonRulePop(AppCompatActivity context, 
                         String title,
                         String content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    private void setupDialogView(final CustomDialog dialog, View v) {

        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> dialog.doDismiss());

        LinearLayout container = v.findViewById(R.id.ll_container);
        // Fixes the container at three quarters of the screen height, whatever the content length;
        // for example, a 1920px screen gives 1440px. The cast drops any fraction.
        container.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context)*3.0/4.0);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);

    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_rule_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }
}
