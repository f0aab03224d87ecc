/*
 * A help screen where each question row opens a web page, an image button goes back, and one row
 * contacts service through KefuUtil. onCreate inflates the layout, looks up the views, registers
 * this activity as the single click listener, sets up the status and navigation bars with
 * ImmersionBar, and then sizes the header image. initView must run before initImmersionBar and
 * measureBg, which use topView and imgPic.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.KefuUtil;

@Route(path = "/becheery/appHelp", extras = RouterExtras.EXTRA_COMMON)
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used by ImmersionBar as the status bar view in initImmersionBar.
     */
    private View topView;
    private ImageView imgPic;

    private void initView() {
        topView = findViewById(R.id.top_view);
        imgPic = findViewById(R.id.img_pic);
    }

    private void initListener() {
        // All eight clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.cl_q_order).setOnClickListener(this);
        findViewById(R.id.cl_q_pay).setOnClickListener(this);
        findViewById(R.id.cl_q_wuliu).setOnClickListener(this);
        findViewById(R.id.cl_q_aftersale).setOnClickListener(this);
        findViewById(R.id.cl_q_invoice).setOnClickListener(this);
        findViewById(R.id.cl_q_coupon).setOnClickListener(this);
        findViewById(R.id.ll_service).setOnClickListener(this);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0032");
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initView();
        initListener();
        initImmersionBar();
        // Runs in onCreate, so the new height is in the layout params before the view is first
        // laid out.
        measureBg();
    }

    private void measureBg() {
        // The height scales with the screen width against a 375-unit design width, e.g. a
        // 1080px-wide screen gives 1080*200/375 = 576px on a notched screen and 1080*170/375 =
        // 489.6, truncated to 489px, otherwise.
        if (ImmersionBar.hasNotchScreen(this)) {
            imgPic.setBackgroundResource(R.drawable.bg_help_notch);
            imgPic.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this) * 200.0 / 375.0);
        } else {
            imgPic.setBackgroundResource(R.drawable.bg_help_normal);
            imgPic.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this) * 170.0 / 375.0);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                // Calls the superclass back handling directly, so any onBackPressed override in
                // this class would be bypassed.
                super.onBackPressed();
                break;
            case R.id.cl_q_order:
                // Each question row opens its own web page path through ActionUtil.goWeb.
                ActionUtil.goWeb("mall/orderQ");
                break;
            case R.id.cl_q_pay:
                ActionUtil.goWeb("mall/payQ");
                break;
            case R.id.cl_q_wuliu:
                ActionUtil.goWeb("mall/logQ");
                break;
            case R.id.cl_q_aftersale:
                ActionUtil.goWeb("mall/afterSalesQ");
                break;
            case R.id.cl_q_invoice:
                ActionUtil.goWeb("mall/invoiceQ");
                break;
            case R.id.cl_q_coupon:
                ActionUtil.goWeb("mall/couponQ");
                break;
            case R.id.ll_service:
                KefuUtil.contactService(this);
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
