/*
 * Shows the app version, the image cache size and the signed-in user's nickname and avatar, and
 * handles four rows: logout, account info, cache clearing and about. Logout and clearing each ask
 * for confirmation through an AskPop. Confirming logout clears the stored login, posts a
 * LogoutEvent on the default EventBus and closes the screen. Confirming clearing empties three
 * caches and then re-reads the size shown.
 */
package com.fenrofen.becheery.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import common.widget.toast.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.utils.DeviceUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.LogoutEvent;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.GlideCacheUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiyukf.unicorn.api.Unicorn;

@Route(path = "/becheery/appSettings", extras = RouterExtras.EXTRA_LOGIN)
public class SettingsActivity extends BaseIBarActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_kb)
    TextView tvKb;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    private void initData() {
        // The version name is formatted into a string resource, while the size text comes
        // ready-made from GlideCacheUtil.
        tvVersion.setText(getString(R.string.label_version_name, DeviceUtils.getAppVersionName(this)));
        tvKb.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        loadUserInfo();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, R.string.title_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before initTitle and initData, because both write to bound views.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    @Override
    protected void onResume() {
        // Sends a view-trace event with this screen's code on every resume, not only the first.
        EventUtil.postViewTraceEvent(this, "bp0026");

        super.onResume();
    }

    private void loadUserInfo() {
        UserInfoDTO mineInfo = UserInfoUtil.getUserInfo();
        // Without stored user info, the nickname, avatar and logout button keep their layout
        // state. The logout button is made visible only when user info exists.
        if (mineInfo != null) {
            tvNick.setText(mineInfo.getNickname());
            ImageUtil.getInstance().loadNormalImage(this, mineInfo.getAvatar(), civHead, R.drawable.ic_default_avatar);

            tvLogout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_logout, R.id.cl_info, R.id.cl_clear, R.id.cl_about_us})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // The listener is attached after show; confirm and cancel report back through it.
                AskPop askPop = new AskPop(this, "确认退出登录吗？");
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Login data is cleared before LogoutEvent is posted, and only then does
                        // the toast show and the screen finish.
                        UserInfoUtil.clearLogin();
                        EventBus.getDefault().post(new LogoutEvent());
                        ToastUtils.show("退出成功");
                        finish();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.cl_info:
                ARouter.getInstance().build("/becheery/accountInfo").navigation();
                break;
            case R.id.cl_clear:
                AskPop clearPop = new AskPop(this, "清除缓存？");
                clearPop.show();
                clearPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Clears the Unicorn cache, all Glide image caches and the picture
                        // selector's cache directories, in that order.
                        Unicorn.clearCache();
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingsActivity.this);
                        PictureFileUtils.deleteAllCacheDirFile(SettingsActivity.this);
                        ToastUtils.show("清除成功");
                        // handler comes from the base class. The size is re-read on it 200 ms
                        // later rather than straight away.
                        handler.postDelayed(() -> refreshCacheSize(), 200);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.cl_about_us:
                // 关于我们
                ActionUtil.goWeb("mall/rule/about");
                break;
        }
    }

    /**
     * Re-queries the cache size exactly as initData does on create.
     */
    private void refreshCacheSize() {
        tvKb.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }
}
