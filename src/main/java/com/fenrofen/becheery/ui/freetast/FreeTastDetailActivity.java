/*
 * Shows one free-trial activity, identified by tryId. onCreate sets up the views and requests the
 * detail, and bindDetail then fills the banner, prices, title, action button, winner grid and HTML
 * description from the returned DTO. The detail is fetched again, with the current content left on
 * screen, when a FreeTastRefreshEvent arrives or the countdown ends. Click handling reads the
 * cached DTO. For a user who has not applied to an open activity, the button first runs a check
 * request and then opens the account page with the DTO. Scrolling fades in the title bar and
 * toggles the back-to-top button.
 */
package com.fenrofen.becheery.ui.freetast;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.countdown.CountMinusView;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastDetailDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.DrawAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.MinShareUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import me.jingbin.web.ByWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registered under this route path with RouterExtras.EXTRA_LOGIN as its extras value. Callers pass
 * the activity id as the "tryId" int extra.
 */
@Route(path = "/becheery/freeTastDetail", extras = RouterExtras.EXTRA_LOGIN)
public class FreeTastDetailActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.bg_vm)
    View titleBarBgView;
    @BindView(R.id.ll_back_top)
    BLLinearLayout llBackTop;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.tv_button)
    BLTextView tvButton;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_apply_number)
    TextView tvApplyNumber;
    @BindView(R.id.tv_limit_number)
    TextView tvLimitNumber;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.rc_geted)
    RecyclerView rcGeted;
    @BindView(R.id.ll_see_more)
    LinearLayout llSeeMore;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    @BindView(R.id.ll_geted)
    LinearLayout llGeted;
    @BindView(R.id.count_minus)
    CountMinusView countMinusView;
    @BindView(R.id.ll_kaijiang)
    LinearLayout llKaijiang;
    @BindView(R.id.tv_kaijiang)
    TextView tvKaijiang;
    @BindView(R.id.ll_jiezhi)
    LinearLayout llJiezhi;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    /**
     * Latest server detail. It is null until the first successful request, so onViewClicked
     * ignores share, apply and goods clicks until then.
     */
    private FreeTastDetailDTO freeTastDetailDTO;
    private DrawAdapter drawAdapter;
    private ByWebView byWebView;
    /**
     * Pixel height of the 45dp title bar plus the status bar. It is both the scroll distance over
     * which the title bar fades in and the window y threshold for back-to-top.
     */
    private int topHeight;
    /**
     * Number of winner names already given to drawAdapter. It is also the insert position and the
     * start index for the next page from getUserNamelistByPosition.
     */
    private int drawIndexPosition = 0;
    /**
     * Sent as "id" in both requests and put into the share path. The injector fills it from the
     * intent; if that never happens it stays 0.
     */
    @Autowired(name = "tryId")
    int tryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tast_detail);
        ButterKnife.bind(this);
        // Registered before the first request, so refresh events posted while loading still reach
        // onFreeTastRefreshEvent.
        EventBus.getDefault().register(this);
        initImmersionBar();
        // Must run before any scroll callback. Otherwise updateTitleBar divides by a topHeight of
        // 0.
        initMeasure();
        initViews();
        initListener();
        // true selects the full loading screen. Later reloads pass false to keep the content
        // visible.
        requestData(true);
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding this activity. The web view from the latest
        // initWebView is destroyed as well.
        EventBus.getDefault().unregister(this);
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTastRefreshEvent(FreeTastRefreshEvent event) {
        // A refresh reloads with the loading overlay over the existing content.
        requestData(false);
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0041");
        super.onResume();
    }

    private void initImmersionBar() {
        // Pads the status bar through topView, so topView fades with the title bar background in
        // updateTitleBar.
        ImmersionBar.with(this).addTag("freeTastDetail").statusBarView(topView).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .init();
    }

    private void initViews() {
        // With nested scrolling off, the grid moves with the outer scroll view instead of
        // scrolling on its own.
        rcGeted.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcGeted.setLayoutManager(manager);
        rcGeted.addItemDecoration(new GridSpaceItemDecoration(this, 3, 15, true));
        // Placeholder only; initIfDrawed replaces this adapter on every bind.
        drawAdapter = new DrawAdapter(this);
        rcGeted.setAdapter(drawAdapter);
    }

    private void initListener() {
        // Each banner model is an image address string from getGoodsImgList, loaded into its
        // ImageView.
        bannerView.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> loadBannerImage(banner, itemView, model, position));
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleBar(v, scrollX, scrollY, oldScrollX, oldScrollY));
        countMinusView.setCountDownStatusChange(new CountMinusView.StatusListener() {
            @Override
            public void onTick() {

            }

            @Override
            public void onFinish() {
                // The timer can fire after the activity has started finishing. Returning here
                // keeps a request from starting then.
                if (isFinishing() || countMinusView == null) {
                    return;
                }
                // When the countdown ends, the page reloads so the status, button and panels
                // reflect the server's new state.
                requestData(false);
            }

        });
    }

    private void updateTitleBar(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Not clamped. With a topHeight of 120, a scrollY of 60 gives 0.5, and a scrollY of 240
        // gives 2.0, which is passed on as is.
        float alpha = scrollY * 1.0f / topHeight;
        titleBarBgView.setAlpha(alpha);
        topView.setAlpha(alpha);
        int[] location = new int[2];
        // Window coordinates include the status bar, as topHeight does, so the two values below
        // can be compared directly.
        llWeb.getLocationInWindow(location);
        // INVISIBLE rather than GONE keeps the button's layout space when it is hidden.
        if (location[1] <= topHeight) {//图文详情滚到标题栏下方时显示回到顶部
            llBackTop.setVisibility(View.VISIBLE);
        } else {
            llBackTop.setVisibility(View.INVISIBLE);
        }
    }

    private void loadBannerImage(BGABanner banner, ImageView itemView, String model, int position) {
        ImageUtil.getInstance().loadNormalImage(this, model, itemView);
    }

    private void initMeasure() {
        // For example, at density 3, 45dp is 135px; with a 72px status bar, topHeight becomes 207.
        topHeight = DensityUtils.dpToPx(this, 45) + ImmersionBar.getStatusBarHeight(this);
    }

    private void requestData(boolean isFirst) {
        // Encrypted GET with the activity id. doOnSubscribe shows loading before the call, and
        // RxLife.toMain delivers the result on the main thread, bound to this activity's
        // lifecycle. Success goes to bindDetail and failure to FreeTastDetailErrorHandler.
        RxHttp.getEncrypt("n6/marketTryAct/detail").add("id", tryId).asResponse(FreeTastDetailDTO.class).doOnSubscribe(d -> showRequestLoading(isFirst, d)).to(RxLife.toMain(this)).subscribe(this::bindDetail, new FreeTastDetailErrorHandler(this));
    }

    private void showRequestLoading(boolean isFirst, Disposable d) throws Throwable {
        if (isFirst) {
            stateFrameLayout.switchToLoadingState();
        } else {
            stateFrameLayout.switchToLoadingStateButContent();
        }
    }

    private void bindDetail(FreeTastDetailDTO freeTastDetailDTO) throws Throwable {
        // Switches to the content state first. The DTO is stored before the init steps because
        // each of them reads the field, not a parameter.
        stateFrameLayout.switchToContentState();
        this.freeTastDetailDTO = freeTastDetailDTO;
        initBanner();
        initMain();
        initButton();
        initIfDrawed();
        initWebView();
    }

    private void initBanner() {
        // With no images, the banner keeps its previous data.
        if (freeTastDetailDTO.getGoodsImgList() == null || freeTastDetailDTO.getGoodsImgList().isEmpty()) {
            return;
        }
        bannerView.setData(freeTastDetailDTO.getGoodsImgList(), null);
        // Auto-play is on only for two or more images; a single image stays still.
        bannerView.setAutoPlayAble(freeTastDetailDTO.getGoodsImgList().size() > 1);
    }

    private void initMain() {
        tvPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(freeTastDetailDTO.getPrice())));
        tvOriginPrice.setText(getString(R.string.origin_price, NumberFormatUtils.formatNumber(freeTastDetailDTO.getShopPrice())));
        tvApplyNumber.setText(getString(R.string.apply_number2, freeTastDetailDTO.getJoinNum()));
        tvLimitNumber.setText(getString(R.string.limit_number, freeTastDetailDTO.getLimitNum()));
        // For userType 1 or 2, the name is prefixed with a tag image: the drawable id is written
        // as decimal text into the img src and parsed back by loadSizedDrawable. The tags are
        // 74x20dp and 65x20dp. Any other userType shows the plain name.
        if (freeTastDetailDTO.getUserType() == 1) {
            tvMainTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_vip_user + "'/>  " + freeTastDetailDTO.getName(), initImageGetter(74, 20), null));
        } else if (freeTastDetailDTO.getUserType() == 2) {
            tvMainTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_new_user + "'/>  " + freeTastDetailDTO.getName(), initImageGetter(65, 20), null));
        } else {
            tvMainTitle.setText(freeTastDetailDTO.getName());
        }
        tvSubTitle.setText(freeTastDetailDTO.getGoodsSubtitle());
    }

    public Html.ImageGetter initImageGetter(int width, int height) {
        return source -> loadSizedDrawable(width, height, source);
    }

    private Drawable loadSizedDrawable(int width, int height, String source) {
        // Parses the decimal resource id that initMain wrote into src.
        int id = Integer.parseInt(source);
        Drawable drawable = getResources().getDrawable(id);
        // Sizes the tag in dp converted to pixels, so the image scales with screen density.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(this, width), DensityUtils.dpToPx(this, height));
        return drawable;
    }

    private void initButton() {
        // Status 2 and every status other than 0 both show the ended label. They differ only in
        // that the fallback branch shows the draw-time row. Status 0 is the open state with a
        // deadline countdown.
        if (freeTastDetailDTO.getStatus() == 2) {
            llKaijiang.setVisibility(View.GONE);
            llJiezhi.setVisibility(View.GONE);
            tvButton.setText("已结束，看看其他活动");
        } else if (freeTastDetailDTO.getStatus() == 0) {
            llKaijiang.setVisibility(View.GONE);
            llJiezhi.setVisibility(View.VISIBLE);
            // Milliseconds left until the end. For example, an end time of now + 90000 starts a
            // 90000ms countdown, while an end time already passed leaves the timer stopped.
            long merge_time = freeTastDetailDTO.getEndTimeLongValue() - System.currentTimeMillis();
            if (merge_time > 0) {
                countMinusView.countDownFrom(merge_time).startTimer();
            }
            // An isJoin above 0 marks the user as applied. onViewClicked also sends such users to
            // the free-trial home.
            if (freeTastDetailDTO.getIsJoin() > 0) {
                tvButton.setText("已申请，看看其他活动");
            } else {
                tvButton.setText("申请试吃");
            }
        } else {
            llKaijiang.setVisibility(View.VISIBLE);
            llJiezhi.setVisibility(View.GONE);
            tvButton.setText("已结束，看看其他活动");
            tvKaijiang.setText(freeTastDetailDTO.getShortDrawTime());
        }
    }

    private void initIfDrawed() {
        // Resets the paging and creates a fresh adapter on every bind, so a refresh does not
        // append names to the previous response's list.
        drawIndexPosition = 0;
        drawAdapter = new DrawAdapter(this);
        rcGeted.setAdapter(drawAdapter);
        if (freeTastDetailDTO.getUserNameList() == null || freeTastDetailDTO.getUserNameList().isEmpty()) {
            llGeted.setVisibility(View.GONE);
        } else {
            llGeted.setVisibility(View.VISIBLE);
            // First page, starting from index 0; the page size is decided inside the DTO.
            List<String> list = freeTastDetailDTO.getUserNamelistByPosition(drawIndexPosition);
            drawAdapter.setIsWinner(freeTastDetailDTO.getIsWinner() > 0);
            drawAdapter.addItemLast(list);
            drawAdapter.notifyDataSetChanged();
            // Advances by the number of names actually returned. For example, 9 of 20 names gives
            // position 9 and shows see-more.
            drawIndexPosition += list.size();
            // See-more hides once the adapter holds as many names as the full list.
            llSeeMore.setVisibility(drawAdapter.getItemCount() >= freeTastDetailDTO.getUserNameList().size() ? View.GONE : View.VISIBLE);
        }
    }

    private void initWebView() {
        // Wraps the server HTML in a page with no margins or border, with images stretched to full
        // width and top-aligned.
        String web_data = "<html><head><style>body{border:0;padding:0;margin:0}img{width:100%;vertical-align: top;}</style></head><body>" + freeTastDetailDTO.getGoodsInformation() + "</body></html>";
        // On a refresh, the previous web view is destroyed and its container cleared before a new
        // one is attached.
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        flWeb.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the page grows with its
        // content inside the outer scroll view. The HTML itself is loaded further down.
        byWebView = ByWebView.with(this).setWebParent(flWeb, new FrameLayout.LayoutParams(-1, -2)).useWebProgress(false).loadUrl("");
        byWebView.getWebView().getSettings().setBuiltInZoomControls(false);
        byWebView.getWebView().getSettings().setSupportZoom(false);
        byWebView.getWebView().getSettings().setDisplayZoomControls(false);
        byWebView.getWebView().setHorizontalScrollBarEnabled(false);//水平不显示
        byWebView.getWebView().setVerticalScrollBarEnabled(false);//垂直不显示
        // A null base URL and no history URL; the string is shown as UTF-8 HTML.
        byWebView.getWebView().loadDataWithBaseURL(null, web_data, "text/html", "UTF-8", null);
    }

    @OnClick({R.id.img_left, R.id.ll_back_top, R.id.ll_see_more, R.id.tv_button, R.id.tv_activity_rule, R.id.img_goods_detail_indicator, R.id.tv_share})
    @SingleClick
    public void onViewClicked(View view) {
        // Share, apply and goods clicks dereference the DTO, so they do nothing before the first
        // detail arrives. The other buttons are not gated here.
        if (freeTastDetailDTO == null && (view.getId() == R.id.tv_share || view.getId() == R.id.tv_button || view.getId() == R.id.img_goods_detail_indicator)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.tv_share:
                // The mini-program path carries tryId and the current user's id as fromUid. Every
                // listener callback is empty, so share results trigger nothing.
                MinShareUtil.share(this, new UMImage(this, freeTastDetailDTO.getShareImg()), freeTastDetailDTO.getShareContent(), "", "pages/try/tryDetail?tryId=" + tryId + "&fromUid=" + UserInfoUtil.getUserInfo().getUserId(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                break;
            case R.id.tv_activity_rule:
                ActionUtil.goWeb("mall/rule/try");
                break;
            case R.id.tv_button:
                // Only an open activity (status 0) that the user has not joined runs the
                // eligibility check. In every other case the button opens the free-trial home.
                if (freeTastDetailDTO.getStatus() == 0 && freeTastDetailDTO.getIsJoin() < 1) {
                    // Success opens the account page via navigateToAccount; failure goes to
                    // DetailActivityErrorHandler.
                    RxHttp.getEncrypt("n6/marketTryAct/check").add("id", tryId).asResponse(String.class).doOnSubscribe(d -> showLoadingWithContent(d)).to(RxLife.toMain(this)).subscribe(this::navigateToAccount, new DetailActivityErrorHandler(this));
                } else {
                    ActionUtil.go(this, "freeTastHome");
                }
                break;
            case R.id.ll_see_more:
                // Fetches the next page, starting from the count already shown.
                List<String> list = freeTastDetailDTO.getUserNamelistByPosition(drawIndexPosition);
                drawAdapter.addItemLast(list);
                // The inserted range begins at the old drawIndexPosition, which matches the
                // adapter's previous item count because both grew by the same page sizes.
                drawAdapter.notifyItemRangeInserted(drawIndexPosition, list.size());
                drawIndexPosition += list.size();
                // Rechecked after each page, so the button disappears once the last names are
                // added.
                llSeeMore.setVisibility(drawAdapter.getItemCount() >= freeTastDetailDTO.getUserNameList().size() ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_back_top:
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.img_goods_detail_indicator:
                //去某一款商品
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", freeTastDetailDTO.getGoodsId())
                        .withInt("skuId", freeTastDetailDTO.getSkuId())
                        .navigation();
                break;

            default:
                break;
        }
    }

    private void showLoadingWithContent(Disposable d) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void navigateToAccount(String response) throws Throwable {
        stateFrameLayout.switchToContentState();
        // The check response string is not used. The whole DTO is passed on as the Serializable
        // "entry" extra.
        ARouter.getInstance().build("/becheery/freeTastAccount").withSerializable("entry", freeTastDetailDTO).navigation();
    }

    private void showDetailError(ErrorInfo error) throws Exception {
        // Clears the loading overlay before the toast, so the content becomes usable again.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(error.getErrorMsg());
    }

    /**
     * Public wrapper that calls the throwing handler with no throws clause; any Throwable is
     * passed on unchanged through sneakyThrow.
     */
    public void onDetailFailed(ErrorInfo error) {
        try {
            showDetailError(error);
        } catch (Throwable fatalError) {
            throw sneakyThrow(fatalError);
        }
    }

    private void showCheckError(ErrorInfo error) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(error.getErrorMsg());
    }

    /**
     * Same wrapping as onDetailFailed, here for the apply-check request.
     */
    public void onCheckFailed(ErrorInfo error) {
        try {
            showCheckError(error);
        } catch (Throwable fatalError) {
            throw sneakyThrow(fatalError);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred T lets a checked Throwable leave as if it were unchecked. The
        // RuntimeException return type only lets callers write throw; no value is ever returned.
        throw (T) thrown;
    }

}
