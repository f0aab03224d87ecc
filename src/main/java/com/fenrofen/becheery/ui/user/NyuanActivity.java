/*
 * Shows one activity's screen: a banner, a row of category tabs with one NyuanFragment per tab, a
 * search box, a bottom cart summary and an optional timed browsing task. onCreate sets up the
 * views and starts two requests: requestTop fills the tabs and pages through showTop, which then
 * calls initTaskFloat, and requestBottom fills the cart summary. EventBus links the activity to
 * its fragments and pops: a scroll event starts the task timer, a refresh event reloads the cart
 * summary, and an add-cart event plays an animation. TimerHandler calls back into onUpdate to move
 * the progress bar and report the finished task, and onBackPressed posts whether the task was
 * completed. Buying goes through a cart check and then routes to order confirmation.
 */
package com.fenrofen.becheery.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.utils.ActivityStack;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.BottomNyuanDTO;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.dto.NyuanDTO;
import com.fenrofen.becheery.event.AddCartAnimEvent;
import com.fenrofen.becheery.event.AllNyuanSearchEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.NyuanRefreshEvent;
import com.fenrofen.becheery.event.NyuanScrollStartEvent;
import com.fenrofen.becheery.event.SignTaskEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseFragmentPagerAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.NewProtocolPop;
import com.fenrofen.becheery.ui.dialog.NyuanCartPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.AnimUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.TimerHandler;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.GlobalLayoutListener;
import com.fenrofen.becheery.widget.WrapPagerIndicator;
import com.fenrofen.becheery.widget.SimplePagerTitleView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/appNyuan",extras = RouterExtras.EXTRA_COMMON)
public class NyuanActivity extends BaseIBarActivity implements TimerHandler.OnUpdateTimeListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.cl_do_layout)
    ConstraintLayout clDoLayout;
    @BindView(R.id.pb_do_float)
    ProgressBar pbDoFloat;
    @BindView(R.id.tv_do_back)
    TextView tvDoBack;
    @BindView(R.id.tv_do_name)
    TextView tvDoName;
    @BindView(R.id.tv_do_finish)
    TextView tvDoFinish;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_diff)
    TextView tvDiff;
    @BindView(R.id.cl_gray)
    BLConstraintLayout clGray;
    @BindView(R.id.tv_yixuan)
    TextView tvYixuan;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.et_search_word)
    BLEditText etSearchWord;

    /**
     * Activity id: sent as "id" to the category request and as "actId" to the cart list, cart
     * check and order confirm, and also passed to each NyuanFragment and to NyuanCartPop.
     */
    @Autowired(name = "id")
    int id;
    /**
     * Task length: a value of 0 or less hides the task float and creates no timer; otherwise it is
     * the progress bar maximum and the timer's start value.
     */
    @Autowired(name = "time")
    int time;
    @Autowired(name = "xiaoyuganCount")
    int xiaoyuganCount;
    /**
     * Only sent to the finishTask request once the countdown reaches zero.
     */
    @Autowired(name = "pageId")
    int pageId;


    /**
     * Null until the first category response arrives; search actions are ignored while it is null.
     */
    private NyuanDTO nyuanDTO;
    /**
     * Tab data; entry i is the title of tab i and the source of fragment i.
     */
    private List<NyuanDTO.ListDto> mDataList = new ArrayList<NyuanDTO.ListDto>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private CommonNavigator commonNavigator;
    private TimerHandler timerHandler;
    private AnimUtil animUtil;
    /**
     * Makes sure the timer is started by the first scroll event only.
     */
    private boolean scrollFlag = false;
    private BottomNyuanDTO bottomNyuanDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nyuan);
        // Binding must come before any init method, since they all touch the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        animUtil = new AnimUtil(this);

        initTitle();
        initListener();
        initMagicIndicator();
        requestTop();
        requestBottom();
        // Shows the content at once while both requests are still loading.
        stateFrameLayout.switchToContentState();
    }

    @OnClick({R.id.img_back, R.id.tv_do_back, R.id.tv_add_cart,
            R.id.cl_gray, R.id.tv_buy, R.id.img_left})
    @SingleClick
    public void onViewClicked(View view) {
        // All back controls go through onBackPressed, so the sign-task result is posted on any
        // path.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_left:
            case R.id.tv_do_back:
                onBackPressed();
                break;
            case R.id.cl_gray:
                // The pop's buy callback goes straight to goBuy, without the agreement check used
                // by tv_buy.
                NyuanCartPop nyuanCartPop = new NyuanCartPop(this, id);
                nyuanCartPop.show();
                nyuanCartPop.setOnCartNyuanListener(new NyuanCartPop.OnCartNyuanListener() {
                    @Override
                    public void buy() {
                        goBuy();
                    }

                    @Override
                    public void cart() {
                        ActionUtil.go(NyuanActivity.this, "cart/index");
                    }
                });
                break;
            case R.id.tv_add_cart:
                ActionUtil.go(this, "cart/index");
                break;
            case R.id.tv_buy:
                // Defaults to false, so the agreement pop is shown until the agreeRecord request
                // succeeds and stores true.
                Boolean mIsXieyi = (Boolean) PreUtils.get("mIsXieyi", false);
                if (!mIsXieyi) {
                    NewProtocolPop newProtocolPop = new NewProtocolPop(this);
                    newProtocolPop.show();
                    newProtocolPop.setOnButtonClickListner(new NewProtocolPop.OnButtonClickListner() {
                        @Override
                        public void confirm() {
                            // goBuy runs right after this request starts, without waiting for it;
                            // if the request fails the flag stays false and the pop shows again on
                            // the next tap.
                            RxHttp.postEncryptJson("n3/user/agreeRecord")
                                    .asResponse(String.class)
                                    .to(RxLife.toMain(NyuanActivity.this))
                                    .subscribe(targets -> PreUtils.put("mIsXieyi", true), (OnError) error -> {
                                    });
                            goBuy();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    goBuy();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Calls the cart check for this activity, showing the loading state on subscribe. On success
     * it goes to order confirmation and ignores the response body; on error it restores the
     * content and shows the message. Both paths leave the loading state.
     */
    final void goBuy() {
        RxHttp.getEncrypt("n2/marketCart/NCartCheck")
                .add("actId", id)
                .asResponse(String.class)
                .doOnSubscribe(this::showLoading)
                .to(RxLife.toMain(NyuanActivity.this))
                .subscribe(targets -> {
                            openOrderConfirm(targets);
                        },
                        (OnError) error -> handleError(error));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // GlobalLayoutListener reports keyboard visibility on each layout pass; hiding the
        // keyboard hides the search cursor.
        getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(getWindow().getDecorView(),
                        (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight) -> onKeyboardVisibilityChanged(isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight)));
        // The handlers return false, so the EditText still does its own focus, keyboard and editor
        // handling.
        etSearchWord.setOnTouchListener((v, event) -> onSearchTouch(v, event));
        etSearchWord.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private void onKeyboardVisibilityChanged(boolean isShowKeyboard, int softKeyboardHeight, int screenWidth, int screenHeight) {
        if (!isShowKeyboard) {
            etSearchWord.setCursorVisible(false);
        }
    }

    /**
     * On the first touch the cursor is shown and the caret moved to the end of the current text.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            etSearchWord.setCursorVisible(true);
            etSearchWord.setSelection(etSearchWord.getText().length());
        }
        return false;
    }

    /**
     * Only the search IME action is handled. Switching to page 0 first puts the leading tab on
     * screen before the search event is posted.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (nyuanDTO != null) {
                ActivityStack.getInstance().hideSoftInput(this);
                viewPager.setCurrentItem(0);
                // An empty search box searches for the hint text
                if (TextUtils.isEmpty(etSearchWord.getText().toString())) {
                    EventBus.getDefault().post(new AllNyuanSearchEvent(etSearchWord.getHint().toString()));
                } else {
                    EventBus.getDefault().post(new AllNyuanSearchEvent(etSearchWord.getText().toString()));
                }
            }
        }
        return false;
    }

    private void initTitle() {
        // The hint comes from preferences and is empty if none was stored; the search action falls
        // back to it.
        String defaultword = (String) PreUtils.get("default_word", "");
        etSearchWord.setHint(defaultword);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator = new CommonNavigator(this);
        // Indicator scrolls so the selected title sits at 35% of the navigator width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads mDataList live, so notifyDataSetChanged in showTop rebuilds the titles
                // from the refilled list.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 18);
                simplePagerTitleView.setText(mDataList.get(index).getFname());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#94612B"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // A tap selects the page; ViewPagerHelper.bind below keeps the indicator in step
                // when the pager is swiped.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#CF8C45"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void selectPage(int index, View v) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Rebuilds the tab list with a leading entry whose fid is empty, followed by the server
     * categories. It then creates one fragment per entry so fragment and tab indexes match, and
     * only then sets up the task float. Example: 3 categories give 4 tabs, 4 fragments and an
     * offscreen limit of 4.
     */
    private void showTop(NyuanDTO nyuanDTO) throws Throwable {
        this.nyuanDTO = nyuanDTO;
        ImageUtil.getInstance().loadNormalImage(this, this.nyuanDTO.getBanner(), imgBanner);
        mDataList.clear();
        NyuanDTO.ListDto listDto = new NyuanDTO.ListDto();
        listDto.setFid("");
        listDto.setFname("全部");
        mDataList.add(listDto);
        mDataList.addAll(this.nyuanDTO.getList());
        commonNavigator.notifyDataSetChanged();

        for (NyuanDTO.ListDto dto : mDataList) {
            fragments.add(NyuanFragment.newInstance(dto.getFid(), id));
        }

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive instead of recreating pages as the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        initTaskFloat();
    }

    /**
     * Example: time 15 shows the float, sets the progress max to 15 and creates a timer from 15.
     * The timer is not started here; onNyuanScrollStartEvent starts it.
     */
    private void initTaskFloat() {
        if (time > 0) {
            clDoLayout.setVisibility(View.VISIBLE);
            pbDoFloat.setMax(time);
            tvDoName.setText("浏览" + time + "秒得" + xiaoyuganCount + "小鱼干");
            timerHandler = new TimerHandler(time, this);
        } else {
            clDoLayout.setVisibility(View.GONE);
        }
    }

    private void requestTop() {
        // Errors only show a toast, so the tabs, fragments and task float stay unset.
        RxHttp.postEncryptJson("n1/marketCategoryFront/selectActivityCategory")
                .add("id", id)
                .asResponse(NyuanDTO.class)
                .to(RxLife.toMain(NyuanActivity.this))
                .subscribe(targets -> showTop(targets), (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    private void requestBottom() {
        // Logged-out users get a zero count and zero amount plus a single cart icon, with no
        // request.
        if (!UserInfoUtil.isLogin()) {
            tvYixuan.setText(Html.fromHtml(getString(R.string.nyuan_yixuan, 0, NumberFormatUtils.formatNumber(0.00))));
            llList.removeAllViews();
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_index_cart);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 20)
                    , DensityUtils.dp2px(this, 20));
            llList.addView(imageView, params1);
            return;
        }
        // Errors are ignored, so the bottom bar keeps whatever it showed before.
        RxHttp.getEncrypt("n2/marketCart/NCartList")
                .add("actId", id)
                .asResponse(BottomNyuanDTO.class)
                .to(RxLife.toMain(NyuanActivity.this))
                .subscribe(targets -> showBottom(targets), (OnError) error -> {
                });
    }

    private void showBottom(BottomNyuanDTO targets) throws Throwable {
        bottomNyuanDTO = targets;
        // The count and the formatted goods amount fill the nyuan_yixuan string, which is rendered
        // as HTML.
        tvYixuan.setText(Html.fromHtml(getString(R.string.nyuan_yixuan, bottomNyuanDTO.getCount(), NumberFormatUtils.formatNumber(bottomNyuanDTO.getGoodsAmount()))));
        tvDiff.setText(bottomNyuanDTO.getActTitle());

        llList.removeAllViews();
        if (bottomNyuanDTO.getCartDtoList() != null && !bottomNyuanDTO.getCartDtoList().isEmpty()) {
            // At most the first 10 cart items are shown, overlapping each other
            List<CartDTO.CartDtoListBean> dtoListBeans = new ArrayList<CartDTO.CartDtoListBean>();
            if (bottomNyuanDTO.getCartDtoList().size() > 10) {
                // subList is a view of the first 10 items; for example, 14 items give 10 icons.
                dtoListBeans = bottomNyuanDTO.getCartDtoList().subList(0, 10);
            } else {
                dtoListBeans = bottomNyuanDTO.getCartDtoList();
            }

            for (int i = 0; i < dtoListBeans.size(); i++) {
                CartDTO.CartDtoListBean dtoListBean = dtoListBeans.get(i);
                CircleImageView imageView = new CircleImageView(this);
                ImageUtil.getInstance().loadNormalImage(this, dtoListBean.getGoodsImg(), imageView);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 20)
                        , DensityUtils.dp2px(this, 20));
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 20)
                        , DensityUtils.dp2px(this, 20));
                LinearLayout.LayoutParams params = null;
                // Every icon after the first gets a -12dp left margin, so it covers 12 of the
                // previous icon's 20dp. Ten icons span 20 + 9 × 8 = 92dp.
                if (i > 0) {
                    params = params2;
                    params.setMargins(DensityUtils.dp2px(this, -12), 0, 0, 0);
                } else {
                    params = params3;
                    params.setMargins(0, 0, 0, 0);
                }
                llList.addView(imageView, params);

            }
        } else {
            // A null or empty cart list shows the same single cart icon as the logged-out case.
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_index_cart);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 20)
                    , DensityUtils.dp2px(this, 20));
            llList.addView(imageView, params1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNyuanScrollStartEvent(NyuanScrollStartEvent nyuanScrollStartEvent) {
        // Starts the countdown on the first scroll from a fragment; later scrolls, or any scroll
        // before the timer exists, do nothing.
        if (timerHandler != null && !scrollFlag) {
            timerHandler.startTimer();
            scrollFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNyuanRefreshEvent(NyuanRefreshEvent event) {
        // Only the cart summary is reloaded; the tabs and pages stay as they are.
        requestBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(AddCartAnimEvent event) {
        if (event.imageView != null) {
            int[] location = new int[2];
            // The window position of the cart bar is the end point of the fly-to-cart animation.
            clGray.getLocationInWindow(location);
            Drawable drawable = event.imageView.getDrawable();
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                animUtil.animAddCart(event.imageView, location[0], location[1]);
            } else {
                // An image without a positive intrinsic size cannot be animated, so the cart
                // change is posted directly instead.
                EventBus.getDefault().post(new CartChangeEvent());
            }
        }
    }

    /**
     * Takes the Disposable so it can be passed to doOnSubscribe; it switches to loading while
     * keeping the content shown.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void openOrderConfirm(String results) throws Throwable {
        // Leaves the loading state before navigating; the check response is not read.
        stateFrameLayout.switchToContentState();
        ARouter.getInstance().build("/becheery/orderConfirm")
                .withInt("actId", id)
                .withInt("orderType", 3)
                .navigation();
    }

    private void handleError(ErrorInfo error) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(error.getErrorMsg());
    }


    @Override
    public void onUpdate(int updateTime) {
        // Guards against timer callbacks that arrive after the activity is destroyed.
        if (isDestroyed() || clDoLayout == null) {
            return;
        }
        if (time > 0) {
            // Progress counts up as the time left counts down. For example, time 15 and updateTime
            // 10 give progress 5, and updateTime 0 gives a full bar of 15.
            int progress = time - updateTime;
            if (DeviceUtils.isAtLeastNougat()) {
                // The animated setProgress overload needs Android 7.0 (API 24).
                pbDoFloat.setProgress(progress, true);
            } else {
                pbDoFloat.setProgress(progress);
            }

            // Countdown finished: report the browsing task as done
            if (updateTime == 0) {
                tvDoBack.setVisibility(View.VISIBLE);
                tvDoFinish.setVisibility(View.VISIBLE);
                tvDoName.setVisibility(View.GONE);
                // Reports the finished task for pageId; the result and any errors are ignored.
                RxHttp.getEncrypt("n6/marketSign/finishTask")
                        .add("pageId", pageId)
                        .asResponse(Object.class)
                        .to(RxLife.toMain(NyuanActivity.this))
                        .subscribe(targets -> {

                        }, (OnError) error -> {
                        });
            } else {
                tvDoBack.setVisibility(View.GONE);
                tvDoFinish.setVisibility(View.GONE);
                tvDoName.setVisibility(View.VISIBLE);
                tvDoName.setText("浏览" + updateTime + "秒得" + xiaoyuganCount + "小鱼干");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only reports when a task float is shown; the flag is true when the bar reached time,
        // which happens only after onUpdate(0). Example: progress 15 with time 15 gives true.
        if (time > 0 && clDoLayout.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new SignTaskEvent(pbDoFloat.getProgress() >= time));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Posts the screen's view trace event each time the activity resumes.
        EventUtil.postViewTraceEvent(this, "bp0057");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the timer here ends event and timer callbacks on this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
        super.onDestroy();
    }

}
