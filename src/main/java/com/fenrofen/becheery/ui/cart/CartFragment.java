/*
 * Shows the shopping cart: a list of valid items, a section of invalid items, a two-column grid of
 * recommended goods, and a bottom bar with select-all, totals and settlement. Every reload goes
 * through requestData, which posts the cart-list request and passes the response to renderCart, or
 * the error to showNetError. Each successful edit, SKU switch, batch delete or select-all posts a
 * CartChangeEvent and calls requestData again, so the screen is redrawn from the server response
 * rather than patched locally. The click handlers read the last rendered state from the cartDTO
 * and checkAll fields. ButterKnife binding and EventBus registration last from onCreateView to
 * onDestroyView, and onViewCreated builds the adapters before it attaches their listeners.
 */
package com.fenrofen.becheery.ui.cart;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.CartKeyboardEvent;
import com.fenrofen.becheery.event.CartRefreshEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.CartInvalidAdapter;
import com.fenrofen.becheery.ui.adapter.CartValidAdapter;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.ui.dialog.NewProtocolPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.MyArrayList;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.disposables.Disposable;
import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Cart tab fragment on top of BaseSimpleFragment; the view fields below are filled by ButterKnife
 * in onCreateView and cleared again by unbind in onDestroyView.
 */
public class CartFragment extends BaseSimpleFragment {

    @BindView(R.id.rc_list_valid)
    RecyclerView rcListValid;
    @BindView(R.id.rc_list_invalid)
    RecyclerView rcListInvalid;
    @BindView(R.id.ll_list_invalid)
    LinearLayout llListInvalid;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rc_goods_list)
    RecyclerView rcGoodsList;
    @BindView(R.id.rl_guest)
    RelativeLayout rlGuest;
    @BindView(R.id.ll_chihuo)
    LinearLayout llChihuo;
    @BindView(R.id.tv_shipping_fee)
    TextView tvShippingFee;
    @BindView(R.id.tv_pay)
    BLTextView tvPay;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.img_slogo)
    ImageView imgSlogo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_titlesub)
    BLRelativeLayout rlTitlesub;

    /**
     * Created in initView; its current rows are the source of cart ids for deleting selected
     * items, and the swipe menus of its visible holders are closed by swipeCloseAll.
     */
    CartValidAdapter cartValidAdapter;

    /**
     * Holds the invalid items; clearing invalid goods deletes every row it holds, whether or not
     * the row is checked.
     */
    CartInvalidAdapter cartInvalidAdapter;

    /**
     * True when the last rendered cart had selectedCount equal to count; the select-all click
     * sends the opposite value, and the error path restores the icon from this field.
     */
    private boolean checkAll;
    /**
     * Last successful cart response, null until the first render; the delete and pay clicks refuse
     * to act while it is null.
     */
    private CartDTO cartDTO;
    /**
     * Adapter for the two-column grid of recommended goods, refilled on every successful render
     * and cleared on a network error.
     */
    private GoodsAdapter goodsAdapter;
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Registering here and unregistering in onDestroyView means the subscribers below only run
        // while the bound views exist; several of them touch llBottom and the state frame
        // directly.
        unbinder = ButterKnife.bind(this, view);
        // 注册EventBus
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields no longer point at live views, so EventBus is unregistered
        // in the same call to stop handlers from reaching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark icons; keyboardEnable with ADJUST_RESIZE
        // resizes the window when the keyboard opens instead of covering the content.
        ImmersionBar.with(this)
                .addTag("cart_tab")
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // 购物车默认展示，当页面重新展示时，需要重新刷新商品数据
        if (!hidden) {
            // When the fragment is no longer added, isFront is true and requestData shows the full
            // loading state; when it is added, it shows the loading overlay over the current
            // content.
            requestData(false, !isAdded());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Reloads only while the tab is visible; a hidden tab is refreshed by onHiddenChanged when
        // it becomes visible again.
        if (isAdded() && !isHidden()) {
            requestData(false, false);
        }
        super.onResume();
    }

    /**
     * 直接刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A login changes whose cart is shown, so the whole cart is requested again and renderCart
        // picks the logged-in branch.
        requestData(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        requestData(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartKeyboardEvent(CartKeyboardEvent event) {
        if (event == null) return;
        // Hides the bottom bar while the event reports isShow and restores it otherwise; a null
        // event is ignored.
        llBottom.setVisibility(event.isShow ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartRefreshEvent(CartRefreshEvent event) {
        requestData(false, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListener attaches listeners to the adapters that
        // initView creates.
        initView();
        initListener();
    }

    /**
     * 获取网络数据
     */
    final void requestData(boolean refresh, boolean isFront) {
        // With refresh true (pull-to-refresh) no loading state is shown, because the refresh
        // header is the indicator. Otherwise isFront chooses between the full loading state and
        // the overlay over content. RxLife ties the request to this fragment's lifecycle and
        // delivers results on the main thread.
        RxHttp.postEncryptJson("n2/marketCart/cartList")
                .asResponse(CartDTO.class)
                .doOnSubscribe(disposable -> {
                    if (!refresh) {
                        if(isFront) {
                            stateFrameLayout.switchToLoadingState();
                        }else {
                            stateFrameLayout.switchToLoadingStateButContent();
                        }
                    }
                })
                .doFinally(() -> {
                    // doFinally runs after both success and error; the null check covers a finish
                    // that arrives after the views were unbound.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    renderCart(data);
                }, (OnError) info -> showNetError(info));
    }

    private void initView() {
        // Valid items are a vertical list with spacing decoration; the invalid list gets the same
        // layout manager but no decoration.
        rcListValid.setLayoutManager(new LinearLayoutManager(getContext()));
        rcListValid.addItemDecoration(new SpaceItemDecoration(15, 0));
        cartValidAdapter = new CartValidAdapter(getContext());
        rcListValid.setAdapter(cartValidAdapter);
        rcListInvalid.setLayoutManager(new LinearLayoutManager(getContext()));
        cartInvalidAdapter = new CartInvalidAdapter(getContext());
        rcListInvalid.setAdapter(cartInvalidAdapter);
        // The grid has two columns, and the span count given to GridSpaceItemDecoration matches so
        // the spacing lines up with the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rcGoodsList.addItemDecoration(new GridSpaceItemDecoration(getContext(), 2, 10));
        rcGoodsList.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(getContext());
        rcGoodsList.setAdapter(goodsAdapter);
    }

    /**
     * 渲染购物车
     */
    private void renderCart(CartDTO dto) {
        // The response is stored before anything is drawn, so the delete, pay and select-all
        // handlers always read the cart that is on screen.
        cartDTO = dto;
        List<CartDTO.CartDtoListBean> list = cartDTO.getCartDtoList();
        List<CartDTO.CartDtoListBean> listInvalid = cartDTO.getInvalidList();
        //已退出登录
        if (!UserInfoUtil.isLogin()) {
            llBottom.setVisibility(View.GONE);
            rlTitlesub.setVisibility(View.GONE);
            rcListValid.setVisibility(View.GONE);
            llListInvalid.setVisibility(View.GONE);
            cartValidAdapter.removeAll();
            cartValidAdapter.notifyDataSetChanged();
            cartInvalidAdapter.removeAll();
            cartInvalidAdapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.VISIBLE);
            rlGuest.setVisibility(View.VISIBLE);
            stateFrameLayout.switchToContentState();
        } else {
            rlGuest.setVisibility(View.GONE);
            //购物车无数据
            if ((list == null || list.isEmpty()) && (listInvalid == null || listInvalid.isEmpty())) {
                llBottom.setVisibility(View.GONE);
                rlTitlesub.setVisibility(View.GONE);
                cartValidAdapter.removeAll();
                cartValidAdapter.notifyDataSetChanged();
                cartInvalidAdapter.removeAll();
                cartInvalidAdapter.notifyDataSetChanged();
                rcListValid.setVisibility(View.GONE);
                llListInvalid.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                rlTitlesub.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // Each list is shown or hidden on its own. When the valid list is empty its
                // adapter is only hidden, not cleared, so it keeps its previous rows.
                tvShippingFee.setText(cartDTO.getShippingFeeTitle());
                if (list == null || list.isEmpty()) {
                    rcListValid.setVisibility(View.GONE);
                } else {
                    rcListValid.setVisibility(View.VISIBLE);
                    cartValidAdapter.setItem(list);
                    cartValidAdapter.notifyDataSetChanged();
                }
                if (listInvalid == null || listInvalid.isEmpty()) {
                    llListInvalid.setVisibility(View.GONE);
                } else {
                    llListInvalid.setVisibility(View.VISIBLE);
                    cartInvalidAdapter.setItem(listInvalid);
                    cartInvalidAdapter.notifyDataSetChanged();
                }
                // For example, 3 of 3 selected sets checkAll and the checked icon, while 2 of 3
                // clears both; 0 selected of a count of 0 also counts as all checked.
                if (cartDTO.getSelectedCount() == cartDTO.getCount()) {
                    checkAll = true;
                    imgCheck.setImageResource(R.drawable.ic_checked_v2);
                } else {
                    checkAll = false;
                    imgCheck.setImageResource(R.drawable.ic_check_empty);
                }
                // The pay label carries the selected-count string from the response, and both
                // amounts go through NumberFormatUtils. The total_fee text is passed through
                // Html.fromHtml, so that string resource may contain markup.
                tvPay.setText(getString(R.string.go_settle, cartDTO.getSelectedCountStr()));
                tvTotal.setText(Html.fromHtml(getString(R.string.total_fee, NumberFormatUtils.formatNumber(cartDTO.getTotalGoodsMoney()))));
                tvDiscount.setText(getString(R.string.discount_fee, NumberFormatUtils.formatNumber(cartDTO.getDiscount())));
            }
        }
        // The recommendation grid and its header are shown in every successful render, logged in
        // or not, and filled from getGoodsDtoList.
        llChihuo.setVisibility(View.VISIBLE);
        imgSlogo.setVisibility(View.VISIBLE);
        goodsAdapter.setItem(cartDTO.getGoodsDtoList());
        goodsAdapter.notifyDataSetChanged();
        stateFrameLayout.switchToContentState();
    }

    private void initListener() {
        // Tapping a valid item opens goods detail with both goodsId and skuId, so the chosen
        // variant is preselected.
        cartValidAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CartDTO.CartDtoListBean>() {
            @Override
            public void onItemClick(View view, int position, CartDTO.CartDtoListBean model) {
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .withInt("skuId", model.getSkuId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, CartDTO.CartDtoListBean model) {

            }
        });
        // Pull-to-refresh passes refresh=true, so the state frame is left as it is; doFinally in
        // requestData closes the header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData(true, false);
        });
        // Quantity and check changes from a valid row go to editCart, and SKU changes go to
        // switchSku; both reload the cart on success.
        cartValidAdapter.setOnStatusClickListener(new CartValidAdapter.OnStatusClickListener() {
            @Override
            public void onCartChanged(int cartId, boolean isChecked,int goodsNum, int is_checked) {
                editCart(cartId, isChecked,goodsNum,is_checked);
            }

            @Override
            public void onSkuChanged(int cartId, int goodsId, int skuId) {
                switchSku(cartId, goodsId, skuId);
            }
        });
        // Invalid rows reuse editCart, and their fourth callback value is sent as the request's
        // type field.
        cartInvalidAdapter.setOnStatusClickListener((cartId,isChecked,goodsNum,type) -> editCart(cartId,isChecked,goodsNum,type));
        // Both the grid item and its cart icon only open goods detail by goodsId, so nothing is
        // added to the cart from this screen; @SingleClick guards against repeated taps.
        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation(getContext());
            }
            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {
            }
        });
        goodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void onCart(ImageView imageView, int position, GoodsDTO model) {
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation(getContext());
            }
        });
    }

    /**
     * 修改购物车
     */
    private void editCart(int cartId, boolean isChecked,int goodsNum,int type) {
        // The boolean is sent as 1 or 0, for example true becomes isChecked=1. On success the cart
        // is reloaded through onEditCartResult; on failure only the message is toasted and the
        // rows stay as they were drawn.
        int is_checked =isChecked?1:0;
        RxHttp.postEncryptJson("n2/marketCart/editCart")
                .add("cartId", cartId)
                .add("isChecked", is_checked)
                .add("goodsNum", goodsNum)
                .add("type", type)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> onEditCartResult(data), (OnError) info -> ToastUtils.show(info.getErrorMsg()));
    }

    @SingleClick
    @OnClick({R.id.tv_go_home, R.id.tv_login})
    void onStateFrameViewClicked(View view) {
        // These buttons belong to the empty and guest panels. Login navigation passes
        // from=cart/index and uses greenChannel, which makes ARouter skip its interceptors for
        // this route.
        switch (view.getId()) {
            case R.id.tv_go_home:
                ActionUtil.go(getContext(), "home/index");
                break;
            case R.id.tv_login:
                ARouter.getInstance().build("/becheery/appLogin").withString("from", "cart/index").greenChannel().navigation();
                break;
        }
    }

    /**
     * 切换SKU
     */
    private void switchSku(int cartId, int goodsId, int skuId) {
        // Moves an existing cart entry to another SKU of the same goods; success reloads through
        // onSwitchSkuResult, and failure only shows a toast.
        RxHttp.postEncryptJson("n2/marketCart/updateCartSku")
                .add("cartId", cartId)
                .add("goodsId", goodsId)
                .add("skuId", skuId)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> onSwitchSkuResult(data), (OnError) info -> ToastUtils.show(info.getErrorMsg()));
    }

    private void onSwitchSkuResult(Object result) {
        // Other EventBus subscribers are told the cart changed, and then this screen redraws from
        // a fresh request.
        EventBus.getDefault().post(new CartChangeEvent());
        requestData(false, false);
    }

    @SingleClick
    @OnClick({R.id.ll_check_all, R.id.tv_pay, R.id.tv_clear_invalid, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Without a rendered cart or with zero selected items, only a toast is shown and
                // no dialog opens.
                if (cartDTO == null || cartDTO.getSelectedCount() == 0) {
                    ToastUtils.show("\u60a8\u5c1a\u672a\u9009\u4e2d\u5546\u54c1");
                    return;
                }
                // Open swipe menus on visible rows are closed before the confirm dialog appears.
                swipeCloseAll();
                AskPop popDelete = new AskPop((AppCompatActivity) getActivity(), "\u4f60\u662f\u5426\u8981\u5220\u9664\u5df2\u9009\u4e2d\u7684\u5546\u54c1\uff1f");
                popDelete.show();
                popDelete.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Ids are taken from the checked rows currently in the valid adapter, not
                        // from cartDTO; the request is sent with whatever list results, and
                        // success posts the change event and reloads.
                        List<Integer> list = new MyArrayList<>();
                        if (cartValidAdapter.getDatas().isEmpty()) {
                        } else {
                            for (CartDTO.CartDtoListBean mShopData : cartValidAdapter.getDatas()) {
                                if (mShopData.isChecked()) {
                                    list.add(mShopData.getCartId());
                                }
                            }
                        }
                        RxHttp.postEncryptJson("n2/marketCart/batchDelete")
                                .add("cartIds", list)
                                .asResponse(Object.class)
                                .to(RxLife.toMain(CartFragment.this))
                                .subscribe(data -> {
                                    EventBus.getDefault().post(new CartChangeEvent());
                                    requestData(false, false);
                                }, (OnError) info -> ToastUtils.show(info.getErrorMsg()));
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.ll_check_all:
                // The icon is flipped before the request, while checkAll itself is not changed
                // until the reload renders. For example, if checkAll is true, the icon becomes
                // empty and isChecked=0 is sent.
                imgCheck.setImageResource(checkAll ? R.drawable.ic_check_empty : R.drawable.ic_checked_v2);
                RxHttp.postEncryptJson("n2/marketCart/checkAll")
                        .add("isChecked", checkAll ? 0 : 1)
                        .asResponse(Object.class)
                        .doOnSubscribe(disposable -> onCheckOrderSubscribe(disposable))
                        .to(RxLife.toMain(this))
                        .subscribe(data -> onCheckAllSuccess(data), (OnError) info -> onCheckAllError(info));
                break;
            case R.id.tv_clear_invalid:
                swipeCloseAll();
                AskPop pop = new AskPop((AppCompatActivity) getActivity(), "\u4f60\u786e\u5b9a\u8981\u6e05\u7a7a\u5931\u6548\u5546\u54c1\u5417\uff1f");
                pop.show();
                pop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Clearing invalid goods collects the cart id of every row in the invalid
                        // adapter, checked or not.
                        List<Integer> list = new MyArrayList<>();
                        if (cartInvalidAdapter.getDatas().isEmpty()) {
                        } else {
                            for (CartDTO.CartDtoListBean mShopData : cartInvalidAdapter.getDatas()) {
                                list.add(mShopData.getCartId());
                            }
                        }
                        RxHttp.postEncryptJson("n2/marketCart/batchDelete")
                                .add("cartIds", list)
                                .asResponse(Object.class)
                                .to(RxLife.toMain(CartFragment.this))
                                .subscribe(data -> {
                                    EventBus.getDefault().post(new CartChangeEvent());
                                    requestData(false, false);
                                }, (OnError) info -> ToastUtils.show(info.getErrorMsg()));
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.tv_pay:
                //结算
                if (cartDTO == null || cartDTO.getSelectedCount() == 0) {
                    ToastUtils.show("\u60a8\u5c1a\u672a\u9009\u4e2d\u5546\u54c1");
                    return;
                }
                // One TreeMap per checked valid item, holding goodsType and skuId; TreeMap keeps
                // the keys in sorted order, goodsType before skuId.
                List<Map> idList = new ArrayList<>();
                for (CartDTO.CartDtoListBean cartListBean : cartDTO.getCartDtoList()) {
                    if (cartListBean.isChecked()) {
                        Map<String,Object> map=new TreeMap<>();
                        map.put("goodsType",cartListBean.getGoodsType());
                        map.put("skuId",cartListBean.getSkuId());
                        idList.add(map);
                    }
                }
                // The agreement flag defaults to false in preferences. Until it is stored,
                // checkout first shows the protocol dialog, and cancelling it does nothing.
                boolean mIsXieyi = (Boolean) PreUtils.get("mIsXieyi", Boolean.FALSE);
                if(!mIsXieyi) {
                    NewProtocolPop newProtocolPop = new NewProtocolPop((AppCompatActivity) getActivity());
                    newProtocolPop.show();
                    newProtocolPop.setOnButtonClickListner(new NewProtocolPop.OnButtonClickListner() {
                        @Override
                        public void confirm() {
                            // On confirm, the agreement record and the order check are sent one
                            // after the other without waiting for each other. The flag is saved
                            // only when the record succeeds, and a failed record is ignored.
                            RxHttp.postEncryptJson("n3/user/agreeRecord")
                                    .asResponse(String.class)
                                    .to(RxLife.toMain((AppCompatActivity) getActivity()))
                                    .subscribe(data -> {
                                        PreUtils.put("mIsXieyi", true);
                                    }, (OnError) info -> {
                                    });
                            RxHttp.postEncryptJson("n2/marketOrder/checkOrder")
                                    .add("goodsTypeQueryList", idList)
                                    .asResponse(String.class)
                                    .doOnSubscribe(disposable -> onCheckOrderSubscribe(disposable))
                                    .to(RxLife.toMain((AppCompatActivity) getActivity()))
                                    .subscribe(data -> onCheckOrderSuccess(data), (OnError) info -> onCheckOrderError(info));
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else {
                    // Once the agreement is stored, the order check is sent directly, bound to
                    // this fragment instead of the activity.
                    RxHttp.postEncryptJson("n2/marketOrder/checkOrder")
                            .add("goodsTypeQueryList", idList)
                            .asResponse(String.class)
                            .doOnSubscribe(disposable -> onCheckOutSubscribe(disposable))
                            .to(RxLife.toMain(CartFragment.this))
                            .subscribe(data -> onCheckOrderSuccess(data), (OnError) info -> onCheckOrderError(info));
                }
                break;
            default:
                break;
        }
    }
    /**
     * 修改购物车成功后刷新
     */
    private void onEditCartResult(Object result) {
        EventBus.getDefault().post(new CartChangeEvent());
        requestData(false, false);
    }

    /**
     * 检查订单中
     */
    private void onCheckOutSubscribe(Disposable disposable) {
        // Shows the loading overlay over the cart while the order check runs; onCheckOrderSuccess
        // and onCheckOrderError both clear it.
        stateFrameLayout.switchToLoadingStateButContent();
    }
    /**
     * 检查订单订单成功, 进入订单确认页
     */
    private void onCheckOrderSuccess(String result) {
        // The response body is not read; a successful check only clears the overlay and opens
        // order confirmation with no arguments.
        stateFrameLayout.switchToContentState();
        ARouter.getInstance().build("/becheery/orderConfirm")
                .navigation();
    }
    /**
     * 检查订单订单失败
     */
    void onCheckOrderError(ErrorInfo info) {
        stateFrameLayout.switchToContentState();
        // Error codes 430 and 431 also reload the cart before the message is shown; any other code
        // only clears the overlay and shows the message.
        if (info.getErrorCode() == 431 || info.getErrorCode() == 430) {
            requestData(false, false);
        }
        ToastUtils.show(info.getErrorMsg());
    }
    /**
     * 请求中显示加载
     */
    private void onCheckOrderSubscribe(Disposable disposable) {
        // Used by both select-all and the order check that follows agreeing to the protocol; it
        // shows the same overlay as onCheckOutSubscribe.
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * 全选成功后刷新购物车
     */
    private void onCheckAllSuccess(Object result) {
        // Clears the overlay, announces the change and reloads, and the reload's renderCart sets
        // checkAll and the icon from the new counts.
        stateFrameLayout.switchToContentState();
        EventBus.getDefault().post(new CartChangeEvent());
        requestData(false, false);
    }

    /**
     * 全选失败
     */
    private void onCheckAllError(ErrorInfo info) {
        // On failure the cart is not reloaded. The check icon is restored from checkAll, the
        // loading state is cleared and the message shown.
        imgCheck.setImageResource(checkAll ? R.drawable.ic_checked_v2 : R.drawable.ic_check_empty);
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * Failed cart edits only show the message; the cart keeps its last rendered state.
     */
    static void showErrorToast(ErrorInfo info) {
        ToastUtils.show(info.getErrorMsg());
    }

    void showNetError(ErrorInfo info) {
        // Every section is hidden and all three adapters are cleared, recommendations included, so
        // the net error state is the only thing shown.
        llBottom.setVisibility(View.GONE);
        rlTitlesub.setVisibility(View.GONE);
        rcListValid.setVisibility(View.GONE);
        llListInvalid.setVisibility(View.GONE);
        goodsAdapter.removeAll();
        goodsAdapter.notifyDataSetChanged();
        cartValidAdapter.removeAll();
        cartValidAdapter.notifyDataSetChanged();
        cartInvalidAdapter.removeAll();
        cartInvalidAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(View.GONE);
        rlGuest.setVisibility(View.GONE);
        llChihuo.setVisibility(View.GONE);
        imgSlogo.setVisibility(View.GONE);
        stateFrameLayout.switchToNetErrorState();
    }
    private void swipeCloseAll() {
        // Only child views currently attached through the layout manager are visited, so only
        // on-screen rows have their swipe menus closed; the null checks cover calls made when
        // views or adapters are not set.
        if (rcListValid != null && cartValidAdapter != null) {
            RecyclerView.LayoutManager layoutManager = rcListValid.getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = rcListValid.getChildViewHolder(view);
                if (viewHolder instanceof CartValidAdapter.ValidListHolder) {
                    ((CartValidAdapter.ValidListHolder) viewHolder).swipeMenuNormal.quickClose();
                }
            }
        }
        // Same pass over the invalid list, whose holders expose a different swipe menu field.
        if (rcListInvalid != null && cartInvalidAdapter != null) {
            RecyclerView.LayoutManager layoutManager = rcListInvalid.getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = rcListInvalid.getChildViewHolder(view);
                if (viewHolder instanceof CartInvalidAdapter.InvalidListHolder) {
                    ((CartInvalidAdapter.InvalidListHolder) viewHolder).swipeMenuInvalid.quickClose();
                }
            }
        }
    }

}
