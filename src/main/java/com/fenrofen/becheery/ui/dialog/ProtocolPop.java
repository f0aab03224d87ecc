/*
 * Shows a centered dialog, not cancellable by the user, presenting the user service agreement and
 * the privacy agreement; both titles are tappable and open their web pages. The user's accept or
 * decline goes to a listener. show() builds the message from three string resources interleaved
 * with two clickable spans. Each button dismisses the dialog first and then notifies the listener,
 * if one is set.
 */
package com.fenrofen.becheery.ui.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.widget.ProtocolClickSpan;

/**
 * 用户协议弹框
 */
public class ProtocolPop {

    private AppCompatActivity context;
    private TextView tvMessage;
    private BLTextView tvCancel;
    private BLTextView tvConfirm;

    private OnButtonClickListner onButtonClickListner;

    public interface OnButtonClickListner {
        void confirm();

        void cancel();
    }

    public ProtocolPop(AppCompatActivity context) {
        this.context = context;
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_protocol_pop, (dialog, view) -> {
            int minWidth = DensityUtils.dp2px(context, 290.0F);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int width = (int) (290f * screenWidth / 375f);
            // The width scales 290 units of a 375-unit-wide design to the real screen, but is
            // never below 290 dp; for example, a 1080 px wide screen gives 835 px, which is used
            // unless 290 dp is larger.
            view.findViewById(R.id.ll_container).getLayoutParams().width = Math.max(width, minWidth);
            tvMessage = view.findViewById(R.id.tv_message);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);

            // Without LinkMovementMethod the clickable spans do not receive taps. A transparent
            // highlight color removes the tint shown while a link is pressed.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessage.setHighlightColor(Color.TRANSPARENT);

            // Each title becomes a SpannableString so that a click span can cover all of its
            // characters.
            SpannableString protocol1 = new SpannableString("《示例商城用户服务协议》");
            SpannableString protocol2 = new SpannableString("《示例商城隐私协议》");

            // Each span opens its page through ActionUtil.goWeb with a relative path: the
            // registration agreement here, the privacy agreement below.
            ProtocolClickSpan userClick = new ProtocolClickSpan(context) {
                @Override
                public void onClick(View widget) {
                    ActionUtil.goWeb("mall/rule/registerProtocol");
                }
            };
            ProtocolClickSpan privateClick = new ProtocolClickSpan(context) {
                @Override
                public void onClick(View widget) {
                    ActionUtil.goWeb("mall/rule/protocol");
                }
            };

            // Each span runs from 0 to the full length of its title. INCLUSIVE_EXCLUSIVE covers
            // text inserted at the start but not text added after the end, so the following plain
            // text stays unclickable.
            protocol1.setSpan(userClick, 0, protocol1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            protocol2.setSpan(privateClick, 0, protocol2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The order forms one sentence: text1, the user agreement link, text2, the privacy
            // link, text3. Appending the spannable pieces keeps their spans.
            tvMessage.append(context.getString(R.string.protocol_text1));
            tvMessage.append(protocol1);
            tvMessage.append(context.getString(R.string.protocol_text2));
            tvMessage.append(protocol2);
            tvMessage.append(context.getString(R.string.protocol_text3));

            tvCancel.setOnClickListener(v -> onCancelClick(dialog, v));
            tvConfirm.setOnClickListener(v -> onConfirmClick(dialog, v));
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    private void onConfirmClick(CustomDialog dialog, View view) {
        // Dismisses before notifying, so the dialog is already closing when the listener's confirm
        // runs.
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    private void onCancelClick(CustomDialog dialog, View view) {
        // Same order as confirm: dismiss first, then call the listener's cancel.
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }
}
