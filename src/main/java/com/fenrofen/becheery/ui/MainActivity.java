/*
 * Main shell hosting four tab fragments in one container, switching by hide and show so each tab
 * keeps its state. Shortly after creation it checks for an app version update. Once any update
 * dialog's button is pressed, or there is no update or the check fails, it fires three merged
 * requests for profile banners, profile icons and the floating window. Their results are cached
 * locally and announced over EventBus. The routed url extra is opened after a delay, and EventBus
 * events either switch tabs or rerun the merged request.
 */
package com.fenrofen.becheery.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FloatDTO;
import com.fenrofen.becheery.dto.ProfileIconDTO;
import com.fenrofen.becheery.dto.VersionDTO;
import com.fenrofen.becheery.dto.bannerdto.ProfileBannerDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.CategoryIdEvent;
import com.fenrofen.becheery.event.PageSwitchEvent;
import com.fenrofen.becheery.event.ProfileBannerRefreshEvent;
import com.fenrofen.becheery.event.ProfileIconsRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.cart.CartFragment;
import com.fenrofen.becheery.ui.dialog.BannerPop;
import com.fenrofen.becheery.ui.dialog.VersionPop;
import com.fenrofen.becheery.ui.goods.GoodsCategoryFragment;
import com.fenrofen.becheery.ui.user.HomeFragment;
import com.fenrofen.becheery.ui.user.ProfileFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.LocalDataUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/***
 * 首页-分类-购物车-个人中心
 *
 */
@Route(path = "/becheery/main", extras = RouterExtras.EXTRA_COMMON)
public class MainActivity extends BaseActivity {

    /**
     * Indexed by tab position 0 to 3: home, category, cart, profile.
     */
    private Fragment[] fragments;
    /**
     * Index of the visible tab; starts at 0, matching the fragment that initFragments shows.
     */
    private int currentPosition;
    /**
     * The tag prefix plus the index lets initFragments find fragments the fragment manager
     * restored after recreation.
     */
    private static final String TAB_TAG = "main_tab_";
    @Autowired(name = "url")
    String skipUrl;
    private VersionPop versionPop;
    /**
     * Collects the banner list during one merged request; it is cleared when that request is
     * subscribed and written out when it completes.
     */
    private List<ProfileBannerDTO> profileBannerDTOList;

    private void handleVersion(VersionDTO dto) {
        // A type above 0 shows an update dialog, and the merged request then waits for the
        // dialog's button callback instead of running at once.
        if (dto.getType() > 0) {
            versionPop = new VersionPop(this, dto);
            versionPop.show();
            versionPop.setOnButtonClickListner(() -> mergeRequest());
        } else {
            mergeRequest();
        }
    }

    private void checkVersionUpdate() {
        RxHttp.getEncrypt("n3/marketBusiness/getAppVersion")
                .asResponse(VersionDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(this::handleVersion, new MainErrorHandler(this));
    }

    /**
     * Called by MainErrorHandler, so a failed version check still goes on to load the merged data.
     */
    public void onVersionCheckError(ErrorInfo info) {
        mergeRequest();
    }

    private void clearBanners(Disposable d) {
        profileBannerDTOList = null;
    }

    /**
     * Merged results arrive untyped, so each is dispatched by its runtime type. A list is taken as
     * banners only if its first element is a ProfileBannerDTO, so an empty list leaves the field
     * null.
     */
    private void dispatchMergedResult(Object value) {
        if (value instanceof ProfileIconDTO) {
            LocalDataUtil.storeProfileDto(MainActivity.this, (ProfileIconDTO) value);
            EventBus.getDefault().post(new ProfileIconsRefreshEvent());
        } else if (value instanceof FloatDTO) {
            FloatDTO dto = (FloatDTO) value;
            if (dto.getWindowList() != null && !dto.getWindowList().isEmpty()) {
                new BannerPop(MainActivity.this, dto.getWindowList()).show();
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (!list.isEmpty() && list.get(0) instanceof ProfileBannerDTO) {
                profileBannerDTOList = (List<ProfileBannerDTO>) list;
            }
        }
    }

    /**
     * Runs on completion. A non-empty banner list is stored; otherwise the cached banner file is
     * deleted, so an empty or failed banner request clears old banners. Listeners are notified
     * either way.
     */
    private void saveProfileBanners() {
        if (profileBannerDTOList != null && !profileBannerDTOList.isEmpty()) {
            LocalDataUtil.storeProfileBanner(this, profileBannerDTOList);
        } else {
            LocalDataUtil.deleteProfileBannerFile(this);
        }
        EventBus.getDefault().post(new ProfileBannerRefreshEvent());
    }

    private void initFragments() {
        fragments = new Fragment[]{
                new HomeFragment(),
                new GoodsCategoryFragment(),
                new CartFragment(),
                new ProfileFragment()
        };
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager already holds the tagged fragments. Reusing
            // them avoids adding duplicates, and every tab except 0 is hidden.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (restored != null) {
                fragments[i] = restored;
                if (i != 0) {
                    transaction.hide(restored);
                }
            }
        }
        // On a fresh start only the home tab is added here; the other tabs are added lazily by
        // showCurrentFragment.
        if (!fragments[0].isAdded()) {
            transaction.add(R.id.container, fragments[0], TAB_TAG + 0);
        }
        // commitAllowingStateLoss lets the transaction commit even after state has been saved,
        // accepting that it may be lost.
        transaction.show(fragments[0]).commitAllowingStateLoss();
    }

    private void mergeRequest() {
        // Each source turns its own error into an empty completion, so one failing request neither
        // cancels the others nor blocks the completion callback. The banner source clears the
        // previous list on subscribe, so an old result cannot be saved again.
        Observable.merge(
                        RxHttp.postEncryptJson("n6/banner/showBanner")
                                .add("position", 6)
                                .add("type", 1)
                                .asResponseList(ProfileBannerDTO.class)
                                .doOnSubscribe(this::clearBanners)
                                .onErrorResumeWith(Observable.empty()),
                        RxHttp.postEncryptJson("n3/user/getUserInfoTab")
                                .add("type", 1)
                                .asResponse(ProfileIconDTO.class)
                                .onErrorResumeWith(Observable.empty()),
                        RxHttp.getEncrypt("n3/marketBusiness/getFloorWindow")
                                .add("type", 0)
                                .asResponse(FloatDTO.class)
                                .onErrorResumeWith(Observable.empty()))
                .to(RxLife.toMain(this))
                .subscribe(this::dispatchMergedResult, MainIgnoreErrorHandler.INSTANCE, this::saveProfileBanners);
    }

    private void openSkipUrl() {
        ActionUtil.go(this, skipUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it the tab-switch and account-refresh
        // events are not delivered.
        EventBus.getDefault().register(this);
        initFragments();
        // The version check is posted at 500 ms and the skip URL at 1000 ms, so the check is sent
        // before the URL is opened.
        handler.postDelayed(this::checkVersionUpdate, 500);
        handler.postDelayed(MainActivity.this::openSkipUrl, 1000);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //返回键执行home事件
        Intent it = new Intent(Intent.ACTION_MAIN);
        // Back launches the home screen instead of finishing this activity.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addCategory(Intent.CATEGORY_HOME);
        startActivity(it);
    }

    /***
     * 切换页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingPages(PageSwitchEvent event) {
        if (event == null) {
            return;
        }
        // Indices 0 to 3 select a tab directly. The value -1 opens the category tab and then
        // delivers a category id. Any other value is ignored.
        if(event.getIndex() >= 0 && event.getIndex() <= 3){
            showCurrentFragment(event.getIndex());
        } else if(event.getIndex() == -1) {
            showCurrentFragment(1);
            // A committed add is executed asynchronously, so a category fragment that is not yet
            // added receives the category event 500 ms later. An already-added one receives it
            // immediately.
            if (!fragments[1].isAdded()) {
                handler.postDelayed(() -> EventBus.getDefault().post(new CategoryIdEvent(event.getCategoryId())), 500);
            } else {
                EventBus.getDefault().post(new CategoryIdEvent(event.getCategoryId()));
            }
        }
    }

    /***
     * 刷新主页
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        // An account change reruns the banner, profile-icon and floating-window requests through
        // the same merged call.
        mergeRequest();
    }

    /**
     * 切换fragment
     */
    private void showCurrentFragment(int position) {
        // Selecting the current tab does nothing; otherwise the old tab is hidden and the new one
        // is added once under its tag before being shown.
        if (currentPosition != position) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments[currentPosition]);
            //先判断是否被add过
            if (!fragments[position].isAdded()) {
                transaction.add(R.id.container, fragments[position], TAB_TAG + position);
            }
            transaction.show(fragments[position]).commitAllowingStateLoss();
            currentPosition = position;
        }
    }
}
