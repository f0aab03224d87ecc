/*
 * Shows a bottom-aligned, cancelable dialog from a fixed layout, with its container sized to three
 * quarters of the screen height. The close icon dismisses it. It takes no data and reports nothing
 * back.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class ExcellentPop {

    private AppCompatActivity context;
    public ExcellentPop(AppCompatActivity context) {
        this.context = context;
    }

    private void setupDialogView(final CustomDialog dialog, View v) {
        // For example, a screen 2400px high gives an 1800px container; the cast drops any
        // fraction.
        v.findViewById(R.id.rl_container).getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context)*3.0/4.0);
        v.findViewById(R.id.img_close).setOnClickListener(view -> dialog.doDismiss());
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_excellent_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show();
    }

}
