/*
 * Picks which of two fragments fills the container, based on the stored user info, and shows that
 * fragment. VipOpenedFragment is used when the user has a non-zero vip id, and VipGuestFragment
 * otherwise. The choice is made again on create and on each account refresh, login, logout or
 * vip-opened event. The activity is registered on the default EventBus from onCreate until
 * onDestroy. isVipGuest records the last choice, and back presses depend on it.
 */
package com.fenrofen.becheery.ui.vip;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.LogoutEvent;
import com.fenrofen.becheery.event.VipOpenedEvent;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.VipExitPop;
import com.fenrofen.becheery.ui.dialog.VipOpenedPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/becheery/appMember", extras = RouterExtras.EXTRA_COMMON)
public class VipManagerActivity extends BaseActivity {

    /**
     * True while the guest fragment is showing; only initFragments changes it, and onBackPressed
     * reads it.
     */
    private boolean isVipGuest = true;

    /**
     * A null user and a vip id of 0 both lead to the guest branch. replace swaps out whichever
     * fragment was there before. commitAllowingStateLoss lets an event that arrives after state is
     * saved still commit without throwing.
     */
    private void initFragments() {
        UserInfoDTO user = UserInfoUtil.getUserInfo();
        if (null != user && user.getVipId() != 0) {
            VipOpenedFragment fragment = new VipOpenedFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
            isVipGuest = false;
        } else {
            VipGuestFragment fragment = new VipGuestFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
            isVipGuest = true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        initFragments();
    }

    @Override
    public void onBackPressed() {
        // Guests get an exit pop instead of leaving at once; the pop's buttons decide whether to
        // leave.
        if (isVipGuest) {
            VipExitPop exitPop = new VipExitPop(this);
            exitPop.show();
            exitPop.setOnButtonClickListner(new VipExitPop.OnButtonClickListner() {
                @Override
                public void leave() {
                    // Calls the superclass directly, so this override is skipped and the exit pop
                    // is not shown again.
                    VipManagerActivity.super.onBackPressed();
                }

                @Override
                public void openVip() {
                    ARouter.getInstance().build("/becheery/openVip").navigation();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initFragments();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        initFragments();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0011");
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipOpenedEvent(VipOpenedEvent event) {
        // Rebuilds first, so the opened fragment is in place before the pop appears over it.
        initFragments();
        new VipOpenedPop(this).show();
    }
}
