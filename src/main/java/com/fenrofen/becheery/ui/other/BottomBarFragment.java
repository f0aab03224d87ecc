/*
 * Runs a four-tab bottom bar (home, category, cart, profile) whose selected tab lives in currIndex
 * and survives recreation through the "currentId" saved-state key. Taps don't switch tabs
 * directly: onBottomClick posts a PageSwitchEvent, and this fragment's own onSwitchingTabs
 * subscriber then calls switchTabs, so any other subscriber sees the same event. Icons can be
 * replaced by eight server images fetched in requestBottomBarResource. Each bitmap lands in one of
 * four maps, and setSelected redraws once all eight are in, while a failure or empty response
 * restores the bundled drawables. The cart badge refreshes on resume and on CartChangeEvent.
 */
package com.fenrofen.becheery.ui.other;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miverio.tools.badgeview.FillBadgeView;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.BottomBarResourceDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.BackTopEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.CartKeyboardEvent;
import com.fenrofen.becheery.event.PageSwitchEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 *  @describe 底部导航栏
 **/

public class BottomBarFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_home_selected)
    ImageView imgHomeSelected;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.img_category)
    ImageView imgCategory;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;

    @BindView(R.id.badge_cart)
    FillBadgeView badgeCart;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Selected tab: 0 home, 1 category, 2 cart, 3 profile; also the value saved under "currentId".
     */
    private int currIndex = 0;
    /**
     * Time of the last home tap made while home was selected, used to spot a double tap; 0 means
     * no first tap is pending.
     */
    private long currentTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bottom_bar, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its bound views exist.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);//恢复数据
        switchTabs(currIndex);
        // 请求底部bar资源
        requestBottomBarResource();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_home, R.id.ll_category, R.id.ll_cart, R.id.ll_profile})
    void onBottomClick(View view){
        // The default of 0 covers the home case and any unlisted id, both of which post index 0.
        int selected = 0;
        switch (view.getId()) {
            case R.id.rl_home:
                if (0 == currIndex) {
                    // 双击回顶
                    long lastTime = currentTime;
                    // Example: taps at 1000 ms and 1300 ms give a diff of 300, under 500, so
                    // BackTopEvent is posted; a first tap compares against 0 and only records its
                    // time.
                    currentTime = System.currentTimeMillis();
                    long diffTime = currentTime - lastTime;
                    if (diffTime < 500) {
                        // Resetting to 0 makes a third quick tap start a new pair instead of
                        // firing again.
                        currentTime = 0;
                        EventBus.getDefault().post(new BackTopEvent());
                    }
                    // Home is already shown, so no PageSwitchEvent is posted, whether or not this
                    // was a double tap.
                    return;
                }
                break;
            case R.id.ll_category:
                selected = 1;
                if (1 == currIndex) return;
                break;
            case R.id.ll_cart:
                selected = 2;
                if (2 == currIndex) return;
                break;
            case R.id.ll_profile:
                selected = 3;
                if (3 == currIndex) return;
                break;
            default:
                break;
        }
        // Not applied here; onSwitchingTabs receives this same event and updates the bar.
        EventBus.getDefault().post(new PageSwitchEvent(selected));
    }

    private void initData(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            // A missing key reads as 0, and values outside 0 to 3 are ignored, leaving currIndex
            // unchanged.
            int currentId = savedInstanceState.getInt("currentId", 0);
            //读取保存的位置
            if (currentId >= 0 && currentId <= 3) {
                currIndex = currentId;
            }
        }
    }

    @Override
    public void onResume() {
        // 获取购物车数量
        getCartCount();
        super.onResume();
    }

    private void getCartCount(){
        // Logged-out users get no request and the badge is simply hidden.
        if (UserInfoUtil.isLogin()) {
            // Errors are swallowed, so a failed count leaves the badge as it was; RxLife.toMain
            // delivers the result on the main thread, bound to this fragment's lifecycle.
            RxHttp.getEncrypt("n2/marketCart/getCartNum").asResponse(Integer.class)
                    .to(RxLife.toMain(this))
                    .subscribe(num -> updateCartBadge(num), (OnError) error -> { });
        } else {
            badgeCart.setVisibility(View.GONE);
        }
    }

    private void updateCartBadge(Integer num) throws Throwable {
        // A count of 0 or less hides the badge, though its text is still set to that number.
        badgeCart.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        badgeCart.setText(String.valueOf(num));
    }

    /**
     * @describe 加载bottom bar 资源
     **/
    private void requestBottomBarResource(){
        // The list result goes to loadBottomBarImages, and any error falls back to the bundled
        // icons through resetOnError.
        RxHttp.getEncrypt("n3/marketBusiness/getBaseBar")
                .add("type", 0)
                .asResponseList(BottomBarResourceDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(dtoList->{
                    loadBottomBarImages(dtoList);
                }, (OnError) error -> resetOnError(error));
    }

    private void loadBottomBarImages(List<BottomBarResourceDTO> dtoList) throws Throwable {
        BottomBarResourceDTO dto;
        if (dtoList == null || dtoList.isEmpty()){
            dto = null;
        }else {
            // With two or more entries the second is used, otherwise the only one; for example, a
            // list of three uses index 1.
            dto = dtoList.size() > 1 ? dtoList.get(1) : dtoList.get(0);
        }
        if (dto != null) {
            for (int i = 0; i < dto.getImages().size(); i++) {
                // Even indexes are selected-state images and odd ones unselected, so image 4 is
                // the selected cart icon and image 5 the unselected one.
                requestDrawableAndSet(dto.getImages().get(i), i, i % 2 == 0);
            }
        } else {
            resetButton();
        }
    }

    void resetOnError(ErrorInfo error) throws Exception {
        resetButton();
    }

    /**
     * Each map holds at most two bitmaps, keyed by selected state, so a full set across the four
     * maps is exactly 8.
     */
    private HashMap<Boolean, Bitmap> homeMap = new HashMap<>();
    private HashMap<Boolean, Bitmap> categoryMap = new HashMap<>();
    private HashMap<Boolean, Bitmap> cartMap = new HashMap<>();
    private HashMap<Boolean, Bitmap> profileMap = new HashMap<>();
    /**
     * Only starts one asynchronous bitmap load; the callback files it by position in pairs (0-1
     * home, 2-3 category, 4-5 cart, 6-7 profile), and positions above 7 are not stored.
     */
    private synchronized void requestDrawableAndSet(String url, int position, boolean isSelected) {
        ImageUtil.getInstance().loadTargetImage(getContext(), url, new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                switch (position) {
                    case 0:
                    case 1:
                        homeMap.put(isSelected, resource);
                        break;
                    case 2:
                    case 3:
                        categoryMap.put(isSelected, resource);
                        break;
                    case 4:
                    case 5:
                        cartMap.put(isSelected, resource);
                        break;
                    case 6:
                    case 7:
                        profileMap.put(isSelected, resource);
                        break;
                }
                int total = homeMap.size() + categoryMap.size() + cartMap.size() + profileMap.size();
                // Redraws only when all eight bitmaps are in and the view still exists; a partial
                // set leaves the current icons in place.
                if (total == 8 && getView() != null) {
                    // 重置布局
                    setSelected(currIndex);
                }
            }
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });
    }

    private void resetButton() {
        // Called from network callbacks that may arrive after the view is gone, when the bound
        // fields can't be used.
        if (getView() == null) {
            return;
        }
        // Clearing the maps makes later setSelected calls keep these resources, since
        // setImageBitmap skips missing bitmaps.
        homeMap.clear();
        imgHome.setImageResource(R.drawable.ic_home_default);
        imgHomeSelected.setImageResource(R.drawable.ic_home_selected);

        categoryMap.clear();
        imgCategory.setImageResource(R.drawable.sl_bottom_category);

        cartMap.clear();
        imgCart.setImageResource(R.drawable.sl_bottom_cart);

        profileMap.clear();
        imgProfile.setImageResource(R.drawable.sl_bottom_profile);
    }

    private void setImageBitmap(ImageView imgButton, boolean isSelected, HashMap<Boolean, Bitmap> bitmapHashMap) {
        Bitmap bitmap = bitmapHashMap.get(isSelected);
        if (bitmap != null) {
            imgButton.setImageBitmap(bitmap);
        }
    }

    /**
     * Home swaps between the llHome row and imgHomeSelected, while the other three tabs toggle
     * their container's selected state and take the matching bitmap only if one was downloaded.
     */
    private void setSelected(int currentId) {
        if (currentId == 0) {
            // 首页
            llHome.setVisibility(View.GONE);
            imgHomeSelected.setVisibility(View.VISIBLE);
            setImageBitmap(imgHomeSelected, true, homeMap);
        } else {
            llHome.setVisibility(View.VISIBLE);
            imgHomeSelected.setVisibility(View.GONE);
            setImageBitmap(imgHome, false, homeMap);
        }
        // 分类
        llCategory.setSelected(currentId == 1);
        setImageBitmap(imgCategory, currentId == 1, categoryMap);
        // 购物车
        llCart.setSelected(currentId == 2);
        setImageBitmap(imgCart, currentId == 2, cartMap);
        // 我的
        llProfile.setSelected(currentId == 3);
        setImageBitmap(imgProfile, currentId == 3, profileMap);
    }

    private void switchTabs(int currentId) {
        currIndex = currentId;
        setSelected(currIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the view is recreated.
        outState.putInt("currentId", currIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        // Reloads the bar images whenever an AccountRefreshEvent arrives.
        requestBottomBarResource();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChangeEvent(CartChangeEvent event) {
        getCartCount();
    }

    /**
     *  @describe 处理切换底部导航事件
    **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingTabs(PageSwitchEvent event) {
        if (event.getIndex() == currIndex) {
            return;
        }
        // An index of -1 is treated as a request for the category tab.
        if (event.getIndex() == -1) {
            switchTabs(1);
        }else {
            switchTabs(event.getIndex());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartKeyboardEvent(CartKeyboardEvent event) {
        if (event == null) {
            return;
        }
        // The whole bar hides while isShow is true and reappears when it is false.
        llBottom.setVisibility(event.isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * A cart count that fails to load leaves the badge as it is, as getCartCount does.
     */
    static void onRequestBarDataError(ErrorInfo error) {
    }
}
