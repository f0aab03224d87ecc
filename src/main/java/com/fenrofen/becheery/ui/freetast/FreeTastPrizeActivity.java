/*
 * Shows the prize details for one free-trial entry and lets the user claim it. onCreate binds
 * views, sets the title bar, shows or hides the claim button from getStatus, then requests draw
 * details by tryId. A successful load fills the content; any load failure switches
 * StateFrameLayout to its empty state. Tapping the goods image opens the trial detail page.
 * Tapping claim either opens the existing order (orderStatus 0) or posts a claim request. On
 * success, that request broadcasts FreeTastRefreshEvent, goes to order confirmation and finishes
 * this screen on arrival. Every handler reads freeTastMineDTO, so it must be set before onCreate
 * runs them.
 */
package com.fenrofen.becheery.ui.freetast;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastMineDTO;
import com.fenrofen.becheery.dto.PrizeDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/freeTastPrize", extras = RouterExtras.EXTRA_LOGIN)
public class FreeTastPrizeActivity extends BaseIBarActivity {

    /**
     * The name "entry" matches the extra key read in the Autowired inject class.
     */
    @Autowired(name = "entry")
    FreeTastMineDTO freeTastMineDTO;

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_get)
    BLTextView tvGet;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_tast_prize);
        // Must follow setContentView, because the binding looks views up under the decor view and
        // throws when a required id is missing.
        ButterKnife.bind(this);

        initTitleBar();
        initView();

        // Runs after initView, so the claim button's visibility is set before the loading state
        // covers the screen.
        requestData();
    }

    private void initTitleBar() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this , "\u8bd5\u5403\u4e2d\u5956\u8be6\u60c5");
    }

    private void initView() {
        // INVISIBLE keeps the button's layout space. For example, getStatus 1 hides it, while 0 or
        // a negative value shows it.
        tvGet.setVisibility(freeTastMineDTO.getGetStatus() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void requestData() {
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity. The OnError cast routes failures to showEmptyState with an ErrorInfo.
        RxHttp.getEncrypt("n6/marketTryComment/draw")
                .add("tryId" , freeTastMineDTO.getTryId())
                .asResponse(PrizeDTO.class)
                .doOnSubscribe(disposable -> showLoading(disposable))
                .to(RxLife.toMain(this))
                .subscribe(this::showPrize , (OnError) this::showEmptyState);
    }

    /**
     * The Disposable parameter only matches the doOnSubscribe consumer signature; the loading
     * state appears as the request subscribes.
     */
    private void showLoading(Disposable value) throws Throwable {
        stateFrameLayout.switchToLoadingState();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0046");
        super.onResume();
    }

    private void showPrize(PrizeDTO result) throws Throwable{
        stateFrameLayout.switchToContentState();

        // Html.fromHtml renders markup in the format string after getTryRecord is substituted into
        // prize_beat.
        tvBeat.setText(Html.fromHtml(getString(R.string.prize_beat , result.getTryRecord())));
        // The shop price is formatted by NumberFormatUtils before it is inserted into
        // prize_origin_get.
        tvDesc.setText(Html.fromHtml(getString(R.string.prize_origin_get , NumberFormatUtils.formatNumber(result.getShopPrice()))));

        // 用户头像
        UserInfoDTO userInfoDTO = UserInfoUtil.getUserInfo();
        // With no stored user info, imgAvatar keeps whatever the layout gives it.
        if(userInfoDTO != null) {
            ImageUtil.getInstance().loadNormalImage(this , userInfoDTO.getAvatar() ,
                    imgAvatar , R.drawable.ic_default_avatar);
        }

        // 免费试吃
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dpToPx(this , 5.0F) , 0 , RoundedCornersTransformation.CornerType.ALL);
        // CenterCrop runs before the 5dp rounding (converted to pixels, zero margin, all corners),
        // so the corners are cut on the cropped bitmap.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop() , transformation);
        ImageUtil.getInstance().loadNormalImage(this, result.getImg(), imgGoods, RequestOptions.bitmapTransform(multiTransformation));
        tvGoodsName.setText(result.getGoodsName());

        // 活动规则
        tvRule.setText(getString(R.string.prize_rule , result.getStartTime() , result.getEndTime()));
    }

    @SingleClick
    @OnClick({R.id.img_goods , R.id.tv_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_goods:
                ARouter.getInstance().build("/becheery/freeTastDetail")
                        .withInt("tryId" , freeTastMineDTO.getTryId())
                        .navigation();
                return;
            case R.id.tv_get:
                // orderStatus 0 opens the existing order by orderId. Any other value sends the
                // claim request for this tryId and skuId.
                if(freeTastMineDTO.getOrderStatus() == 0) {
                    ARouter.getInstance().build("/becheery/orderDetail")
                            .withInt("id", freeTastMineDTO.getOrderId())
                            .navigation();
                } else {
                    RxHttp.postEncryptJson("n6/marketTryComment/getDraw")
                            .add("tryId" , freeTastMineDTO.getTryId())
                            .add("skuId" , freeTastMineDTO.getSkuId())
                            .asResponse(Object.class)
                            .doOnSubscribe(disposable -> showLoadingButContent(disposable))
                            .to(RxLife.toMain(this))
                            .subscribe(this::onDrawSuccess , (OnError) this::showErrorToast);
                }
                return;
            default:break;
        }
    }

    private void showLoadingButContent(Disposable value) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onDrawSuccess(Object value) throws Throwable{
        stateFrameLayout.switchToContentState();

        // Broadcast on the default EventBus for any subscribers to FreeTastRefreshEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FreeTastRefreshEvent());

        // The order confirmation always carries one unit (goodsNum 1) of the trial skuId, plus the
        // tryId.
        ARouter.getInstance().build("/becheery/orderConfirm")
                .withInt("skuId" , freeTastMineDTO.getSkuId())
                .withInt("goodsNum" , 1)
                .withInt("tryId" , freeTastMineDTO.getTryId())
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // finish only runs once navigation arrives. If the route is lost or
                        // interrupted, the other callbacks do nothing and this screen stays open.
                        finish();
                    }

                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }
                });
    }

    void showErrorToast(ErrorInfo info) throws Exception{
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    void showEmptyState(ErrorInfo info) throws Exception{
        // The initial load shows no error message; the empty state is the only signal of failure.
        stateFrameLayout.switchToEmptyState();
    }
}
