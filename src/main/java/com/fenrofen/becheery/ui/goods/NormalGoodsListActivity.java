/*
 * Shows a two-column grid of goods matching a search word, loaded twenty per page from the
 * encrypted search endpoint, with tabs for default, sales and price order. onCreate binds the
 * views, shows the word, wires the refresh, load-more and item listeners, then requests page one.
 * Every request goes through requestData, which reads the shared page, searchType and title
 * fields, so callers set those before calling it. showPageData replaces the list on page one and
 * appends on later pages, while showErrorState undoes the page step of a failed load-more. Tapping
 * the price tab alternates ascending and descending order; add2Cart sends guests to login and
 * others through a SKU pop before posting to the cart.
 */
package com.fenrofen.becheery.ui.goods;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.EtRemoveEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/goodsList", extras = RouterExtras.EXTRA_COMMON)
public class NormalGoodsListActivity extends BaseIBarActivity {

    /**
     * Values sent as orderByType by requestData; the price values also choose the arrow tint in
     * switchImagePrice.
     */
    public static final int TYPE_DEFAULT = 0;/// 默认排序
    public static final int TYPE_SALES_DESC = 1; ///销量排序
    public static final int TYPE_PRICE_ASC = 3; ///价格升序排序
    public static final int TYPE_PRICE_DESC = 4; ///价格降序排序
    /**
     * Order sent with every request; the default and sales tabs set their own value and the price
     * tab sets a price order.
     */
    private int searchType = TYPE_DEFAULT;
    /**
     * Last price order chosen, or -1 while another tab is active; the price tab toggles from this
     * value, and the other tabs reset it to -1 so the next price tap starts ascending.
     */
    private int cachePriceType = -1;


    /**
     * Search word, filled from the "title" intent extra by
     * NormalGoodsListActivity$$ARouter$$Autowired; shown in the search bar and sent as goodsName.
     */
    @Autowired(name = "title")
    String title;

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.tv_search_word)
    TextView tvSearchWord;
    @BindView(R.id.tv_sort_sythesize)
    BLTextView tvSortSythesize;
    @BindView(R.id.tv_sort_sale)
    BLTextView tvSortSale;
    @BindView(R.id.tv_sort_price)
    BLTextView tvSortPrice;
    @BindView(R.id.img_price_up)
    ImageView imgPriceUp;
    @BindView(R.id.img_price_down)
    ImageView imgPriceDown;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private GoodsAdapter goodsAdapter;

    /**
     * One-based page of the latest request; showPageData and showErrorState read it when the
     * response arrives, so it must still hold the page that was asked for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);

        ButterKnife.bind(this);

        initTitle();

        initView();

        // Must follow initView, because the listeners are set on goodsAdapter, which initView
        // creates.
        initListener();

        // First page in the default order; page already starts at 1.
        requestData(false);
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0010");
        super.onResume();
    }


    private void initTitle() {
        // Shows the search word; a null title leaves the text empty.
        tvSearchWord.setText(this.title);
    }

    private void initView() {
        tvSortSythesize.setSelected(true);
        tvSortSale.setSelected(false);
        tvSortPrice.setSelected(false);

        // Turned off so the list does not take part in nested scrolling with the enclosing scroll
        // view.
        rcList.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcList.setLayoutManager(gridLayoutManager);
        rcList.addItemDecoration(new SpaceItemDecoration(this, 2, 9));
        goodsAdapter = new GoodsAdapter(this);
        rcList.setAdapter(goodsAdapter);
    }

    private void initListener() {
        // Pull-to-refresh restarts at page one, while load-more moves to the next page before
        // requesting it.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        goodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void onCart(ImageView view, int position, GoodsDTO model) {
                // Only the goods id is passed on; the SKU pop in add2Cart collects the amount and
                // SKU.
                add2Cart(model.getGoodsId());
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                // Counts the tap on the server; success and failure are both ignored, and
                // navigation to the detail page does not wait for it.
                RxHttp.getEncrypt("n1/marketSearch/addSearchNum")
                        .add("goodsId", model.getGoodsId())
                        .asResponse(Object.class)
                        .to(RxLife.toMain(NormalGoodsListActivity.this))
                        .subscribe(succ -> { }, (OnError) info -> { });
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {

            }
        });
    }

    @SingleClick
    @OnClick({R.id.img_left, R.id.img_delete, R.id.tv_sort_sythesize, R.id.tv_sort_sale, R.id.ll_price, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // No break: after posting the clear event, the delete button falls through and
                // opens the search page, as the back arrow and the search bar do.
                EventBus.getDefault().post(new EtRemoveEvent());
            case R.id.img_left:
            case R.id.ll_search:
                // Opens search with no transition and finishes this screen only in onArrival, once
                // search has been reached.
                ARouter.getInstance().build("/becheery/appSearch")
                        .withTransition(0, 0)
                        .navigation(this, new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {

                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {

                            }
                        });
                break;
            // Each sort tab selects itself, resets to page one, requests, updates the price arrows
            // and scrolls back to the top.
            case R.id.tv_sort_sythesize:
                tvSortSythesize.setSelected(true);
                tvSortSale.setSelected(false);
                tvSortPrice.setSelected(false);
                searchType = TYPE_DEFAULT;
                cachePriceType = -1;
                page = 1;
                requestData(false);
                switchImagePrice(searchType);
                // Zero-velocity fling followed by a smooth scroll to the top, so the new first
                // page is seen from its start.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_sort_sale:
                tvSortSythesize.setSelected(false);
                tvSortSale.setSelected(true);
                tvSortPrice.setSelected(false);
                searchType = TYPE_SALES_DESC;
                cachePriceType = -1;
                page = 1;
                requestData(false);
                switchImagePrice(searchType);
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_price:
                tvSortSythesize.setSelected(false);
                tvSortSale.setSelected(false);
                tvSortPrice.setSelected(true);
                // Example: the first tap (-1) gives ascending, the second descending, the third
                // ascending again; after another tab resets the value to -1, the next tap starts
                // ascending.
                if (cachePriceType == -1 || cachePriceType == TYPE_PRICE_DESC) {
                    cachePriceType = TYPE_PRICE_ASC;
                    searchType = TYPE_PRICE_ASC;
                    page = 1;
                    requestData(false);
                } else if (cachePriceType == TYPE_PRICE_ASC) {
                    cachePriceType = TYPE_PRICE_DESC;
                    searchType = TYPE_PRICE_DESC;
                    page = 1;
                    requestData(false);
                }
                // Tints the arrows for the order now in effect.
                switchImagePrice(searchType);
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // The refresh animation is ended by requestData's doFinally, not here.
        this.page = 1;
        requestData(true);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Advanced before the request; showErrorState steps it back if this page fails to load.
        this.page++;
        requestData(true);
    }

    private void requestData(boolean isLoading) {
        // Sends the title, order, page and a page size of 20; RxLife delivers the result on the
        // main thread, tied to this activity's lifecycle, to showPageData or showErrorState.
        RxHttp.postEncryptJson("n1/marketSearch/search")
                .add("goodsName", title)
                .add("orderByType", searchType)
                .add("pageNo", page)
                .add("pageSize", 20)
                .asResponsePageList(GoodsDTO.class)
                .doFinally(() -> {
                    // Runs after success, failure or disposal, so the pull-to-refresh spinner
                    // stops in each case.
                    this.finishRefreshing();
                })
                .to(RxLife.toMain(this))
                .subscribe(pagedList -> showPageData(pagedList), (OnError) info -> showErrorState(info));
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    private void showPageData(PageList<GoodsDTO> data) {
        // Example: with pageCount 3, pages 1 and 2 allow further loading and page 3 marks no more
        // data.
        if (this.page >= data.getPageCount()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Page one, whether from a refresh or a sort change, replaces the list instead of
        // appending to it.
        if (this.page == 1) {
            goodsAdapter.removeAll();
        }

        if (!data.getList().isEmpty()) {
            goodsAdapter.addItemLast(data.getList());
        }

        goodsAdapter.notifyDataSetChanged();

        // The empty state shows only when no goods are loaded at all, such as a first page with an
        // empty list.
        if (!goodsAdapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
    }

    void showErrorState(ErrorInfo info) {
        // A failed later page rolls the page back and keeps the loaded goods; any other failure
        // shows the empty state.
        if (page > 1) {
            page--;
            // Ends the load-more spinner that loadNextPage started.
            refreshLayout.finishLoadMore();
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * A failed click count after adding to the cart only shows the message.
     */
    static void showErrorToast(ErrorInfo info) {
        ToastUtils.show(info.getErrorMsg());
    }

    private void setTint(ImageView imageView, int cid, int tid) {
        // Wraps the drawable tid so it can be tinted, tints it with the colour resource cid and
        // sets it on the given view.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, tid));
        DrawableCompat.setTint(drawable, getResources().getColor(cid));
        imageView.setImageDrawable(drawable);
    }

    /*默认排序（综合）及销量排序图标需要同时灰色*/
    private void switchImagePrice(int type) {
        // The chosen price direction turns red and the other grey; default and sales order turn
        // both grey, and any other value leaves the arrows as they are.
        switch (type) {
            case TYPE_PRICE_ASC: //升序
                setTint(imgPriceUp, R.color._red, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._black3, R.drawable.ic_price_down);
                break;
            case TYPE_DEFAULT:   //综合
            case TYPE_SALES_DESC: //销量
                setTint(imgPriceUp, R.color._black3, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._black3, R.drawable.ic_price_down);
                break;
            case TYPE_PRICE_DESC://降序
                setTint(imgPriceUp, R.color._black3, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._red, R.drawable.ic_price_down);
                break;
        }
    }

    /**
     * 返回 重定向至搜索页面
     */
    @Override
    public void onBackPressed() {
        // Back goes to the search page rather than the previous screen; unlike onViewClicked, this
        // screen finishes at once without waiting for arrival.
        ARouter.getInstance().build("/becheery/appSearch")
                .withTransition(0, 0)
                .navigation(this);
        finish();
    }

    final void add2Cart(int goodsId) {
        // Guests are sent to login, marked as coming from goodsList; greenChannel skips ARouter
        // interceptors.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin")
                    .withString("from", "goodsList")
                    .greenChannel()
                    .navigation();
            return;
        }

        SkuPop skuPop = new SkuPop(this, goodsId);
        skuPop.show();
        skuPop.setCallBack(new SkuPop.CallBack() {
            @Override
            public void confirm(int num, int popGoodsId, int skuId, int goodsType) {
                // Posts the goodsId given to add2Cart, not the pop's popGoodsId; num, skuId and
                // goodsType come from the pop.
                RxHttp.postEncryptJson("n2/marketCart/addCart")
                        .add("goodsId", goodsId)
                        .add("goodsNum", num)
                        .add("skuId", skuId)
                        .add("goodsType", goodsType)
                        .asResponse(Object.class)
                        .doFinally(() -> recordSearchNum(goodsId))
                        .to(RxLife.toMain(NormalGoodsListActivity.this))
                        .subscribe(ok -> {
                            // Posts a cart-change event to EventBus subscribers; a failed add is
                            // dropped without a message.
                            EventBus.getDefault().post(new CartChangeEvent());
                            ToastUtils.show("加购成功");
                        }, (OnError) info -> { });
            }

            /**
             * 上报商品搜索点击次数
             */
            private void recordSearchNum(int goodsId) {
                // Unlike the count sent on an item tap, a failure here shows its message.
                RxHttp.getEncrypt("n1/marketSearch/addSearchNum")
                        .add("goodsId", goodsId)
                        .asResponse(Object.class)
                        .to(RxLife.toMain(NormalGoodsListActivity.this))
                        .subscribe(ok -> {
                        }, (OnError) info -> ToastUtils.show(info.getErrorMsg()));
            }

            // This screen does not handle the pop's other actions.
            @Override
            public void buy(int num, int goodsId, int skuId, int goodsType) {

            }

            @Override
            public void cart(int num, int goodsId, int skuId, int goodsType) {

            }

            @Override
            public void disappear(int num, int goodsId, int skuId, int goodsType) {

            }
        });
    }

    /**
     * Add-to-cart failures from the list are dropped, as the SKU pop's confirm does.
     */
    static void onAddCartError(ErrorInfo info) {
    }

    /**
     * The click count of an item tap is best effort: its failures are dropped.
     */
    static void onSearchNumError(ErrorInfo info) {
    }
}
