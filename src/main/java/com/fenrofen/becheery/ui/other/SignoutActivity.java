/*
 * Account-cancellation screen. Tapping the checkbox image toggles isChecked and enables or
 * disables the apply button to match. Tapping apply opens a SignoutPop. onCreate binds the views
 * and then sets the title.
 */
package com.fenrofen.becheery.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SignoutPop;
import com.fenrofen.becheery.utils.TitlebarUtil;

@Route(path = "/becheery/appSignout", extras = RouterExtras.EXTRA_LOGIN)
public class SignoutActivity extends BaseIBarActivity {
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * Starts unchecked. Only taps on img_check flip it, and each flip also sets the apply button's
     * enabled state and the icon.
     */
    private boolean isChecked = false;

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "账号注销");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signout);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_apply, R.id.img_check, R.id.tv_rule})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.img_check:
                // Each tap flips the state: checked becomes unchecked with apply disabled, and
                // unchecked becomes checked with apply enabled.
                if (isChecked) {
                    isChecked = false;
                    tvApply.setEnabled(false);
                    imgCheck.setImageResource(R.drawable.ic_check_empty);
                } else {
                    isChecked = true;
                    tvApply.setEnabled(true);
                    imgCheck.setImageResource(R.drawable.ic_checked_v2);
                }
                break;
            case R.id.tv_apply:
                // A new popup is built on every tap of apply, and its button listener is set after
                // show.
                SignoutPop signoutPop = new SignoutPop(this);
                signoutPop.show();
                signoutPop.setOnButtonClickListner(() -> {

                });
                break;
        }
    }
}
