/*
 * Shows a non-cancelable, centered dialog with a title, one or two image-and-text content rows, a
 * subtitle, a description and a confirm button with custom text. The two constructors choose the
 * shape: the short one leaves content2 null, which hides the second row, and the long one fills
 * it. setupDialogView looks up every view, stores it in a field and copies the constructor values
 * in. The close icon only dismisses, while confirm dismisses and then calls the listener's
 * confirm.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.kongzue.dialog.v3.CustomDialog;
import com.ruffian.library.widget.RTextView;
import com.fenrofen.becheery.R;

/**
 * 描述: 秒评干鱼
 */
public class DryFishPop {

    private AppCompatActivity context;
    private String title;
    private String content1;
    /**
     * Drawable resource id for the first row, passed straight to setImageResource, so it must name
     * a real resource.
     */
    private int contentImageResId1;
    private String content2;
    /**
     * Stays 0 with the short constructor. It is applied only when content2 is non-empty, so that 0
     * never reaches setImageResource.
     */
    private int contentImageResId2;
    private String subTitle;
    private String desc;
    private String confirmBtnText;

    private Group contentGroup2;
    private TextView tvTitle;
    private ImageView imgContent1;
    private TextView tvContent1;
    private ImageView imgContent2;
    private TextView tvContent2;
    private TextView tvSubTitle;
    private TextView tvDesc;
    private RTextView tvConfirm;

    private OnButtonClickListner onButtonClickListner;
    /**
     * Single-row form: content2 stays null, so the second row is hidden.
     */
    public DryFishPop(AppCompatActivity context,
                      String title,
                      String content1,
                      int contentImageResId1,
                      String subTitle,
                      String desc,
                      String confirmBtnText) {
        this.context = context;
        this.title = title;
        this.content1 = content1;
        this.contentImageResId1 = contentImageResId1;
        this.subTitle = subTitle;
        this.desc = desc;
        this.confirmBtnText = confirmBtnText;
    }

    /**
     * Two-row form. An empty content2 still hides the second row, and contentImageResId2 is then
     * ignored.
     */
    public DryFishPop(AppCompatActivity context,
                      String title,
                      String content1,
                      int contentImageResId1,
                      String content2,
                      int contentImageResId2,
                      String subTitle,
                      String desc,
                      String confirmBtnText) {
        this.context = context;
        this.title = title;
        this.content1 = content1;
        this.contentImageResId1 = contentImageResId1;
        this.content2 = content2;
        this.contentImageResId2 = contentImageResId2;
        this.subTitle = subTitle;
        this.desc = desc;
        this.confirmBtnText = confirmBtnText;
    }

    private void setupDialogView(final CustomDialog dialog, View v) {

        // Looked up again on every build, so the fields always point at the views of the most
        // recently built dialog.
        contentGroup2 = v.findViewById(R.id.content_group2);
        tvTitle = v.findViewById(R.id.tv_title);
        imgContent1 = v.findViewById(R.id.img_content1);
        tvContent1 = v.findViewById(R.id.tv_content1);
        imgContent2 = v.findViewById(R.id.img_content2);
        tvContent2 = v.findViewById(R.id.tv_content2);
        tvSubTitle = v.findViewById(R.id.tv_sub_title);
        tvDesc = v.findViewById(R.id.tv_desc);
        tvConfirm = v.findViewById(R.id.tv_confirm);

        tvTitle.setText(title);

        tvContent1.setText(content1);
        imgContent1.setImageResource(contentImageResId1);

        // A ConstraintLayout Group sets the visibility of all its referenced views together, so
        // hiding it hides both the second image and its text.
        if (TextUtils.isEmpty(content2)) {
            contentGroup2.setVisibility(View.GONE);
        } else {
            contentGroup2.setVisibility(View.VISIBLE);
            tvContent2.setText(content2);
            imgContent2.setImageResource(contentImageResId2);
        }

        tvSubTitle.setText(subTitle);
        tvDesc.setText(desc);
        tvConfirm.setText(confirmBtnText);

        // Close dismisses without notifying the listener; only tv_confirm reports back.
        v.findViewById(R.id.img_close).setOnClickListener(view -> dialog.doDismiss());
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    private void onConfirmClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_dry_fish_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner{
        void cancel();
        void confirm();
    }


}
