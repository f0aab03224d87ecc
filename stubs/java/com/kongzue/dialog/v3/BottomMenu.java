// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.v3.BottomMenu): a dialog at the bottom listing the items and a cancel
// row; a tap on an item closes it and reports the item.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {
    private TextView title;

    /**
     * No dialog style or theme is applied here, unlike the library, which draws the menu in the
     * style set in DialogSettings.
     */
    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        menu.title = menu.row(list, "", Color.GRAY);
        menu.title.setVisibility(View.GONE);
        for (int i = 0; i < items.length; i++) {
            int index = i;
            menu.row(list, items[i], Color.BLACK).setOnClickListener(v -> {
                menu.doDismiss();
                if (listener != null) listener.onClick(items[index], index);
            });
        }
        menu.row(list, "取消", Color.GRAY).setOnClickListener(v -> menu.doDismiss());
        menu.showDialog(new Dialog(activity), list, true, true);
        return menu;
    }

    public BottomMenu setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    private TextView row(LinearLayout list, String text, int color) {
        TextView tv = new TextView(list.getContext());
        int pad = (int) (14 * list.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setText(text);
        list.addView(tv);
        return tv;
    }
}
