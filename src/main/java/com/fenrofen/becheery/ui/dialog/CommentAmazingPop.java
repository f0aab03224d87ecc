/*
 * Shows a non-cancelable, centered dialog that presents one FreeTastPopDTO, with its image loaded
 * by URL and its goods name as text. The close icon and the confirm button both dismiss the dialog
 * before calling the listener. The listener receives the same DTO, so the caller can act on that
 * item. The listener is optional and is read only at click time, so it can be set before or after
 * show().
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastPopDTO;
import com.fenrofen.becheery.utils.ImageUtil;

/**
 * 描述: 秒评免费
 */
public class CommentAmazingPop {

    private AppCompatActivity context;
    private FreeTastPopDTO freeTastPopDTO;
    private OnButtonClickListner onButtonClickListner;
    public CommentAmazingPop(AppCompatActivity context,
                             FreeTastPopDTO freeTastPopDTO) {
        this.context = context;
        this.freeTastPopDTO = freeTastPopDTO;
    }

    /**
     * Reads getImg and getGoodsName from the DTO passed to the constructor, so that DTO must be
     * non-null when the dialog is shown.
     */
    private void setupDialogView(final CustomDialog dialog, View v) {
        ImageView imgPic = (ImageView) v.findViewById(R.id.img_pic);
        ImageUtil.getInstance().loadNormalImage(context, freeTastPopDTO.getImg(), imgPic);
        TextView tvDescription = (TextView) v.findViewById(R.id.tv_description);
        tvDescription.setText(freeTastPopDTO.getGoodsName());

        v.findViewById(R.id.img_close).setOnClickListener(view -> onCancelClick(dialog, view));
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * Close-icon path: it dismisses the dialog, then reports cancel with the DTO.
     */
    private void onCancelClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel(freeTastPopDTO);
        }
    }

    private void onConfirmClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm(freeTastPopDTO);
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_comment_amazing_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * Two outcomes: confirm comes from the button and cancel from the close icon.
     */
    public interface OnButtonClickListner{
        void confirm(FreeTastPopDTO freeTastPopDTO);
        void cancel(FreeTastPopDTO freeTastPopDTO);
    }


}
