/*
 * Shows a two-pane category screen: on the left, first-level categories fetched from the server;
 * on the right, banners and a paged goods list for the selected category. requestData fetches the
 * categories, and its success path selects the first one and calls requestRightData. Each later
 * selection (a left-row tap or a CategoryIdEvent) resets cateId, page and categoryName, clears
 * both right-hand adapters, then calls requestRightData again. Those three fields are shared state
 * read by requestRightData and showCategoryItems, so they must be set before each request. Views
 * are bound in onCreateView before initView and initListener run in onViewCreated, and EventBus
 * registration spans that same view lifetime.
 */
package com.fenrofen.becheery.ui.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CategoryDTO;
import com.fenrofen.becheery.dto.CategoryItemDTO;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.CategoryIdEvent;
import com.fenrofen.becheery.event.KeywordRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.CategoryImageAdapter;
import com.fenrofen.becheery.ui.adapter.CategoryIndexAdapter;
import com.fenrofen.becheery.ui.adapter.goods.CategoryGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.StateLayout;

import java.util.List;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class GoodsCategoryFragment extends BaseSimpleFragment implements CategoryIndexAdapter.ViewHolder.ClickListener {

    /**
     * Stays 0 until categories load; incoming ids are compared with it so that picking the shown
     * category again sends no request.
     */
    private int cateId;// 分类ID
    /**
     * The page number sent as pageNo, starting at 1. It resets to 1 on every category change,
     * loadMore increments it, and it is decremented again if that page's request fails.
     */
    private int page = 1;
    /**
     * Name of the selected category, shown in tvCategoryName only after that category's data has
     * arrived.
     */
    private String categoryName = "";

    /**
     * All three adapters are created in initView and are null until onViewCreated has run.
     */
    private CategoryIndexAdapter categoryIndexAdapter;
    private CategoryImageAdapter categoryImageAdapter;
    private CategoryGoodsAdapter categoryGoodsAdapter;

    /**
     * 根据ID定位到左边
     */
    private void initLeftItemPosition(int cateId) {
        // Selecting the category already shown does nothing, so no duplicate request is sent.
        if (this.cateId == cateId) {
            return;
        }
        // Linear search for the row whose id matches. If none does, index stays -1 and nothing
        // changes, e.g. for an id that is not in the loaded list.
        int index = -1;
        for (int i = 0; i < categoryIndexAdapter.getDatas().size(); i++) {
            if (categoryIndexAdapter.getDatas().get(i).getId() == cateId) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            // State is updated before the clear-and-request steps because requestRightData reads
            // cateId and page.
            this.cateId = cateId;
            page = 1;
            categoryName = categoryIndexAdapter.getItem(index).getName();
            // 设置选中项
            toggleSelection(index);
            // 清除顶部广告
            categoryImageAdapter.removeAll();
            // Notifying right after removeAll makes the old category's banners vanish while the
            // new request is still pending.
            categoryImageAdapter.notifyDataSetChanged();
            // 清除商品列表
            categoryGoodsAdapter.removeAll();
            categoryGoodsAdapter.notifyDataSetChanged();
            // 类目名称
            tvCategoryName.setVisibility(View.GONE);
            // 加载右边数据
            requestRightData();
            // 滚动到相应position
            rcLeft.smoothScrollToPosition(index);
        }
    }

    /**
     * 定位到左边默认位置
     */
    private void defaultLeftItemPosition() {
        // Returns while no category has loaded yet, since get(0) needs a non-empty list.
        if (categoryIndexAdapter.getDatas().isEmpty() || cateId == categoryIndexAdapter.getDatas().get(0).getId()) {
            return;
        }
        // Same reset sequence as initLeftItemPosition, but fixed to the first category.
        cateId = categoryIndexAdapter.getDatas().get(0).getId();
        page = 1;
        categoryName = categoryIndexAdapter.getItem(0).getName();
        // 设置选中项
        toggleSelection(0);
        // 清除顶部广告
        categoryImageAdapter.removeAll();
        categoryImageAdapter.notifyDataSetChanged();
        // 清除商品列表
        categoryGoodsAdapter.removeAll();
        categoryGoodsAdapter.notifyDataSetChanged();
        // 类目名称
        tvCategoryName.setVisibility(View.GONE);
        // 加载右边数据
        requestRightData();
        // 滚动到相应position
        rcLeft.smoothScrollToPosition(0);
    }

    /**
     * 加载更多
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Advances page before requesting so the next page is sent; requestRightData's error
        // handler rolls it back if the request fails.
        page++;
        requestRightData();
    }

    /**
     * 加购
     */
    private void addToCart(final int position, final GoodsDTO goodsDTO) {
        // Users who are not logged in are routed to login with a from marker instead of seeing the
        // SKU picker.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin")
                    .withString("from", "category/index")
                    .greenChannel()
                    .navigation();
        } else {
            // The context is cast to AppCompatActivity, so the host activity must be one.
            SkuPop skuPop = new SkuPop((AppCompatActivity) getContext(), goodsDTO.getGoodsId());
            skuPop.show();

            skuPop.setCallBack(new SkuPop.CallBack() {
                @Override
                public void confirm(int goodsNum, int goodsId, int skuId, int typeId) {
                    // Posts the goods, quantity, SKU and type picked in the popup. The result
                    // arrives on the main thread and is tied to this fragment's lifecycle, and on
                    // success a CartChangeEvent notifies other subscribers.
                    RxHttp.postEncryptJson("n2/marketCart/addCart")
                            .add("goodsId", goodsId)
                            .add("goodsNum", goodsNum)
                            .add("skuId", skuId)
                            .add("goodsType", typeId)
                            .asResponse(Object.class)
                            .to(com.rxjava.rxlife.RxLife.toMain(GoodsCategoryFragment.this))
                            .subscribe(result -> {
                                EventBus.getDefault().post(new CartChangeEvent());
                                ToastUtils.show("加购成功");
                            }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
                }

                // Only confirm triggers a request; the other popup callbacks are empty here.
                @Override
                public void buy(int goodsNum, int goodsId, int skuId, int goodsType) {
                }

                @Override
                public void disappear(int goodsNum, int goodsId, int skuId, int goodsType) {
                }

                @Override
                public void cart(int goodsNum, int goodsId, int skuId, int goodsType) {
                }
            });
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 刷新监听
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        // item点击监听
        categoryGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            // Tapping a goods row opens the detail route with that row's goodsId.
            @Override
            public void onItemClick(View view, int position, GoodsDTO goodsDTO) {
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", goodsDTO.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO goodsDTO) {
            }
        });
        // 广告的监听
        categoryImageAdapter.setOnItemClickListener(new OnItemClickListener<CategoryItemDTO.MarketCategoryBannerListBean>() {
            // A banner tap passes the banner's appUrl to ActionUtil.go.
            @Override
            public void onItemClick(View view, int position, CategoryItemDTO.MarketCategoryBannerListBean marketCategoryBannerListBean) {
                // 调转跳转
                ActionUtil.go(getContext(), marketCategoryBannerListBean.getAppUrl());
            }

            @Override
            public void onItemLongClick(View view, int position, CategoryItemDTO.MarketCategoryBannerListBean marketCategoryBannerListBean) {
            }
        });
        // 加入购物车监听
        categoryGoodsAdapter.setOnCartListener((position, goods) -> {
            // 加购
            addToCart(position, goods);
        });
    }

    /**
     * CategoryIndexAdapter calls this when a left row is tapped. It runs the same
     * reset-and-request sequence as initLeftItemPosition for that position.
     */
    @Override
    public void onItemClicked(int position) {
        // 没有发生变化就不执行
        if (cateId == categoryIndexAdapter.getItem(position).getId()) {
            return;
        }

        // 变量
        cateId = categoryIndexAdapter.getItem(position).getId();
        page = 1;
        categoryName = categoryIndexAdapter.getItem(position).getName();
        // 设置选中项
        toggleSelection(position);
        // 清除顶部广告
        categoryImageAdapter.removeAll();
        categoryImageAdapter.notifyDataSetChanged();
        // 清除商品列表
        categoryGoodsAdapter.removeAll();
        categoryGoodsAdapter.notifyDataSetChanged();
        // 类目名称
        tvCategoryName.setVisibility(View.GONE);
        // 加载数据
        requestRightData();
        // 滚动到相应position
        rcLeft.smoothScrollToPosition(position);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 一级类目列表
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(getContext());
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcLeft.setLayoutManager(leftLayoutManager);
        // Item spacing of 5dp is converted to pixels for the left list; the two right-hand lists
        // use 10dp.
        rcLeft.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        categoryIndexAdapter = new CategoryIndexAdapter(getContext(), this);
        rcLeft.setAdapter(categoryIndexAdapter);
        // 分类页顶部图片
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(getContext());
        imageLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcImage.setLayoutManager(imageLayoutManager);
        rcImage.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        categoryImageAdapter = new CategoryImageAdapter(getContext());
        rcImage.setAdapter(categoryImageAdapter);
        // 商品列表
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(getContext());
        goodsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcGoods.setLayoutManager(goodsLayoutManager);
        rcGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        categoryGoodsAdapter = new CategoryGoodsAdapter(getContext());
        rcGoods.setAdapter(categoryGoodsAdapter);
        // 默认关键字
        tvDefaultWord.setText((String) PreUtils.get("default_word", ""));
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() throws Throwable {
        // unbind sets refreshLayout to null, so this check covers a request that finishes after
        // the view is gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 展示分类数据
     */
    private void showCategoryItems(CategoryItemDTO categoryItemVO) throws Throwable {
        // Runs for every successful right-side response, whether it is the first page or a later
        // one.
        stateLayout.showContent();
        // 类目名称
        tvCategoryName.setVisibility(View.VISIBLE);
        // The name was hidden when the selection changed and reappears only now that data for it
        // has loaded.
        tvCategoryName.setText(categoryName);
        // 分类顶部广告与商品列表
        if (page == 1) {
            // 广告
            categoryImageAdapter.removeAll();
            // Banners are replaced only on page 1. A null or empty banner list leaves the adapter
            // empty, which hides rcImage below.
            if (categoryItemVO.getMarketCategoryBannerList() != null && !categoryItemVO.getMarketCategoryBannerList().isEmpty()) {
                categoryImageAdapter.setItem(categoryItemVO.getMarketCategoryBannerList());
            }
            categoryImageAdapter.notifyDataSetChanged();
            // 商品
            categoryGoodsAdapter.setItem(categoryItemVO.getPageResult().getData());
        } else {
            // 商品
            categoryGoodsAdapter.addItemLast(categoryItemVO.getPageResult().getData());
        }
        // Page 1 replaces the goods and later pages append to them; this single notify covers both
        // cases.
        categoryGoodsAdapter.notifyDataSetChanged();
        // 广告和商品列表的显示与否
        rcImage.setVisibility(categoryImageAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        rcGoods.setVisibility(categoryGoodsAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty state appears only when both banners and goods are empty.
        if (categoryImageAdapter.isEmpty() && categoryGoodsAdapter.isEmpty()) {
            stateLayout.showEmpty();
        }
        // 判断是否还有下一页
        if (categoryItemVO.getPageResult() != null && page >= categoryItemVO.getPageResult().getPageCount()) {
            // Example: with pageCount 3, page 3 gives the no-more-data state, which stops further
            // load-more; page 2 only ends the current load.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * When hasRequestedOnCreate is true (resume, unhide), the fetch is skipped if categories are
     * already loaded. When it is false (account refresh), the list is always fetched again.
     */
    private void requestData(boolean hasRequestedOnCreate) {
        // 判断是否需要加载数据
        if (hasRequestedOnCreate && categoryIndexAdapter.getItemCount() > 0) {
            return;
        }
        // On success, onCategoriesLoaded replaces the left list; on failure, only a toast is
        // shown.
        RxHttp.postEncryptJson("n1/marketCategoryFront/selectFrontList")
                .asResponseList(CategoryDTO.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(categoryVOS -> onCategoriesLoaded(categoryVOS),
                        (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * Failed category and add-to-cart requests only show the message.
     */
    static void showErrorToast(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void onCategoriesLoaded(List<CategoryDTO> categoryVOS) throws Throwable {
        // Replaces the whole left list and resets the selection to the first entry, so a refetch
        // discards any earlier choice.
        categoryIndexAdapter.setItem(categoryVOS);
        categoryIndexAdapter.notifyDataSetChanged();
        //一级分类
        categoryName = categoryIndexAdapter.getItem(0).getName();
        cateId = categoryIndexAdapter.getItem(0).getId();
        page = 1;
        toggleSelection(0);
        // 加载右边数据
        requestRightData();
    }

    /**
     * 加载一级类目下的数据
     */
    private void requestRightData() {
        // Requests one page of 20 goods plus banners for cateId. doFinally stops the refresh
        // indicator after success or failure alike.
        RxHttp.postEncryptJson("n1/marketCategoryFront/selectFrontGoodsDetail")
                .add("id", cateId)
                .add("pageNo", page)
                .add("pageSize", 20)
                .asResponse(CategoryItemDTO.class)
                .doFinally(() -> stopRefreshing())
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(categoryItemVO -> showCategoryItems(categoryItemVO),
                        (OnError) errorInfo -> {
                            // A failed load-more undoes the page increment so the next attempt
                            // retries that page; for example, a failing page 3 drops back to 2. A
                            // failed first page keeps page at 1.
                            if (page > 1) {
                                page--;
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.show(errorInfo.getErrorMsg());
                        });
    }

    /**
     * 选中项
     */
    private void toggleSelection(int selection) {
        // Clears the earlier selection before marking the new row.
        categoryIndexAdapter.clearSelection();
        categoryIndexAdapter.toggleSelection(selection);
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark icons, tagged category_tab.
        ImmersionBar.with(this)
                .addTag("category_tab")
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // View binding and EventBus registration happen here and are both undone in onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化视图
        initView();
        // 初始化监听器
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, categories are loaded only if none are present yet.
        if (!hidden) {
            requestData(true);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skips loading while the fragment is hidden; onHiddenChanged loads it once the fragment
        // is shown.
        if (isAdded() && !isHidden()) {
            requestData(true);
        }
        super.onResume();
    }

    /**
     * An id of 0 or more selects that category; a negative id goes back to the first category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryIdEvent(CategoryIdEvent event) {
        // 定位左边数据
        if (event.getId() > -1) {
            initLeftItemPosition(event.getId());
        } else {
            defaultLeftItemPosition();
        }
    }

    /**
     * An account change always fetches the category list again, which resets the selection to the
     * first entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        // 加载数据
        requestData(false);
    }

    /**
     * Rereads the stored default keyword; it falls back to an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordRefreshEvent(KeywordRefreshEvent event) {
        // 默认关键字
        tvDefaultWord.setText((String) PreUtils.get("default_word", ""));
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null, and unregistering here stops events from
        // reaching handlers that use them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Opens the search page.
     */
    @OnClick(R.id.ll_search)
    @SingleClick
    public void onViewClicked(View view) {
        // 跳转搜索页面
        ARouter.getInstance().build("/becheery/appSearch").navigation();
    }

    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * These fields are filled by GoodsCategoryFragment_ViewBinding when ButterKnife.bind runs, and
     * set to null on unbind.
     */
    @BindView(R.id.rc_left)
    RecyclerView rcLeft;
    @BindView(R.id.rc_image)
    RecyclerView rcImage;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_default_word)
    TextView tvDefaultWord;
}
