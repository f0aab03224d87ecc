/*
 * Builds the account-cancellation dialog. It sizes the dialog to the screen and shows the user's
 * phone number with its middle digits masked. On confirm it dismisses the dialog and then calls
 * the host's listener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.utils.UserInfoUtil;

/**
 * 注销账号弹窗
 */
public class SignoutPop {
    private AppCompatActivity context;
    private ConstraintLayout clContainer;//主视图容器
    private TextView tvBalance;//余额
    private TextView tvPoint;//小鱼干
    private TextView tvManghe;//盲盒
    private TextView tvOrder;//逆愿
    private TextView tvDisableReason;//不可注销原因;
    private TextView tvSendPhone;//发送验证码
    private EditText etCode;//验证码
    private BLTextView tvGetCode;//获取验证码
    private BLTextView tvConfirm;//确认注销

    /**
     * Empty until a stored user is found, then holds the full, unmasked number.
     */
    private String userMobile = "";

    private OnButtonClickListner onButtonClickListner;

    public SignoutPop(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * 点击注销
     */
    private void onConfirmClick(CustomDialog dialog, View view) {
        // Dismisses before calling back, so the dialog is already closing when the host acts. With
        // a null listener, confirm only closes the dialog.
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    /**
     * 初始化View
     */
    private void initDialogView(CustomDialog dialog, View view) {
        int minWidth = DensityUtils.dp2px(context, 280);
        // Scales the 280-wide design to the screen; for example, a 1080 px screen gives 1080 × 280
        // / 375 = 806 px.
        int currentWidth = (int) (ScreenUtils.getScreenWidth(context) * 280.0 / 375.0); //按照375的设计稿来设计宽度
        clContainer = view.findViewById(R.id.cl_container);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvPoint = view.findViewById(R.id.tv_point);
        tvManghe = view.findViewById(R.id.tv_manghe);
        tvOrder = view.findViewById(R.id.tv_order);
        tvDisableReason = view.findViewById(R.id.tv_disable_reason);
        tvSendPhone = view.findViewById(R.id.tv_send_phone);
        etCode = view.findViewById(R.id.et_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        tvConfirm = view.findViewById(R.id.tv_confirm);


        // Takes the larger of the scaled width and 280 dp, so narrow screens still get at least
        // 280 dp.
        clContainer.getLayoutParams().width = Math.max(currentWidth, minWidth);

        UserInfoDTO userInfo = UserInfoUtil.getUserInfo();
        // With no stored user, the phone line keeps its layout text and userMobile stays empty.
        if (userInfo != null) {
            userMobile = userInfo.getMobile();

            // Keeps the first three and last four digits of an eleven-digit run; for example,
            // 12345678901 becomes 123****8901. A number with no such run is shown unchanged.
            tvSendPhone.setText(context.getString(R.string.send_your_phone,
                    userInfo.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
        }

        tvConfirm.setOnClickListener(v -> {
            onConfirmClick(dialog, v);
        });
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(
                context,
                R.layout.dialog_signout_pop,
                (CustomDialog dialog, View v) -> {
                    initDialogView(dialog, v);
                }
        ).setAlign(CustomDialog.ALIGN.DEFAULT)
                .show();
    }

    public interface OnButtonClickListner {
        void confirm();
    }
}
