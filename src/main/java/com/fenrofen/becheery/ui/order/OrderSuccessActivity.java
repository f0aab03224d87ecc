/*
 * Confirmation screen shown after an order is paid. It shows the paid amount, an optional banner
 * image and a two-column grid of goods that can be opened or added to the cart. onCreate binds
 * views, sizes the banner, sets up the grid, writes the amount and wires listeners, then fires two
 * requests whose merged results handleResponse sorts by type. The back key is swallowed, so the
 * user leaves through the buttons, the banner or a goods item; the goods-detail and order-detail
 * routes finish the activity once navigation arrives.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.OrderSuccessDTO;
import com.fenrofen.becheery.dto.bannerdto.OrderSuccessBannerDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import common.widget.toast.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/orderSuccess", extras = RouterExtras.EXTRA_LOGIN)
public class OrderSuccessActivity extends BaseIBarActivity {

    @Autowired(name = "id")
    int orderId;

    @Autowired(name = "money")
    double money;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private GoodsAdapter orderSuccessGoodsAdapter;
    private OrderSuccessBannerDTO orderSuccessBannerDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it needs imgPic; likewise initListener has to follow
        // initViews, which creates the adapter it attaches to.
        initMeasure();
        initViews();
        initData();
        initListener();
        requestData();
    }

    @Override
    protected void onResume() {
        // Posts a page-view trace event tagged "bp0008" each time the screen comes to the front,
        // including on return from another screen.
        EventUtil.postViewTraceEvent(this, "bp0008");
        super.onResume();
    }

    private void initMeasure() {
        // Height scales with the screen width minus 24dp: a 1080 px wide screen at density 3 gives
        // (1080 − 72) × 0.17094… ≈ 172.3, truncated to 172 px.
        imgPic.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24.0F)) * 0.17094017094017094);
    }

    private void initViews() {
        rcList.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Spacing is set for two columns, matching the layout manager's span of 2.
        rcList.addItemDecoration(new GridSpaceItemDecoration(this, 2, 10));
        rcList.setLayoutManager(layoutManager);
        orderSuccessGoodsAdapter = new GoodsAdapter(this);
        rcList.setAdapter(orderSuccessGoodsAdapter);

    }

    private void initData() {
        // money is formatted into the R.string.order_amount template once, here, so later changes
        // to the field are not shown.
        tvOrderAmount.setText(getString(R.string.order_amount, NumberFormatUtils.formatNumber(money)));
    }

    private void initListener() {
        orderSuccessGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                // The activity finishes only in onArrival, so if the route is lost or interrupted
                // the user stays on this screen.
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation(OrderSuccessActivity.this, new NavigationCallback() {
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

            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {

            }
        });
        orderSuccessGoodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void onCart(ImageView imageView, int position, GoodsDTO data) {
                // Opens a SKU picker for the tapped goods; of its callbacks only confirm does
                // anything, and the rest are empty.
                SkuPop skuPop = new SkuPop(OrderSuccessActivity.this, data.getGoodsId());
                skuPop.show();
                skuPop.setCallBack(new SkuPop.CallBack() {
                    @Override
                    public void disappear(int goodsNum, int goodsId, int skuId, int goodsType) {

                    }

                    @Override
                    public void buy(int goodsNum, int goodsId, int skuId, int goodsType) {

                    }

                    @Override
                    public void cart(int goodsNum, int goodsId, int skuId, int goodsType) {

                    }

                    @Override
                    public void confirm(int goodsNum, int goodsId, int skuId, int goodsType) {
                        // Adds the chosen quantity and SKU to the cart through an encrypted JSON
                        // POST. RxLife.toMain delivers the result on the main thread and ties the
                        // subscription to this activity's lifecycle.
                        RxHttp.postEncryptJson("n2/marketCart/addCart")
                                .add("goodsId", goodsId)
                                .add("goodsNum", goodsNum)
                                .add("skuId", skuId)
                                .add("goodsType", goodsType)
                                .asResponse(Object.class)
                                .to(RxLife.toMain(OrderSuccessActivity.this))
                                .subscribe(o -> {
                                    // Broadcasts CartChangeEvent on the default EventBus so its
                                    // subscribers learn the cart changed.
                                    EventBus.getDefault().post(new CartChangeEvent());
                                    ToastUtils.show("加购成功");
                                }, (OnError) error -> {
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    @OnClick({R.id.tv_go_order, R.id.tv_go_home, R.id.img_pic})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_order:
                // Opens this order's detail by orderId; as with goods detail, the activity
                // finishes only once the route arrives.
                ARouter.getInstance().build("/becheery/orderDetail")
                        .withInt("id", orderId)
                        .navigation(OrderSuccessActivity.this, new NavigationCallback() {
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
            case R.id.tv_go_home:
                ActionUtil.go(this, "home/index");
                break;
            case R.id.img_pic:
                // orderSuccessBannerDTO is set only when the banner request returns a non-empty
                // list, which is also when imgPic is made visible.
                ActionUtil.go(this, orderSuccessBannerDTO.getAppUrl());
                break;
        }
    }

    private void requestData() {
        // Both requests run together, and merge passes their items on in arrival order, so
        // handleResponse tells them apart by type. Each stream turns its error into an empty
        // completion, so one failing request does not cancel the other. Only the banner error is
        // also passed to handleError, which hides the image; a paySuccessDetail failure leaves the
        // grid unfilled without any message.
        Observable.merge(RxHttp.postEncryptJson("n6/banner/showBanner")
                        .add("position", 5)
                        .add("type", 1)
                        .asResponseList(OrderSuccessBannerDTO.class)
                        .doOnError((OnError) this::handleError)
                        .onErrorResumeWith(Observable.empty())
                ,
                RxHttp.getEncrypt("n2/marketOrder/paySuccessDetail")
                        .asResponse(OrderSuccessDTO.class)
                        .onErrorResumeWith(Observable.empty())
        ).to(RxLife.toMain(OrderSuccessActivity.this))
                .subscribe(data -> {
                    handleResponse(data);
                }, (OnError) error -> {

                }, () -> {

                });
    }

    /**
     * Branches on the runtime type because merge hands over both result kinds as Object. Generic
     * types are erased, so a List is recognised as the banner list by checking its first element.
     * An empty list is ignored, and only the first banner is used.
     */
    private void handleResponse(Object data) throws Throwable {
        if (data instanceof OrderSuccessDTO) {
            OrderSuccessDTO dto = (OrderSuccessDTO) data;
            orderSuccessGoodsAdapter.setItem(dto.getGoodsDtoList());
            orderSuccessGoodsAdapter.notifyDataSetChanged();
        } else if (data instanceof List) {
            List<?> list = (List<?>) data;
            if (!list.isEmpty() && list.get(0) instanceof OrderSuccessBannerDTO) {
                orderSuccessBannerDTO = (OrderSuccessBannerDTO) list.get(0);
                imgPic.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadNormalImage(this, ((OrderSuccessBannerDTO) list.get(0)).getImg(), imgPic);
            }
        }
    }

    /**
     * Called from doOnError, which sits before RxLife.toMain and so may not run on the main
     * thread; that is why the image is hidden through runOnUiThread. hideImageOnError declares a
     * checked exception, and sneakyRethrow passes on anything it throws unchanged, without
     * wrapping it.
     */
    public void handleError(ErrorInfo error) {
        try {
            hideImageOnError(error);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    private void hideImageOnError(ErrorInfo error) throws Exception {
        runOnUiThread(() -> hideImage());
    }

    private void hideImage() {
        imgPic.setVisibility(View.GONE);
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
