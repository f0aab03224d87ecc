/*
 * Shows the goods a coupon applies to in a two-column paged list, with a coupon card, sort tabs,
 * price-range chips and a bottom bar of cart totals. Every list reload goes through requestData,
 * which sends the shared state fields title, searchType, page, priceArea and couponId.
 * bindCouponData then refreshes the card, chips and list, and when the list has items it requests
 * the cart totals through requestDiffDiscount. Sort taps, chip taps, pull-to-refresh, coupon
 * receipt and search edits each reset page to 1 before reloading, while load-more increments it.
 * Adding to the cart opens a SKU popup and, on success, refreshes the totals.
 */
package com.fenrofen.becheery.ui.goods;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.ActivityStack;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.dto.CouponGoodsDiffFeeDTO;
import com.fenrofen.becheery.dto.Goods2CouponDTO;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.PriceListAdapter;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.GlobalLayoutListener;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Reached through the ARouter path "/becheery/goodsList2Coupon". couponId is sent with the list,
 * totals and cart-by-coupon requests, and title seeds the search box.
 */
@Route(path = "/becheery/goodsList2Coupon", extras = RouterExtras.EXTRA_COMMON)
public class CouponGoodsListActivity extends BaseIBarActivity {
    /**
     * 综合排序
     */
    public static final int TYPE_DEFAULT = 1;
    /**
     * 销量
     */
    public static final int TYPE_SALES_DESC = 2;
    /**
     * 低到高
     */
    public static final int TYPE_PRICE_ASC = 3;
    /**
     * 高到低
     */
    public static final int TYPE_PRICE_DESC = 4;

    @BindView(R.id.et_search)
    EditText etSearch;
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

    @BindView(R.id.rl_fee_bottom)
    RelativeLayout rlFeeBottom;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;

    @BindView(R.id.rc_prices)
    RecyclerView rcPrices;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_get)
    BLTextView tvGet;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_prices)
    LinearLayout llPrices;

    /**
     * Starting search text. onLayoutChanged overwrites it, and requestData sends it as goodsName,
     * sending an empty string in place of null or empty.
     */
    @Autowired(name = "title")
    String title;
    /**
     * The coupon being browsed. It stays 0 unless the caller supplies the "couponId" extra.
     */
    @Autowired(name = "couponId")
    int couponId;

    private GoodsAdapter goodsAdapter;
    private PriceListAdapter priceListAdapter;

    /**
     * Current sortType sent to the server, one of the TYPE_ constants. The price tab alternates it
     * between TYPE_PRICE_ASC and TYPE_PRICE_DESC by way of cachePriceType, which is -1 while a
     * non-price sort is active.
     */
    private int searchType = TYPE_DEFAULT;
    //价格升序  TYPE_PRICE_ASC；价格降序 TYPE_PRICE_DESC
    private int cachePriceType = -1;

    /**
     * One-based page number for requestData. Load-more increments it before requesting, and
     * showErrorAndEmpty steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Price range code from selectPriceArea: 1 to 4 for a chip, or -1 for all prices, in which
     * case the parameter is left out of the request.
     */
    private int priceArea = -1;

    /**
     * Last list response. The tv_get click reads its received flag and coupon id.
     */
    private Goods2CouponDTO goods2CouponDTO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods_list);
        // Views must be bound before the init steps below touch them.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
        // Non-silent, so the first load shows the full loading state.
        requestData(false);

    }


    private void initTitle() {
        etSearch.setText(title);
    }

    private void initView() {
        // The coupon card keeps a 331:90 width-to-height ratio over the screen width less 40dp.
        // For example, a 1080px screen where 40dp is 120px gives (1080 - 120) * 90 / 331 = 261px
        // of height.
        int screen = ScreenUtils.getScreenWidth(this);
        int itemWidth = (int) ((screen - DensityUtils.dpToPx(this, 40.0F)) * 90.0 / 331.0);
        llCard.getLayoutParams().height = itemWidth;

        // The default sort tab starts selected, matching the initial searchType TYPE_DEFAULT.
        tvSortSythesize.setSelected(true);
        // With nested scrolling off, the grid does not pass its scrolling to a nested-scrolling
        // parent.
        rcList.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcList.setLayoutManager(gridLayoutManager);
        rcList.addItemDecoration(new GridSpaceItemDecoration(this, 2, 9));
        goodsAdapter = new GoodsAdapter(this);
        rcList.setAdapter(goodsAdapter);

        // Price-range chips scroll horizontally with 10dp gaps between them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcPrices.setLayoutManager(layoutManager);
        rcPrices.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 10.0F)));
        priceListAdapter = new PriceListAdapter(this);
        rcPrices.setAdapter(priceListAdapter);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // A chip tap hands back its position and label, and selectPriceArea turns the label into a
        // price range code.
        priceListAdapter.setOnPriceClickListener((pos, text) -> selectPriceArea(pos, text));

        // Pull-to-refresh and load-more both request silently, so the state layout is not switched
        // to loading over the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestData(true);
        });

        // Load-more advances the page first, so bindCouponData appends the new page instead of
        // clearing the adapter.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            requestData(true);
        });

        Window window = getWindow();
        // Search text is applied when this listener reports isShowKeyboard false, which reloads through
        // onLayoutChanged. The IME search action only hides the soft input.
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(window.getDecorView(), (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight) -> {
                    if (!isShowKeyboard) {
                        onLayoutChanged();
                    }
                }));

        // On touch-down the cursor is shown at the end of the text. Returning false lets the
        // EditText still handle the touch normally.
        etSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etSearch.setCursorVisible(true);
                etSearch.setSelection(etSearch.getText().length());
            }
            return false;
        });

        // Returning false leaves the default IME handling in place after the keyboard is hidden.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ActivityStack.getInstance().hideSoftInput(CouponGoodsListActivity.this);
            }
            return false;
        });

        goodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {

            @SingleClick
            @Override
            public void onCart(ImageView imageView, int pos, GoodsDTO data) {
                // Only the goods id of the tapped item reaches add2Cart.
                add2Cart(data.getGoodsId());
            }

        });

        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View v, int position, GoodsDTO model) {
                // The view-count request is fired before navigation, and its result is ignored.
                addSearchNum(model.getGoodsId());
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View v, int position, GoodsDTO model) {

            }
        });
    }

    /**
     * Reports a view of the goods to the server. Both the success and error handlers are empty, so
     * nothing is shown either way, and RxLife ties the call to this activity's lifecycle.
     */
    final void addSearchNum(int goodsId) {
        RxHttp.getEncrypt("n1/marketSearch/addSearchNum")
                .add("goodsId", goodsId)
                .asResponse(Object.class).to(com.rxjava.rxlife.RxLife.toMain(this)).subscribe(o -> {
                }, (OnError) errorInfo -> {
                });
    }

    @OnClick({R.id.img_left, R.id.tv_sort_sythesize, R.id.tv_sort_sale, R.id.ll_price, R.id.img_delete_text,
            R.id.tv_goto_cart, R.id.tv_get})
    @SingleClick
    public void onViewClicked(View view) {
        // Each sort tab selects itself, clears the other tabs, resets to page 1 and reloads
        // silently, then recolours the price arrows.
        switch (view.getId()) {
            case R.id.img_delete_text:
                etSearch.setText("");
                ActivityStack.getInstance().hideSoftInput(this);
                break;
            case R.id.tv_sort_sythesize:
                tvSortSythesize.setSelected(true);
                tvSortSale.setSelected(false);
                tvSortPrice.setSelected(false);
                searchType = TYPE_DEFAULT;
                // Leaving the price sort clears cachePriceType, so the next price tap starts
                // ascending again.
                cachePriceType = -1;
                page = 1;
                requestData(true);
                switchImagePrice(searchType);
                break;
            case R.id.tv_sort_sale:
                tvSortSythesize.setSelected(false);
                tvSortSale.setSelected(true);
                tvSortPrice.setSelected(false);
                searchType = TYPE_SALES_DESC;
                cachePriceType = -1;
                page = 1;
                requestData(true);
                switchImagePrice(searchType);
                break;
            case R.id.ll_price:
                tvSortSythesize.setSelected(false);
                tvSortSale.setSelected(false);
                tvSortPrice.setSelected(true);
                // The first price tap, or a tap after descending, sorts ascending; a tap while
                // ascending sorts descending. For example, three taps in a row give ascending,
                // descending, ascending.
                if(cachePriceType == -1 || cachePriceType == TYPE_PRICE_DESC){
                    cachePriceType = TYPE_PRICE_ASC;
                    searchType = TYPE_PRICE_ASC;
                    page = 1;
                    requestData(true);
                }else if(cachePriceType == TYPE_PRICE_ASC){
                    cachePriceType = TYPE_PRICE_DESC;
                    searchType = TYPE_PRICE_DESC;
                    page = 1;
                    requestData(true);
                }
                switchImagePrice(searchType);
                break;
            case R.id.tv_get:
                // A coupon already received only gets a toast. Otherwise the coupon id from the
                // last list response is claimed.
                if(goods2CouponDTO.getIsReceived() > 0)
                    common.widget.toast.ToastUtils.show("您已经领取过啦，请把机会留给别人吧");
                else
                    receiveCoupon(goods2CouponDTO.getCouponId());
                break;
            case R.id.img_left:
                super.onBackPressed();
                break;
            case R.id.tv_goto_cart:
                // Loading overlays the content while the request runs. doFinally restores the
                // content state after either outcome, and success opens the cart.
                RxHttp.getEncrypt("n2/marketCart/updateCartByCoupon")
                        .add("couponId",couponId)
                        .asResponse(String.class)
                        .doOnSubscribe(disposable -> showLoadingWithContent(disposable)).doFinally(() -> showContentStateOnUi())
                        .to(com.rxjava.rxlife.RxLife.toMain(this)).subscribe(str -> goToCart(str),
                                (OnError) errorInfo -> common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg()));
                break;
        }
    }

    /**
     * Claims the coupon with getType 1. Only the loading overlay is shown on start;
     * showErrorAndContent removes it on failure, and onReceiveSuccess reloads the list.
     */
    private void receiveCoupon(int couponId) {
        RxHttp.getEncrypt("n1/marketCoupon/receiveCoupon")
                .add("getType", 1)
                .add("couponId", couponId)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> showLoadingWithContentOnReceive(disposable))
                .to(com.rxjava.rxlife.RxLife.toMain(this)).subscribe(list -> onReceiveSuccess(list),
                        (OnError) errorInfo -> showErrorAndContent(errorInfo));
    }

    private void onReceiveSuccess(List list) throws Throwable {
        common.widget.toast.ToastUtils.show("领取成功，将在1分钟内到账");
        // Reloads page 1 silently, so bindCouponData re-reads the received flag and updates
        // tv_get.
        page = 1;
        requestData(true);
    }

    private void showLoadingWithContentOnReceive(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void selectPriceArea(int position, String text) {
        // Clears the other chip selections, so only the tapped chip stays selected.
        toggleSelection(position);
        rcPrices.scrollToPosition(position);
        // Maps the label's leading text to a range code: "全部" gives -1, "0" gives 1, "10" gives 2,
        // "20" gives 3 and "50" gives 4. The "0" check cannot catch "10~20元", because that label
        // starts with "1". A label that matches none of these leaves priceArea unchanged.
        if (text.startsWith("全部")) {
            priceArea = -1;
        } else if (text.startsWith("0")) {
            priceArea = 1;
        } else if (text.startsWith("10")) {
            priceArea = 2;
        } else if (text.startsWith("20")) {
            priceArea = 3;
        } else if (text.startsWith("50")) {
            priceArea = 4;
        }
        // The list reloads silently from page 1 with the new range.
        page = 1;
        requestData(true);
    }

    /**
     * Hides the cursor and takes the current text as the search term. Blank or whitespace-only
     * text becomes "", which lists all goods; other text is kept untrimmed. It then reloads page 1
     * non-silently, so the loading state is shown.
     */
    private void onLayoutChanged() {
        etSearch.setCursorVisible(false);
        if (etSearch.getText() != null && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            title = etSearch.getText().toString();
        } else {
            title = "";
        }
        page = 1;
        requestData(false);
    }

    /**
     * Fetches one page of 20 coupon goods using the current search, sort, page and price range.
     * When silent is false, the state layout switches to loading on subscribe. finishRefresh runs
     * after success or failure, and the result goes to bindCouponData or to showErrorAndEmpty.
     */
    private void requestData(boolean silent) {
        // The three-argument add includes priceArea only when it is above -1, so the all-prices
        // choice sends no range.
        RxHttp.postEncryptJson("n1/marketCoupon/couponGoodsList")
                .add("goodsName", !TextUtils.isEmpty(title) ? title : "")
                .add("sortType", searchType)
                .add("pageNo", page)
                .add("pageSize", 20)
                .add("priceArea", priceArea, priceArea > -1)
                .add("couponId", couponId)
                .asResponse(Goods2CouponDTO.class)
                .doOnSubscribe(disposable -> showLoadingUnlessSilent(silent, disposable))
                .doFinally(() -> finishRefresh())
                .to(com.rxjava.rxlife.RxLife.toMain(this)).subscribe(goods2CouponDTO1 -> bindCouponData(goods2CouponDTO1),
                        (OnError) errorInfo -> showErrorAndEmpty(errorInfo));
    }

    /**
     * Stores the response for tv_get, fills the coupon card, rebuilds the chips and adds the page
     * to the list. It then chooses the content or the empty state.
     */
    private void bindCouponData(Goods2CouponDTO goods2CouponDTO) throws Throwable {
        this.goods2CouponDTO = goods2CouponDTO;
        // A positive isReceived disables tv_get and shows the received label.
        if(goods2CouponDTO.getIsReceived() > 0){
            tvGet.setEnabled(false);
            tvGet.setText("已领取");
        }else{
            tvGet.setEnabled(true);
            tvGet.setText("去领取");
        }
        tvMoney.setText(NumberFormatUtils.formatNumber(this.goods2CouponDTO.getDiscountMoney()));
        tvName.setText(this.goods2CouponDTO.getUseExplain());
        tvDesc.setText(this.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(this.goods2CouponDTO.getUseLimit())));
        // The date range shows the start and end values joined by a hyphen.
        tvDate.setText(this.goods2CouponDTO.getUseStartTime() + "-" + this.goods2CouponDTO.getUseEndTime());

        //价格列表
        List<String> priceList = new ArrayList<>();
        priceList.add("全部");
        // Only ranges that have goods get a chip, in the server's order; codes other than 1 to 4
        // are skipped.
        for (Goods2CouponDTO.PriceAreaBean priceAreaBean : this.goods2CouponDTO.getPriceAreaDtoList()) {
            if (priceAreaBean.getGoodsNum() > 0 && priceAreaBean.getPriceArea() == 1) {
                priceList.add("0~10元");
            } else if (priceAreaBean.getGoodsNum() > 0 && priceAreaBean.getPriceArea() == 2) {
                priceList.add("10~20元");
            } else if (priceAreaBean.getGoodsNum() > 0 && priceAreaBean.getPriceArea() == 3) {
                priceList.add("20~50元");
            } else if (priceAreaBean.getGoodsNum() > 0 && priceAreaBean.getPriceArea() == 4) {
                priceList.add("50元以上");
            }
        }
        // The chip row shows only when there are at least two ranges besides "全部". For example,
        // ranges 1 and 3 with goods give three labels and show the row, while a single range gives
        // two labels and hides it.
        if (priceList.size() > 2) {
            llPrices.setVisibility(View.VISIBLE);
            priceListAdapter.setItem(priceList);
            // With no range chosen, the "全部" chip at position 0 is marked selected.
            if (priceArea == -1) {
                toggleSelection(0);
            }
        } else {
            llPrices.setVisibility(View.GONE);

        }

        // Load-more ends with no more data when the page result is missing or this page reaches
        // pageCount. For example, page 3 with a pageCount of 3 stops further loading.
        if(this.goods2CouponDTO.getGoodsDtoPageResult() == null
                || page >= this.goods2CouponDTO.getGoodsDtoPageResult().getPageCount()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }

        // Page 1 replaces the list; later pages are appended to it.
        if(page == 1){
            goodsAdapter.removeAll();
        }
        if((this.goods2CouponDTO.getGoodsDtoPageResult() != null) && (!this.goods2CouponDTO.getGoodsDtoPageResult().getData().isEmpty())){
            goodsAdapter.addItemLast(this.goods2CouponDTO.getGoodsDtoPageResult().getData());
        }
        goodsAdapter.notifyDataSetChanged();

        // The totals bar is fetched only when the list has goods; an empty list shows the empty
        // state.
        if(!goodsAdapter.isEmpty()){
            stateFrameLayout.switchToContentState();
            requestDiffDiscount();
        }else{
            stateFrameLayout.switchToEmptyState();
        }
    }

    /**
     * When a later page fails, page is stepped back so the next load-more retries it; for example,
     * a failed page 3 leaves page at 2. The loaded goods stay on screen in that case, while a
     * failed first page shows the empty state. The server message is shown as a toast either way.
     */
    void showErrorAndEmpty(ErrorInfo errorInfo) throws Exception {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Used when claiming the coupon fails: it removes the loading overlay and shows the message as
     * a toast.
     */
    void showErrorAndContent(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }


    /**
     * Failed cart and coupon actions only show the message.
     */
    static void showErrorToast(ErrorInfo errorInfo) {
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Fetches the cart totals for this coupon. Success shows the bottom bar through bindDiffFee,
     * and failure hides it.
     */
    final void requestDiffDiscount(){
        RxHttp.getEncrypt("n1/marketCoupon/couponAmount")
                .add("couponId",couponId)
                .asResponse(CouponGoodsDiffFeeDTO.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this)).subscribe(couponGoodsDiffFeeDTO -> bindDiffFee(couponGoodsDiffFeeDTO),
                        (OnError) errorInfo -> hideFeeBottom(errorInfo));
    }

    private void bindDiffFee(CouponGoodsDiffFeeDTO couponGoodsDiffFeeDTO) throws Throwable {
        rlFeeBottom.setVisibility(View.VISIBLE);
        tvTotalMoney.setText(getString(R.string.RMB_yuan,NumberFormatUtils.formatNumber(couponGoodsDiffFeeDTO.getGoodsAmount())));
        // A positive diffAmount is shown together with the discount amount using the
        // discount_diff_fee text; zero or less uses discount_purchase_fee with the discount amount
        // only.
        if(couponGoodsDiffFeeDTO.getDiffAmount() > 0){
            tvTotalDiscount.setText(getString(R.string.discount_diff_fee,NumberFormatUtils.formatNumber(couponGoodsDiffFeeDTO.getDiffAmount())
                    ,NumberFormatUtils.formatNumber(couponGoodsDiffFeeDTO.getDicountAmount())));
        }else{
            tvTotalDiscount.setText(getString(R.string.discount_purchase_fee,NumberFormatUtils.formatNumber(couponGoodsDiffFeeDTO.getDicountAmount())));
        }

    }

    void hideFeeBottom(ErrorInfo errorInfo) throws Exception {
        rlFeeBottom.setVisibility(View.GONE);
    }

    /**
     * Clears every chip selection before selecting position, leaving only that chip selected.
     */
    private void toggleSelection(int position) {
        priceListAdapter.clearSelection();
        priceListAdapter.toggleSelection(position);
    }

    /**
     * Red marks the active price direction. The default and sales sorts leave both arrows in the
     * neutral colour.
     */
    private void switchImagePrice(int state) {
        switch (state) {
            case TYPE_DEFAULT:
            case TYPE_SALES_DESC:
                setTint(imgPriceUp, R.color._black3, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._black3, R.drawable.ic_price_down);
                break;
            case TYPE_PRICE_ASC:
                setTint(imgPriceUp, R.color._red, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._black3, R.drawable.ic_price_down);
                break;
            case TYPE_PRICE_DESC:
                setTint(imgPriceUp, R.color._black3, R.drawable.ic_price_up);
                setTint(imgPriceDown, R.color._red, R.drawable.ic_price_down);
                break;
        }
    }

    /**
     * Loads the icon, wraps it with DrawableCompat so tinting also works on older API levels,
     * tints it with the colour resource and sets it on the view.
     */
    private void setTint(ImageView imageView, int tint, int icon) {
        Drawable drawable = ContextCompat.getDrawable(this, icon);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(tint));
        imageView.setImageDrawable(drawable);
    }

    /**
     * When signed out, this opens login with "goodsList" as from, using greenChannel, which skips
     * ARouter interceptors. Otherwise it opens the SKU popup for the goods id passed as model, and
     * only the popup's confirm callback does anything.
     */
    final void add2Cart(int model) {
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "goodsList").greenChannel().navigation();
        } else {
            SkuPop skuPop = new SkuPop(this, model);
            skuPop.show();
            skuPop.setCallBack(new SkuPop.CallBack() {
                @Override
                public void buy(int goodsNum, int goodsId, int skuId, int typeId) {
                }

                @Override
                public void cart(int goodsNum, int goodsId, int skuId, int typeId) {
                }

                @Override
                public void confirm(int goodsNum, int goodsId, int skuId, int typeId) {
                    // On success it notifies cart listeners over EventBus, shows a toast, records
                    // a view and refreshes the totals bar. Failure only shows a toast.
                    RxHttp.postEncryptJson("n2/marketCart/addCart")
                            .add("goodsId", goodsId)
                            .add("goodsNum", goodsNum)
                            .add("skuId", skuId)
                            .add("goodsType", typeId)
                            .asResponse(Object.class).to(com.rxjava.rxlife.RxLife.toMain(CouponGoodsListActivity.this)).subscribe(o -> {
                                EventBus.getDefault().post(new CartChangeEvent());
                                common.widget.toast.ToastUtils.show("加购成功");
                                addSearchNum(goodsId);
                                requestDiffDiscount();
                            }, (OnError) errorInfo -> common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg()));

                }

                @Override
                public void disappear(int goodsNum, int goodsId, int skuId, int typeId) {

                }
            });
        }
    }


    private void finishRefresh() throws Throwable {
        refreshLayout.finishRefresh();
    }

    /**
     * Only non-silent loads switch to the full loading state; silent ones leave the current view
     * in place until the response arrives.
     */
    private void showLoadingUnlessSilent(boolean silent, Disposable disposable) throws Throwable {
        if(!silent)
            stateFrameLayout.switchToLoadingState();
    }

    private void showContentStateOnUi() throws Throwable {
        // doFinally sits before RxLife.toMain in the chain, so it may run off the main thread; the
        // state change is therefore posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContentState();
            }
        });
    }

    private void showContentState() {
        stateFrameLayout.switchToContentState();
    }

    private void showLoadingWithContent(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    @Override
    protected void onResume() {
        // Posts the page-view trace event on each resume, before super.onResume.
        EventUtil.postViewTraceEvent(this,"bp0038");
        super.onResume();
    }

    private void goToCart(String r) throws Throwable {
        // The server response string is ignored; only the cart destination is opened.
        ActionUtil.go(this,"cart/index");
    }

    /**
     * The click count is best effort: its failures are dropped, as addSearchNum does.
     */
    static void onSearchNumError(ErrorInfo errorInfo) {
    }
}
