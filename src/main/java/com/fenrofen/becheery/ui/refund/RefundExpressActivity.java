/*
 * Screen where the user enters the return shipment for a refund. It loads shipping details by
 * refundId, shows the first returned goods item and any saved carrier and tracking number, lets
 * the user pick a carrier from a wheel popup and type the number, then submits both. onCreate
 * binds views, wires the cursor and keyboard listeners and starts the detail request; the result
 * is kept in expressDTO, which the carrier picker reads later. Each click passes through a trace
 * wrapper that can drop fast repeat clicks before the click body runs. A successful submit posts a
 * refresh event and closes the screen after a short delay.
 */
package com.fenrofen.becheery.ui.refund;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.utils.ActivityStack;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.ExpressDTO;
import com.fenrofen.becheery.event.RefundDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SingleWheelPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.GlobalLayoutListener;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/refundExpress",extras = RouterExtras.EXTRA_LOGIN)
public class RefundExpressActivity extends BaseIBarActivity {

    @BindView(R.id.et_express_sn)
    EditText etExpressSn;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Filled from the intent extra of the same name by the router injector; as an int it is 0 if
     * never filled, and that value is sent as-is in both requests.
     */
    @Autowired(name = "refundId")
    int refundId;

    /**
     * The last detail response. It stays null until the detail request succeeds, which is why the
     * carrier picker checks it first. Picking a carrier writes the chosen name into it.
     */
    private ExpressDTO expressDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because the binding looks up views in the
        // window's decor view; initListener and requestData both use bound views, so they come
        // after binding.
        setContentView(R.layout.activity_refund_express);
        ButterKnife.bind(this);
        initTitle();
        initListener();
        requestData();
    }

    /**
     * On touch down the cursor is shown and moved to the end of the text; returning false leaves
     * the touch to the EditText's own handling.
     */
    private boolean onExpressSnTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            etExpressSn.setCursorVisible(true);
            etExpressSn.setSelection(etExpressSn.getText().length());
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        etExpressSn.setOnTouchListener((view, motionEvent) -> {
            return onExpressSnTouch(view, motionEvent);
        });
        // The layout listener on the decor view reports keyboard visibility along with the
        // keyboard height and screen size; only visibility is acted on.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(getWindow().getDecorView(), (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight) -> {
            onKeyboardVisibilityChanged(isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight);
        }));
    }

    /**
     * Only the hidden case acts, turning off the cursor that the touch handler turned on; showing
     * the keyboard changes nothing here.
     */
    private void onKeyboardVisibilityChanged(boolean isShowKeyboard, int softKeyboardHeight, int screenWidth, int screenHeight) {
        if (!isShowKeyboard) {
            etExpressSn.setCursorVisible(false);
        }
    }

    @Override
    protected void onResume() {
        // Posts a view trace event with this page code on every resume, before the base class's
        // onResume runs.
        EventUtil.postViewTraceEvent(this, "bp0037");
        super.onResume();
    }

    private void goBack() {
        // Calls the base back behaviour directly; used by the delayed callback after a successful
        // submit.
        super.onBackPressed();
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "填写快递信息");
    }

    /**
     * Fetches shipping details for refundId. RxLife.toMain delivers callbacks on the main thread
     * and ends the request with the activity's lifecycle. Both success and error end in the
     * content state, so the form stays usable after a failure.
     */
    private void requestData() {
        RxHttp.getEncrypt("n2/orderRefund/refundExpressDetail")
                .add("refundId", refundId)
                .asResponse(ExpressDTO.class)
                .doOnSubscribe(disposable -> {
                    showDetailLoading(disposable);
                })
                .to(RxLife.toMain(this))
                .subscribe(dto -> {
                    showExpressDetail(dto);
                }, (OnError) errorInfo -> {
                    onDetailError(errorInfo);
                });
    }

    private void showDetailLoading(Disposable disposable) {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showExpressDetail(ExpressDTO expressDTO) {
        this.expressDTO = expressDTO;
        stateFrameLayout.switchToContentState();
        // Carrier and number are filled only as a pair: a response with tracking number "123" and
        // an empty selected carrier fills neither, and both views are left untouched.
        if(!TextUtils.isEmpty(this.expressDTO.getExpressSn()) && !TextUtils.isEmpty(this.expressDTO.getSelectedExpressCompany())) {
            tvExpressCompany.setText(this.expressDTO.getSelectedExpressCompany());
            etExpressSn.setText(this.expressDTO.getExpressSn());
        }
        // Only the first goods item is shown, even when the list has several; a null or empty list
        // leaves the goods row untouched.
        if(this.expressDTO.getOrdergoodsList() != null && !this.expressDTO.getOrdergoodsList().isEmpty()) {
            ExpressDTO.OrdergoodsListDto dto = this.expressDTO.getOrdergoodsList().get(0);
            tvName.setText(dto.getGoodsName());
            tvCount.setText(getString(R.string.goods_count_x,dto.getNumber()));
            // The price is formatted by NumberFormatUtils and then placed into the RMB_yuan string
            // resource; the count goes into goods_count_x.
            tvPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            // The image is centre-cropped and then given 5 dp rounded corners on every side, in
            // that order, through the combined transformation.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dpToPx(this,5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            ImageUtil.getInstance().loadNormalImage(this, dto.getGoodsImg(), imgGoods, RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), transformation )));
        }
    }

    /**
     * Shows the server's error message and returns to the content state so the screen stays
     * usable.
     */
    void onDetailError(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    // AspectJ join point of onViewClicked, woven for TraceAspect
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;

    /**
     * Created on the first valid carrier click and reused after that, so its list is the carrier
     * list from expressDTO at the moment of that first click.
     */
    private SingleWheelPop expressPop;

    static {
        initJoinPoints();
    }

    /**
     * Builds once per class the static join point that describes onViewClicked(View); each click
     * wraps it in a runtime join point for the trace advice.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RefundExpressActivity.java", RefundExpressActivity.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.fenrofen.becheery.ui.refund.RefundExpressActivity", "android.view.View", "view", "", "void"), 140);
    }

    /**
     * Handles the content area, the submit button and the carrier row. Every click is first
     * handed, as a join point, to onViewClickedAdvice, which decides whether the body runs.
     */
    @SingleClick
    @OnClick({R.id.ll_content,R.id.tv_submit,R.id.ll_express_company})
    public void onViewClicked(View view) { JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);onViewClickedAdvice(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    // Runs the click body unless the clicked view was clicked again too quickly
    private static final void onViewClickedAdvice(RefundExpressActivity activity, View view, JoinPoint joinPoint, TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The clicked view is the first View among the call arguments; for onViewClicked(View)
        // that is args[0].
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        int index = 0;

        for(int length = args.length; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                clickedView = (View)arg;
                break;
            }
        }

        // With no View argument nothing runs.
        if (clickedView != null) {
            Method method = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod();
            // The body runs only when onViewClicked carries @SingleClick, as it does here.
            // XClickUtil.isFastDoubleClick then decides, for this view and the annotation's value,
            // whether the click is dropped.
            if (method.isAnnotationPresent(SingleClick.class)) {
                SingleClick singleClick = method.getAnnotation(SingleClick.class);
                if (singleClick == null) {
                    onViewClickedBody(activity, view, proceedingJoinPoint);
                } else if (!XClickUtil.isFastDoubleClick(clickedView, singleClick.value())) {
                    onViewClickedBody(activity, view, proceedingJoinPoint);
                }
            }
        }
    }

    private static final void onViewClickedBody(RefundExpressActivity activity, View view, JoinPoint joinPoint) {
        // Every handled click first hides the soft keyboard. ll_content has no case below, so
        // hiding the keyboard is all a click on it does.
        ActivityStack.getInstance().hideSoftInput(activity);
        switch(view.getId()) {
            case R.id.ll_express_company:
                // With no loaded detail or no carriers the picker cannot be built, so a toast is
                // shown instead; this also covers a click made before the detail request returns.
                if(activity.expressDTO == null || activity.expressDTO.getExpressCompanys() == null || activity.expressDTO.getExpressCompanys().isEmpty()) {
                    ToastUtils.show("快递公司列表不存在");
                    return;
                }
                if(activity.expressPop == null) {
                    activity.expressPop = new SingleWheelPop(activity, activity.expressDTO.getExpressCompanys());
                }
                // The wheel is positioned after show() from the DTO's selected index, and the
                // selection listener is set again on each opening, replacing the previous one.
                activity.expressPop.show();
                activity.expressPop.initWheelIndex(activity.expressDTO.getSelectedExpressCompanyIndex());
                activity.expressPop.setOnWheelSelectListener((index, name) -> {
                    activity.setExpressCompany(index, name);
                });
                break;
            case R.id.tv_submit:
                // Values are read from the views, not from expressDTO, so a carrier filled from
                // the response and one picked in the wheel are sent alike. The carrier is checked
                // before the number, so when both are empty only the carrier toast appears.
                String expressCompany = activity.tvExpressCompany.getText().toString();
                String expressSn = activity.etExpressSn.getText().toString();
                if(TextUtils.isEmpty(expressCompany)) {
                    ToastUtils.show("请选择快递公司");
                    return;
                }
                if(TextUtils.isEmpty(expressSn)) {
                    ToastUtils.show("请填写快递单号");
                    return;
                }

                // Sends carrier, number and refundId as an encrypted JSON post; loading, success
                // and error use the same lifecycle-bound main-thread delivery as the detail
                // request.
                RxHttp.postEncryptJson("n2/orderRefund/editRefundExpress")
                        .add("expressCompany", expressCompany)
                        .add("expressSn", expressSn)
                        .add("refundId",activity.refundId)
                        .asResponse(Object.class)
                        .doOnSubscribe(disposable -> {
                            activity.showSubmitLoading(disposable);
                        })
                        .to(RxLife.toMain(activity))
                        .subscribe(o -> {
                            activity.onSubmitSuccess(o);
                        }, (OnError) errorInfo -> {
                            activity.showSubmitError(errorInfo);
                        });
                break;
        }
    }

    /**
     * Only the name is stored on the DTO and shown; the wheel index is not used here.
     */
    private void setExpressCompany(int index, String name) {
        expressDTO.setSelectedExpressCompany(name);
        tvExpressCompany.setText(name);
    }

    private void showSubmitLoading(Disposable disposable) {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    void showSubmitError(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Returns to the content state, posts RefundDetailRefreshEvent on the default EventBus and
     * shows a toast, then calls goBack through handler after 500 ms.
     */
    private void onSubmitSuccess(Object o) {
        stateFrameLayout.switchToContentState();
        EventBus.getDefault().post(new RefundDetailRefreshEvent());
        ToastUtils.show("提交成功");
        handler.postDelayed(()->{goBack();},500);
    }
}
