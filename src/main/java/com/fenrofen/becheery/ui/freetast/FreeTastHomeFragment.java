/*
 * Builds a trial-goods home screen: a square banner carousel, a floating promo image, a list of
 * new trials and a paged history list, inside a pull-to-refresh scroll view. requestData merges
 * three encrypted POST requests, and handleData sorts each result by its payload type. The home
 * payload fills the new-trial list and then starts requestHistory, which pages through history
 * using the shared page counter. Loading starts on resume, when the fragment is shown again, on
 * pull-to-refresh and on a FreeTastRefreshEvent from EventBus. Scrolling fades in the title bar
 * and slides the bottom toolbar aside.
 */
package com.fenrofen.becheery.ui.freetast;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.RLinearLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastHomeDTO;
import com.fenrofen.becheery.dto.bannerdto.FreeTastBannerDTO;
import com.fenrofen.becheery.dto.bannerdto.FreeTastFloatDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.FreeTastHistoryAdapter;
import com.fenrofen.becheery.ui.adapter.FreeTastNewAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class FreeTastHomeFragment extends BaseSimpleFragment {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.rc_new)
    RecyclerView rcNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.circle_toolbox)
    RLinearLayout circleToolbox;
    @BindView(R.id.rll_toolbox)
    RLinearLayout rllToolbox;
    @BindView(R.id.img_float_window)
    ImageView imgFloatWindow;
    @BindView(R.id.bg_vm)
    View titleBarBgView;

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Scroll distance in pixels over which the title background goes from transparent to opaque;
     * set in initMeasure.
     */
    private int topHeight;
    /**
     * One-based history page index shared by requestHistory, loadNextPage, refreshFirstPage,
     * showHistoryPage and handleHistoryError; only refreshFirstPage resets it to 1.
     */
    private int page = 1;
    private FreeTastNewAdapter freeTastNewAdapter;
    private FreeTastHistoryAdapter freeTastHistoryAdapter;
    /**
     * Last home payload received; initAdapter reads the new-trial list from it.
     */
    private FreeTastHomeDTO freeTastHomeDTO;
    /**
     * Set only when a non-empty float list arrives, which is also the only time the float image is
     * made visible and so clickable.
     */
    private FreeTastFloatDTO freeTastFloatDTO;
    /**
     * Bottom-bar slide currently in progress, or null; onAnimationEnd clears it so floatAnimation
     * can tell whether a slide is still running.
     */
    private ObjectAnimator objectAnimator;

    public static FreeTastHomeFragment newInstance() {
        FreeTastHomeFragment freeTastFragment = new FreeTastHomeFragment();
        return freeTastFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before onViewCreated, because initMeasure, initView and initListener
        // all touch bound views.
        View view = inflater.inflate(R.layout.fragment_free_tast_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here lets onFreeTastRefreshEvent receive events while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initImmersionBar() {
        // ImmersionBar sizes topView to the status bar and uses dark status and navigation icons
        // on a white navigation bar.
        ImmersionBar.with(this)
                .addTag("freeTastHome")
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Must run after initView, because both adapters it attaches click listeners to are created
     * there.
     */
    public void initListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateTitleAlpha(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        // Scroll start slides the bottom toolbar out of the way, and scroll end brings it back.
        scrollView.setOnNestScrollListener(new CustomNestScrollView.OnNestScrollListener() {
            @Override
            public void onScrollStart() {
                floatAnimation(true);
            }

            @Override
            public void onScrollEnd() {
                floatAnimation(false);
            }
        });

        bannerView.setAdapter((BGABanner.Adapter<ImageView, FreeTastBannerDTO>) (banner, itemView, model, position) -> {
            loadBannerImage(banner, itemView, model, position);
        });

        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            @SingleClick
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The banner model is the FreeTastBannerDTO that the banner was given in
                // handleData; its appUrl is opened through ActionUtil.
                FreeTastBannerDTO freeTastBannerDTO = (FreeTastBannerDTO) model;
                ActionUtil.go(getContext(), freeTastBannerDTO.getAppUrl());
            }
        });

        // Pull-to-refresh reloads everything from page 1, while load-more fetches only the next
        // history page.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        freeTastNewAdapter.setOnItemClickListener(new OnItemClickListener<FreeTastHomeDTO.TryGoodsListDtoListDto>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {
                // New and history items open the same detail route, keyed by the item's id as
                // tryId.
                ARouter.getInstance().build("/becheery/freeTastDetail").withInt("tryId", model.getId()).navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {
            }
        });


        freeTastHistoryAdapter.setOnItemClickListener(new OnItemClickListener<FreeTastHomeDTO.TryGoodsListDtoListDto>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {
                ARouter.getInstance().build("/becheery/freeTastDetail").withInt("tryId", model.getId()).navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {
            }
        });
    }

    /**
     * Each list gets its own LinearLayoutManager because a RecyclerView rejects a layout manager
     * that is already attached to another one.
     */
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcNew.setLayoutManager(linearLayoutManager);
        // Adds 5dp spacing through SpaceItemDecoration.
        rcNew.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5.0f)));
        freeTastNewAdapter = new FreeTastNewAdapter(getContext());
        rcNew.setAdapter(freeTastNewAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rcHistory.setLayoutManager(linearLayoutManager1);
        rcHistory.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5.0f)));
        freeTastHistoryAdapter = new FreeTastHistoryAdapter(getContext());
        rcHistory.setAdapter(freeTastHistoryAdapter);
    }

    @OnClick(R.id.tv_go_home1)
    @SingleClick
    void onStateFrameViewClicked(View view) {
        // Opens the home route through ActionUtil.
        ActionUtil.go(getContext(), "home/index");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife views and stops event delivery once the view is gone, since the
        // handlers touch views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTastRefreshEvent(FreeTastRefreshEvent freeTastRefreshEvent) {
        // Passing false keeps the current content visible while the data reloads, instead of
        // covering it with the full loading state.
        requestData(false);
    }

    /**
     * 作用同{@link FreeTastHomeFragment#onResume()}
     * 只有在display
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again after a hide: onResume is not called for show/hide switches, so the reload
        // is done here instead.
        if (!hidden) {
            requestData(true);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skips loading for a fragment that is resumed but hidden; onHiddenChanged loads it when
        // it is shown.
        if (isAdded() && !isHidden()) {
            requestData(true);
        }
        super.onResume();
    }

    @SingleClick
    @OnClick({R.id.img_left, R.id.img_shou, R.id.tv_activity_rule, R.id.tv_go_top, R.id.tv_go_home2, R.id.tv_go_cart, R.id.circle_toolbox, R.id.img_float_window})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;
            // img_shou collapses the toolbox into the small circle, and tapping the circle expands
            // the full toolbox again.
            case R.id.img_shou:
                rllToolbox.setVisibility(View.GONE);
                circleToolbox.setVisibility(View.VISIBLE);
                break;
            case R.id.circle_toolbox:
                rllToolbox.setVisibility(View.VISIBLE);
                circleToolbox.setVisibility(View.GONE);
                break;
            case R.id.tv_activity_rule:
                ActionUtil.goWeb("mall/rule/try");
                break;
            case R.id.tv_go_top:
                // A zero-velocity fling is issued before the animated scroll back to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_go_home2:
                ActionUtil.go(getContext(), "home/index");
                break;
            case R.id.tv_go_cart:
                ActionUtil.go(getContext(), "cart/index");
                break;
            case R.id.img_float_window:
                // Reachable only after a float banner has loaded, because the image stays hidden
                // until handleData sets freeTastFloatDTO.
                ActionUtil.go(getContext(), freeTastFloatDTO.getAppUrl());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initMeasure sizes the bound banner, and initView creates the adapters
        // that initListener then uses.
        initMeasure();
        initView();
        initListener();
    }

    private void initMeasure() {
        // Example: at a density of 2, 45dp is 90px, and with a 50px status bar topHeight becomes
        // 140px.
        topHeight = DensityUtils.dp2px(getContext(), 45.0f) + ImmersionBar.getStatusBarHeight(this);
        int widthPixels = ScreenUtils.getScreenWidth(getContext());
        // The banner is made square, with both sides equal to the screen width.
        bannerView.getLayoutParams().height = widthPixels;
        bannerView.getLayoutParams().width = widthPixels;
    }

    private void requestData(boolean isShowLoading) {
        // Each source turns its own error into an empty completion, so one failed request neither
        // cancels the others nor reaches the error callback. The merged stream completes once all
        // three finish, which calls showContentState. The float source's doOnError runs upstream
        // of RxLife.toMain's switch to the main thread, which is why hideFloatWindowOnError posts
        // to the UI thread.
        Observable.merge(
                RxHttp.postEncryptJson("n6/banner/showBanner")
                        .add("position", 3)
                        .add("type", 1)
                        .asResponseList(FreeTastBannerDTO.class).onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n6/banner/showBanner")
                        .add("position", 4)
                        .add("type", 3)
                        .asResponseList(FreeTastFloatDTO.class).doOnError((OnError) info -> hideFloatWindowOnError(info)).onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n6/marketTryAct/index/new")
                        .asResponse(FreeTastHomeDTO.class).onErrorResumeWith(Observable.empty()))
                .doOnSubscribe(disposable -> showLoadingState(isShowLoading, disposable))
                .to(RxLife.toMain(this))
                .subscribe(data -> handleData(data), (OnError) info -> showContentOnError(info), () -> showContentState());
    }

    private void requestHistory() {
        // Requests the current page with 10 items per page; doFinally stops the refresh animation
        // on both success and failure.
        RxHttp.postEncryptJson("n6/marketTryAct/index/history")
                .add("pageNo", page)
                .add("pageSize", 10)
                .asResponsePageList(FreeTastHomeDTO.TryGoodsListDtoListDto.class)
                .doFinally(() -> finishLoadMore())
                .to(RxLife.toMain(this))
                .subscribe(pageList -> showHistoryPage(pageList), (OnError) info -> handleHistoryError(info));
    }

    private void handleData(Object data) throws Throwable {
        // The home payload is stored, shown, and then history is requested, so history loads only
        // after a successful home response. An empty list matches neither list branch, so it
        // leaves the banner and float image as they were.
        if (data instanceof FreeTastHomeDTO) {
            FreeTastHomeDTO freeTastHomeDTO = (FreeTastHomeDTO) data;
            this.freeTastHomeDTO = freeTastHomeDTO;
            initAdapter();
            requestHistory();
        } else if (data instanceof List && !((List) data).isEmpty() && ((List) data).get(0) instanceof FreeTastBannerDTO) {
            List<FreeTastBannerDTO> freeTastBannerDTOList = (List<FreeTastBannerDTO>) data;
            bannerView.setData(freeTastBannerDTOList, null);
            // Auto-play is enabled only for two or more banners.
            bannerView.setAutoPlayAble(freeTastBannerDTOList.size() > 1);
        } else if (data instanceof List && !((List) data).isEmpty() && ((List) data).get(0) instanceof FreeTastFloatDTO) {
            List<FreeTastFloatDTO> freeTastFloatDTOList = (List<FreeTastFloatDTO>) data;
            // Only the first float entry is used.
            freeTastFloatDTO = freeTastFloatDTOList.get(0);
            imgFloatWindow.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadNormalImage(getContext(), freeTastFloatDTO.getImg(), imgFloatWindow);
        }
    }

    private void initAdapter() {
        // A null or empty new-trial list hides its whole section; showHistoryPage later checks
        // this visibility to decide on the empty state.
        if (freeTastHomeDTO.getTryGoodsListDtoList() == null || freeTastHomeDTO.getTryGoodsListDtoList().isEmpty()) {
            llNew.setVisibility(View.GONE);
        } else {
            llNew.setVisibility(View.VISIBLE);
            freeTastNewAdapter.setItem(freeTastHomeDTO.getTryGoodsListDtoList());
            freeTastNewAdapter.notifyDataSetChanged();
        }
    }

    private void loadBannerImage(BGABanner banner, ImageView itemView, FreeTastBannerDTO model, int position) {
        ImageUtil.getInstance().loadNormalImage(getContext(), model.getImg(), itemView);
    }

    /**
     * 列表滑动时，更新标题栏透明度
     *
     * @param v         NestedScrollView
     * @param scrollX   滑动距离X
     * @param scrollY   滑动距离Y
     * @param oldScrollX 旧的ScrollX
     * @param oldScrollY 旧的ScrollY
     */
    private void updateTitleAlpha(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: with topHeight 140, scrollY 70 gives 0.5 and scrollY 140 gives 1.0; scrolling
        // further produces values above 1.0.
        float alpah = scrollY * 1.0f / topHeight;
        titleBarBgView.setAlpha(alpah);
        topView.setAlpha(alpah);
    }

    private void floatAnimation(boolean isShow) {
        // A start event that arrives while the slide is running is dropped; an end event first
        // finishes the running slide, so the bar always comes back.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            if (isShow) {
                return;
            }
            objectAnimator.end();
        }
        // Zero is the toolbar's resting translation; showing slides it 0 to 60dp to the right, and
        // hiding slides it from 60dp back to 0.
        float start = 0;
        float end = 0;
        if (isShow) {
            end = DensityUtils.dp2px(getContext(), 60.0f);
            objectAnimator = ObjectAnimator.ofFloat(llBottom, "translationX", start, end);
        } else {
            start = DensityUtils.dp2px(getContext(), 60.0f);
            objectAnimator = ObjectAnimator.ofFloat(llBottom, "translationX", start, end);
        }
        // Each slide takes 200ms.
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // end() on a running slide calls this synchronously, so the field is already null
                // before floatAnimation assigns the new animator.
                objectAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        // Resetting first makes the history request chained after the home data fetch page 1, so
        // showHistoryPage clears the old rows.
        page = 1;
        requestData(false);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Incremented before the request; handleHistoryError rolls it back if the load fails.
        page += 1;
        requestHistory();
    }

    private void showLoadingState(boolean isShowLoading, Disposable disposable) throws Throwable {
        // true covers the screen with the loading state; false shows loading while keeping the
        // content visible.
        if (isShowLoading) {
            stateFrameLayout.switchToLoadingState();
        } else {
            stateFrameLayout.switchToLoadingStateButContent();
        }
    }

    private void finishLoadMore() throws Throwable {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void showHistoryPage(PageList pageList) throws Throwable {
        // Only page 1 replaces the list; later pages append to it.
        if (page == 1) {
            freeTastHistoryAdapter.removeAll();
        }
        if (pageList.getList() != null && !pageList.getList().isEmpty()) {
            freeTastHistoryAdapter.addItemLast(pageList.getList());
            freeTastHistoryAdapter.notifyDataSetChanged();
        }
        // An empty page 1 hides the history section, but an empty later page leaves earlier rows
        // visible.
        if (freeTastHistoryAdapter.isEmpty()) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }

        // Example: on page 2 with a pageCount of 2, load-more is disabled by marking no more data.
        if (page >= pageList.getPageCount()) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
        }

        // Empty state only when both the new-trial and history sections are hidden.
        if (llHistory.getVisibility() == View.GONE && llNew.getVisibility() == View.GONE) {
            refreshLayout.finishRefreshWithNoMoreData();
            stateFrameLayout.switchToEmptyState();
        } else {
            stateFrameLayout.switchToContentState();
        }
    }

    void handleHistoryError(ErrorInfo info) throws Exception {
        // A failed load-more steps back, so page 3 failing returns to 2 and the next load-more
        // retries page 3; the content stays on screen.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
            stateFrameLayout.switchToContentState();
            return;
        }
        // A first-page failure shows the empty state even when the new-trial list has items.
        refreshLayout.finishRefreshWithNoMoreData();
        stateFrameLayout.switchToEmptyState();
    }

    void hideFloatWindowOnError(ErrorInfo info) throws Exception {
        // Runs from the network thread, so the view change is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideFloatWindow();
            }
        });
    }

    private void hideFloatWindow() {
        imgFloatWindow.setVisibility(View.GONE);
    }

    /**
     * Reached only by errors the three requests did not absorb themselves; the content state is
     * shown anyway.
     */
    void showContentOnError(ErrorInfo info) throws Exception {
        stateFrameLayout.switchToContentState();
    }

    private void showContentState() throws Throwable {
        // Called when all merged requests have finished, ending any pull-to-refresh animation.
        refreshLayout.finishRefresh();
        stateFrameLayout.switchToContentState();
    }
}
