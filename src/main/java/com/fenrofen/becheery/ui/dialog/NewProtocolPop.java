/*
 * Shows a centered consent dialog that cannot be dismissed from outside. It holds agreement text
 * with tappable links and two check boxes, and reports confirm only once both boxes are ticked.
 * initViews builds three link spans that open web paths through ActionUtil.goWeb and places them
 * between string resources in the message and in the two checkbox labels. It also wires each
 * checkbox image to flip a flag string between "0" and "1". onConfirmClick reads those two flags,
 * while onCancelClick dismisses and reports cancel unconditionally.
 */
package com.fenrofen.becheery.ui.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.widget.ProtocolClickSpan;

import common.widget.toast.ToastUtils;

/**
 * 弹窗
 */
public class NewProtocolPop {

    /**
     * Checkbox states kept as strings, "0" unticked and "1" ticked. Both start unticked, matching
     * the cbox_icon_down images set in initViews; bcw belongs to iv_bcw and personal to
     * iv_personal.
     */
    String bcw = "0";
    String personal = "0";
    private AppCompatActivity context;
    private TextView tvMessage;
    private OnButtonClickListner onButtonClickListner;
    private BLTextView tvCancel, tvConfirm;
    private ImageView iv_personal;
    private ImageView iv_bcw;
    private TextView tv_type1;
    private TextView tv_type2;

    public NewProtocolPop(AppCompatActivity context) {
        this.context = context;
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_newprotocol_pop, ((dialog, view) -> {
            initViews(dialog, view);
        })).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    private void initViews(final CustomDialog dialog, View view) {
        // The width is the screen width scaled by 290/375 but never below 290 dp. Example: a 1080
        // px screen gives 835 px, while 290 dp at density 3 is 870 px, so 870 px is used.
        int minImgWidth = DensityUtils.dp2px(context, 290);
        int realImgWidth = (int) (ScreenUtils.getScreenWidth(context) * 290d / 375);
        view.findViewById(R.id.ll_container).getLayoutParams().width = Math.max(realImgWidth, minImgWidth);
        tvMessage = view.findViewById(R.id.tv_message);
        tv_type1 = view.findViewById(R.id.tv_type1);
        tv_type2 = view.findViewById(R.id.tv_type2);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        iv_personal = view.findViewById(R.id.iv_personal);
        iv_bcw = view.findViewById(R.id.iv_bcw);
        iv_personal.setImageResource(R.drawable.cbox_icon_down);
        iv_bcw.setImageResource(R.drawable.cbox_icon_down);
        // LinkMovementMethod is what lets the link spans receive taps, and the transparent
        // highlight hides the tap flash; both labels below repeat this setup for the same reason.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        SpannableString stringRegister = new SpannableString("《果乐铺用户注册协议》");
        SpannableString stringPersonal = new SpannableString("《果乐铺隐私协议》");
        SpannableString desc = new SpannableString("《单独同意函》");
        // Each span opens a relative web path through ActionUtil.goWeb when its title is tapped.
        ProtocolClickSpan registerProtocol = new ProtocolClickSpan(context) {
            @Override
            public void onClick(View widget) {
                ActionUtil.goWeb("mall/rule/registerProtocol");
            }
        };
        ProtocolClickSpan personalProtocol = new ProtocolClickSpan(context) {
            @Override
            public void onClick(View widget) {
                ActionUtil.goWeb("mall/rule/protocol");
            }
        };
        ProtocolClickSpan descProtocol = new ProtocolClickSpan(context) {
            @Override
            public void onClick(View widget) {
                ActionUtil.goWeb("mall/rule/agree");
            }
        };
        // Each tap flips the flag and swaps the icon, so a second tap returns the box to unticked.
        iv_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (personal.equals("0")) {
                    personal = "1";
                    iv_personal.setImageResource(R.drawable.cbox_icon_up);
                } else {
                    personal = "0";
                    iv_personal.setImageResource(R.drawable.cbox_icon_down);
                }
            }
        });
        iv_bcw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bcw.equals("0")) {
                    bcw = "1";
                    iv_bcw.setImageResource(R.drawable.cbox_icon_up);
                } else {
                    bcw = "0";
                    iv_bcw.setImageResource(R.drawable.cbox_icon_down);
                }
            }
        });
        // Each span covers its whole bracketed title. The same SpannableString objects are
        // appended both to the message and to the checkbox labels, so each title is tappable in
        // both places.
        stringRegister.setSpan(registerProtocol, 0, stringRegister.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringPersonal.setSpan(personalProtocol, 0, stringPersonal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        desc.setSpan(descProtocol, 0, desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The message is built by alternating string resources with the three link titles, and the
        // append order is the reading order.
        tvMessage.append(context.getString(R.string.new_protocol_text1));
        tvMessage.append(stringRegister);
        tvMessage.append(context.getString(R.string.new_protocol_text2));
        tvMessage.append(stringPersonal);
        tvMessage.append(context.getString(R.string.new_protocol_text3));
        tvMessage.append(desc);
        tvMessage.append(context.getString(R.string.new_protocol_text4));
        tv_type1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_type1.setHighlightColor(Color.TRANSPARENT);
        tv_type1.append("我已阅读并同意");
        tv_type1.append(stringRegister);
        tv_type1.append("及");
        tv_type1.append(stringPersonal);
        tv_type2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_type2.setHighlightColor(Color.TRANSPARENT);
        tv_type2.append("我已阅读并同意");
        tv_type2.append(desc);
        // Cancel and confirm are the only ways out, since the dialog is not cancelable.
        tvCancel.setOnClickListener(v -> onCancelClick(dialog, v));
        tvConfirm.setOnClickListener(v -> onConfirmClick(v, dialog));
    }

    /**
     * 取消
     */
    private void onCancelClick(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }

    /**
     * 确认
     */
    private void onConfirmClick(View v, CustomDialog dialog) {
        // bcw is checked first, then personal, with one toast for whichever check fails first.
        // Only with both ticked does the dialog close and confirm() fire.
        if (bcw.equals("0")) {
            ToastUtils.show("请同意《果乐铺用户注册协议》及《果乐铺隐私协议》");
        } else if (personal.equals("0")) {
            ToastUtils.show("请同意《单独同意函》");
        }else {
            dialog.doDismiss();
            if (onButtonClickListner != null) {
                onButtonClickListner.confirm();
            }
        }
    }


    /**
     * confirm fires only after both boxes are ticked; cancel fires on every cancel tap.
     */
    public interface OnButtonClickListner {
        void confirm();

        void cancel();
    }
}
