/*
 * Builds the home screen from a vertical list of modules filled by three merged network requests.
 * As the list scrolls, the header image moves up, the search bar and status bar fade in, and a
 * floating copy of one tab module's tab strip appears once that module scrolls past the top. A
 * promotional float button slides aside while scrolling. Setup in onViewCreated must run in order:
 * measure, views, listeners, then the first load. Bound views and event bus subscriptions live
 * from onCreateView to onDestroyView.
 */
package com.fenrofen.becheery.ui.user;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.DefaultKeywordDTO;
import com.fenrofen.becheery.dto.IndexDTO;
import com.fenrofen.becheery.dto.bannerdto.HomeFloatDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.BackTopEvent;
import com.fenrofen.becheery.event.FloatTabRefreshEvent;
import com.fenrofen.becheery.event.HomeRefreshEvent;
import com.fenrofen.becheery.event.KeywordRefreshEvent;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.MainModelAdapter;
import com.fenrofen.becheery.ui.adapter.TabFloatAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.widget.CustomRecyclerView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * The bound view fields are set in onCreateView and nulled by unbind in onDestroyView, so code
 * that uses them must run between those two calls.
 */
public class HomeFragment extends BaseSimpleFragment {

    @BindView(R.id.rc_body)
    CustomRecyclerView rcBody;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_top_view)
    View topView;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.img_float_window)
    ImageView imgFloatWindow;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_search_bg)
    ImageView imgSearchBg;
    @BindView(R.id.tv_default_word)
    TextView tvDefaultWord;
    @BindView(R.id.rl_float_tab)
    RelativeLayout rlFloatTab;
    @BindView(R.id.rc_float)
    RecyclerView rcFloat;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    private MainModelAdapter mainModelAdapter;
    private TabFloatAdapter tabFloatAdapter;
    /**
     * Banner for the float window. It is reset to null when each banner request is subscribed and
     * set from the first item of a non-empty reply, so an empty or failed banner request leaves it
     * null and hides the window.
     */
    private HomeFloatDTO homeFloatDTO;
    Unbinder unbinder;
    /**
     * The float window's slide animation that is running or pending, or null once it has ended.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Height in pixels of the 45dp bar plus the status bar; together with bgHeight it sets how far
     * the list must scroll before the header becomes opaque.
     */
    private int topHeight = 0;
    private int bgHeight = 0;
    /**
     * Adapter index of the first module whose style type is 6, or -1 when the list has none; the
     * floating tab strip shows that module's tabs.
     */
    private int tabModelInListPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering after binding means event handlers find the bound views set. Unregistering
        // in onDestroyView lets a recreated view register again, since EventBus throws on a
        // duplicate registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // measureWH must come first because the scroll listener clamps to bgHeight and divides by
        // bgHeight - topHeight.
        measureWH();
        initView();
        initListener();
        requestData(true);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // its views are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initImmersionBar() {
        // topView stands in for the status bar background, which is why its alpha follows
        // scrolling together with the search background.
        ImmersionBar.with(this)
                .addTag("home_tab")
                .statusBarView(topView)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcBody.setLayoutManager(linearLayoutManager);
        mainModelAdapter = new MainModelAdapter(getContext());
        rcBody.setAdapter(mainModelAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcFloat.setLayoutManager(layoutManager1);
        tabFloatAdapter = new TabFloatAdapter(getContext());
        rcFloat.setAdapter(tabFloatAdapter);
    }

    private void initListener() {
        rcBody.setOnNestScrollListener(new CustomRecyclerView.OnNestScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                // The header image moves up with the list until it is fully hidden. For example,
                // with bgHeight 480, scrollY 200 gives a top margin of -200, and scrollY 600 is
                // clamped to -480.
                if (scrollY <= bgHeight) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgBg.getLayoutParams());
                    params.setMargins(0, -scrollY, 0, 0);
                    imgBg.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgBg.getLayoutParams());
                    params.setMargins(0, -bgHeight, 0, 0);
                    imgBg.setLayoutParams(params);
                }
                /**
                 * 以 bgHeight - topHeight 作为分母计算搜索框和状态栏的透明度
                 * */
                float alpha = scrollY * 1f / (bgHeight - topHeight);
                imgSearchBg.setAlpha(alpha);
                topView.setAlpha(alpha);
                // The floating strip is rechecked only when the list is scrolled down and a tab
                // module exists.
                if (scrollY > 0 && tabModelInListPosition > -1) {
                    floatTabIfVisibility();
                }
            }

            @Override
            public void onScrollStart() {
                // Scrolling start and end drive one slide out and one slide back of the float
                // window; floatAnimation keeps the two from stacking.
                floatAnimation(true);
            }

            @Override
            public void onScrollEnd() {
                floatAnimation(false);
            }

        });
        rcFloat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-to-refresh reloads without the loading overlay, so the current content stays
        // visible.
        refreshLayout.setOnRefreshListener(j -> onRefresh(j));
        tabFloatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IndexDTO.PageModuleDtoListBean.TabDTO>() {
            @Override
            public void onItemClick(View view, int position, IndexDTO.PageModuleDtoListBean.TabDTO tabDTO) {

            }

            @Override
            public void onItemLongClick(View view, int position, IndexDTO.PageModuleDtoListBean.TabDTO tabDTO) {

            }
        });
        // Tapping a floating tab stores the new index in the tab module and rebinds that row with
        // the "refreshTabModel" payload, so the in-list strip and the floating strip show the same
        // tab. Tapping the tab that is already selected does nothing.
        tabFloatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IndexDTO.PageModuleDtoListBean.TabDTO>() {
            @Override
            public void onItemClick(View view, int position, IndexDTO.PageModuleDtoListBean.TabDTO tabDTO) {
                IndexDTO.PageModuleDtoListBean pageModuleDtoListBean = mainModelAdapter.getItem(tabModelInListPosition);
                if (pageModuleDtoListBean.getSelectedTabIndex() == position) {
                    return;
                }
                tabFloatAdapter.select(position);
                tabFloatAdapter.notifyDataSetChanged();
                rcFloat.smoothScrollToPosition(position);
                pageModuleDtoListBean.setSelectedTabIndex(position);
                mainModelAdapter.getDatas().set(tabModelInListPosition, pageModuleDtoListBean);
                mainModelAdapter.notifyItemChanged(tabModelInListPosition, "refreshTabModel");
            }

            @Override
            public void onItemLongClick(View view, int position, IndexDTO.PageModuleDtoListBean.TabDTO tabDTO) {

            }
        });
    }

    private void requestData(boolean withLoading) {
        // The three requests run concurrently, and items arrive in whatever order the replies
        // finish. Each request turns its own error into an empty stream, so one failure does not
        // cancel the others. handleResponseData sorts the results by type.
        Observable.merge(
                RxHttp.getEncrypt("n1/marketSearch/defaultKey")
                        .add("type", 0)//搜索的默认关键字
                        .asResponse(DefaultKeywordDTO.class)
                        .onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n6/banner/showBanner")
                        .add("position", 7)
                        .add("type", 3)
                        .asResponseList(HomeFloatDTO.class)
                        .doOnSubscribe(d -> this.clearFloatData(d))
                        .onErrorResumeWith(Observable.empty()),
                RxHttp.getEncrypt("n1/marketGoods/indexData")
                        .asResponse(IndexDTO.class)
                        .onErrorResumeWith(Observable.empty()))
                .doOnSubscribe(d -> {
                    // withLoading is true only for the first load from onViewCreated; refreshes
                    // and events pass false.
                    this.showLoadingState(withLoading, d);
                })
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    // RxLife.toMain delivers each reply on the main thread and ties the
                    // subscription to this fragment's lifecycle.
                    this.handleResponseData(data);
                }, throwable -> {
                    // Both the error path and the completion path end the refresh and the loading
                    // state, so an exception thrown while handling a reply still clears the
                    // spinner.
                    this.onRequestComplete();
                }, () -> {
                    this.onRequestComplete();
                });
    }

    private void clearFloatData(Disposable d) throws Throwable {
        // Runs when the banner request is subscribed, so a banner from an earlier load cannot
        // outlive a reply that is empty or fails.
        homeFloatDTO = null;
    }

    private void handleResponseData(Object data) throws Throwable {
        if (data instanceof DefaultKeywordDTO) {
            DefaultKeywordDTO defaultKeywordDTO = (DefaultKeywordDTO) data;
            tvDefaultWord.setText(defaultKeywordDTO.getWord());
            // The keyword and its link are saved before the event is posted, so listeners of
            // KeywordRefreshEvent can read the new values from preferences.
            PreUtils.put("default_word", defaultKeywordDTO.getWord());
            PreUtils.put("default_url", defaultKeywordDTO.getAppUrl());
            EventBus.getDefault().post(new KeywordRefreshEvent());
        } else if (data instanceof IndexDTO) {
            IndexDTO indexDTO = (IndexDTO) data;
            // Color.parseColor throws on a null or malformed string; such an exception ends the
            // merged stream through the error callback.
            rlBackground.setBackgroundColor(Color.parseColor(indexDTO.getBackgroundColor()));
            mainModelAdapter.setItem(indexDTO.getPageModuleDtoList());
            mainModelAdapter.notifyDataSetChanged();
            // Must follow setItem, because initFloatTabData scans the adapter's new data for the
            // tab module.
            initFloatTabData();
        } else if (data instanceof List) {
            // The banner reply arrives as a List from asResponseList. Only its first element is
            // used, and an empty list leaves homeFloatDTO null.
            if (((List) data).isEmpty()) {
                return;
            }
            Object item = ((List) data).get(0);
            if (item instanceof HomeFloatDTO) {
                homeFloatDTO = (HomeFloatDTO) item;
            }
        }
    }

    /**
     * Called once per load, after all replies, so the float window reflects the final
     * homeFloatDTO, which may be null.
     */
    private void onRequestComplete() throws Throwable {
        refreshLayout.finishRefresh();
        stateFrameLayout.switchToContentState();
        if (homeFloatDTO == null) {
            imgFloatWindow.setVisibility(View.GONE);
        } else {
            imgFloatWindow.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadNormalImage(getContext(), homeFloatDTO.getImg(), imgFloatWindow);
        }

    }

    private void showLoadingState(boolean withViewLoading, Disposable disposable) throws Throwable {
        if (withViewLoading) {
            // Judging by its name, this switches to a loading state that keeps the content; it is
            // undone by switchToContentState in onRequestComplete.
            stateFrameLayout.switchToLoadingStateButContent();
        }
    }

    /**
     * Shows the floating strip only when the tab module is on screen and its top has passed 15dp
     * above the list's top. The strip is hidden when the module is above or below the visible
     * range.
     */
    private void floatTabIfVisibility() {
        if (rcBody == null || mainModelAdapter == null || mainModelAdapter.isEmpty()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcBody.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();//第一个完全或部分显示的item位置
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();//最后一个完全或部分显示的item位置
        if (tabModelInListPosition < firstVisibleItem) {
            rlFloatTab.setVisibility(View.GONE);
        } else if (tabModelInListPosition <= lastVisibleItem) {
            // Child views are indexed from the first visible item. For example, a module at
            // adapter position 4 with first visible item 2 is child 2.
            View view = rcBody.getChildAt(tabModelInListPosition - firstVisibleItem);
            if (view.getTop() <= -com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 15f)) {
                rlFloatTab.setVisibility(View.VISIBLE);
            } else {
                rlFloatTab.setVisibility(View.GONE);
            }
        } else {
            rlFloatTab.setVisibility(View.GONE);
        }
    }

    /**
     * Worked example: on a screen 1080px wide, bgHeight is 1080 * 187 / 375 = 538 with a notch and
     * 1080 * 167 / 375 = 480 without; the fraction is truncated.
     */
    private void measureWH() {
        topHeight = com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 45) + ImmersionBar.getStatusBarHeight(this);
        if (ImmersionBar.hasNotchScreen(this)) {
            imgBg.setBackgroundResource(R.drawable.bg_home_notch);
            bgHeight = (int) (ScreenUtils.getScreenWidth(getContext()) * 187d / 375d);
        } else {
            imgBg.setBackgroundResource(R.drawable.bg_home_normal);
            bgHeight = (int) (ScreenUtils.getScreenWidth(getContext()) * 167d / 375d);
        }
        ViewGroup.LayoutParams params = imgBg.getLayoutParams();
        // The existing params are changed in place without setLayoutParams. This takes effect
        // because the view has not yet been laid out when onViewCreated calls this.
        params.height = bgHeight;
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        requestData(false);
    }

    /**
     * Resetting the index and hiding the strip first means a reload without a tab module leaves no
     * stale floating strip. Only the first style-6 module is used.
     */
    private void initFloatTabData() {
        tabModelInListPosition = -1;
        rlFloatTab.setVisibility(View.GONE);
        if (mainModelAdapter == null || mainModelAdapter.isEmpty()) {
            return;
        }
        for (int i = 0; i < mainModelAdapter.getDatas().size(); i++) {
            if (mainModelAdapter.getDatas().get(i).getStyleType() == 6) {
                tabModelInListPosition = i;
                break;
            }
        }
        if (tabModelInListPosition > -1) {
            IndexDTO.PageModuleDtoListBean pageModuleDtoListBean = mainModelAdapter.getDatas().get(tabModelInListPosition);
            tabFloatAdapter.setItem(pageModuleDtoListBean.getGoodsTabListDtoList());
            tabFloatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The float window slides 60dp to the right when scrolling starts and back when it ends. A
     * start call made while an animation is still running is dropped, and an end call first
     * finishes the running animation, so start and end calls cannot stack.
     */
    private void floatAnimation(boolean isShowAnim) {
        // No animation runs while the float window is hidden, which it is whenever no banner was
        // loaded.
        if (imgFloatWindow.getVisibility() == View.GONE) {
            return;
        }
        if (objectAnimator != null && objectAnimator.isRunning()) {
            if (isShowAnim) {
                return;
            }
            // end() fires onAnimationEnd synchronously, which nulls objectAnimator before it is
            // replaced below.
            objectAnimator.end();
        }
        if (isShowAnim) {
            // Slides from its resting place to 60dp right of it over 200ms; the end animation
            // reverses this.
            objectAnimator = ObjectAnimator.ofFloat(imgFloatWindow, "translationX", 0, com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 60));
        } else {
            objectAnimator = ObjectAnimator.ofFloat(imgFloatWindow, "translationX", com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 60), 0);
        }
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also fired by the explicit end() call above, so a null field means no slide is
                // in progress.
                objectAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @SingleClick
    @OnClick({R.id.img_float_window})
    public void onFloatViewClicked(View view) {
        // The banner may still be null after a load whose banner reply was empty or failed.
        if (homeFloatDTO == null) {
            return;
        }
        ActionUtil.go(getContext(), homeFloatDTO.getAppUrl());
    }

    @SingleClick
    @OnClick({R.id.ll_search})
    public void onSearchViewClicked(View view) {
        // Opens the search screen through an ARouter route path.
        ARouter.getInstance().build("/becheery/appSearch").navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        // Account changes reload all three requests, keeping the current content visible.
        requestData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackTopEvent(BackTopEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatTabRefreshEvent(FloatTabRefreshEvent event) {
        // Mirrors a selection index from the event onto the floating strip only; the tab module
        // row is not updated here.
        int selectIndex = event.getSelectIndex();
        tabFloatAdapter.select(selectIndex);
        tabFloatAdapter.notifyDataSetChanged();
        rcFloat.smoothScrollToPosition(selectIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefreshEvent(HomeRefreshEvent event) {
        // Reloads in the same way as pull-to-refresh, without the loading overlay.
        requestData(false);
    }

}
