/*
 * Runs the after-sale (refund) application screen for one order item: it loads the refund options
 * for the route's ids, lets the user pick a service type and reason, enter an amount and
 * description, attach up to five images, then submits. requestData fills refundApplyDTO, which
 * both wheel pop-ups and submitRefund read, so most actions depend on that response arriving
 * first. On submit, local images are uploaded one at a time through uploadBitmap, setResult and
 * onUploadSuccess, collecting URLs in selectUrls before submitRefund runs. A positive refundId
 * switches to edit mode: the form is prefilled and the edit endpoint is used.
 */
package com.fenrofen.becheery.ui.refund;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.utils.ActivityStack;
import com.miverio.tools.utils.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundApplyDTO;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.event.RefundDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.GridImageAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.SingleWheelPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.RandomUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.DecimalInputFilter;
import com.fenrofen.becheery.widget.GlideEngine;
import com.fenrofen.becheery.widget.GlobalLayoutListener;
import com.fenrofen.becheery.widget.MyArrayList;
import com.fenrofen.becheery.widget.SizeFilterWithTextAndLetter;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/refundApply", extras = RouterExtras.EXTRA_LOGIN)
public class RefundApplyActivity extends BaseActivity implements GridImageAdapter.onAddPicClickListener {

    /**
     * Route parameter "id"; like the other three ids, it is sent with requests only when greater
     * than zero.
     */
    @Autowired(name = "id")
    int orderId;
    /**
     * Greater than zero means an existing application is being edited: showRefundInfo prefills the
     * form and submitRefund calls the edit endpoint instead of the add one.
     */
    @Autowired(name = "refundId")
    int refundId;
    @Autowired(name = "skuId")
    int skuId;//商品skuID
    @Autowired(name = "goodsId")
    int goodsId;//商品goodsId

    @BindView(R.id.tv_choose_service)
    TextView tvChooseService;
    @BindView(R.id.tv_choose_reason)
    TextView tvChooseReason;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_image)
    RecyclerView rcImage;
    @BindView(R.id.tv_tuikuan_money_star)
    TextView tvTuikuanMoneyStar;

    private GridImageAdapter gridImageAdapter;

    /**
     * Shared by reference with gridImageAdapter, so adding to it and then calling
     * notifyDataSetChanged updates the grid; entries whose path starts with "http" are images
     * already on the server.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Filled in the same order as selectList during the upload chain and sent as refundImages; it
     * is cleared at the start of each submit, so a failed chain does not leave stale URLs.
     */
    private MyArrayList<String> selectUrls = new MyArrayList<>();
    /**
     * Index of the image currently being uploaded; setResult advances it and resets it to 0 when
     * the chain completes.
     */
    private int uploadPosition = 0;

    /**
     * Built on first tap from the DTO's option lists and then reused.
     */
    private SingleWheelPop servicePop;
    private SingleWheelPop reasonPop;

    /**
     * Stays null until the info request succeeds; the service and reason taps return early until
     * then.
     */
    private RefundApplyDTO refundApplyDTO;

    //input数据
    private String money;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
        // Views must be bound before initView, and initView must run before initListener, which
        // sets listeners on the adapter that initView creates.
        ButterKnife.bind(this);
        initImmersionBar();
        initTitle();
        initView();
        initListener();
        requestData();
    }

    @Override
    protected void onResume() {
        // Posts a page-view trace event each time the screen resumes.
        EventUtil.postViewTraceEvent(this,"bp0036");
        super.onResume();
    }

    private void initImmersionBar() {
        // The keyboard listener hides the submit button while the soft keyboard is shown, so it
        // does not sit above the keyboard in resize mode.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> setSubmitVisibility(isPopup, keyboardHeight))
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Tapping a thumbnail opens a full-screen preview of selectList at that position.
        gridImageAdapter.setOnItemEventListener(new GridImageAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(RefundApplyActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }

            @Override
            public void onItemDelete(int position) {
                // Picks up the adapter's list after a delete, so the upload count and the
                // remaining-slot count in onAddPicClick match the grid.
                selectList = gridImageAdapter.getDatas();
            }
        });

        // On touch-down, shows the cursor and moves it to the end of the text; returning false
        // lets the EditText still handle the touch normally.
        etMoney.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etMoney.setCursorVisible(true);
                etMoney.setSelection(etMoney.getText().length());
            }
            return false;
        });

        etDescription.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etDescription.setCursorVisible(true);
                etDescription.setSelection(etDescription.getText().length());
            }
            return false;
        });

        // When the layout change reports that the keyboard has closed, both cursors are hidden
        // again; the touch listeners above re-show them.
        GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(getWindow().getDecorView(), (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight) -> {
            if (!isShowKeyboard) {
                etMoney.setCursorVisible(false);
                etDescription.setCursorVisible(false);
            }
        });
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "申请售后");
    }

    private void initView() {
        // Limits the amount to two decimal places and the description by a length filter
        // configured with 100 and 200.
        etMoney.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        etDescription.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(100, 200)});
        rcImage.setNestedScrollingEnabled(false);
        // 创建一个GridLayoutManager网格布局管理器，指定每行有4列
        rcImage.setLayoutManager(new GridLayoutManager(this, 4));
        rcImage.addItemDecoration(new GridSpaceItemDecoration(this, 4, 3));
        gridImageAdapter = new GridImageAdapter(this);
        // Five images at most, the same limit onAddPicClick uses to work out how many more can be
        // picked.
        gridImageAdapter.setSelectMax(5);
        gridImageAdapter.setList(selectList);
        rcImage.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnAddPicClickListener(this);
    }

    @OnClick({R.id.rl_apply_service, R.id.ll_apply_reason, R.id.tv_submit, R.id.et_money})
    @SingleClick()
    public void onViewClicked(View view) {
        // Every handled click first closes the soft keyboard.
        ActivityStack.getInstance().hideSoftInput(this);
        switch (view.getId()) {
            case R.id.rl_apply_service:
                if (refundApplyDTO == null) {
                    return;
                }
                if (servicePop == null) {
                    servicePop = new SingleWheelPop(this, refundApplyDTO.getRefundApplyDtoListString());
                }
                servicePop.show();
                // A type greater than zero means one is already chosen, whether picked earlier or
                // prefilled in edit mode, so the wheel opens on it.
                if (refundApplyDTO.getApplyType() > 0) {
                    servicePop.initWheelIndex(refundApplyDTO.getServiceIndexByValue(refundApplyDTO.getApplyType()));
                }
                servicePop.setOnWheelSelectListener((index, name) -> onServiceSelected(index, name));
                break;
            case R.id.ll_apply_reason:
                if (refundApplyDTO == null) {
                    return;
                }
                if (reasonPop == null) {
                    reasonPop = new SingleWheelPop(this, refundApplyDTO.getRefundReasonDtoListString());
                }
                reasonPop.show();
                if (refundApplyDTO.getReasonType() > 0) {
                    reasonPop.initWheelIndex(refundApplyDTO.getReasonIndexByValue(refundApplyDTO.getReasonType()));
                }
                reasonPop.setOnWheelSelectListener((index, name) -> onReasonSelected(index, name));
                break;
            case R.id.tv_submit:
                // The text views are filled only by a wheel selection or by edit-mode prefill, so
                // empty text means nothing was chosen.
                if (TextUtils.isEmpty(tvChooseService.getText().toString())) {
                    ToastUtils.show("请选择服务类型");
                    return;
                }
                if (TextUtils.isEmpty(tvChooseReason.getText().toString())) {
                    ToastUtils.show("请选择退款原因");
                    return;
                }

                description = etDescription.getText().toString();

                // Partial refund: the typed amount must be present and no more than the maximum.
                // For example, with a maximum of 50, typing 60 shows the limit toast and stops the
                // submit.
                if (!refundApplyDTO.isTotalRefund()) {
                    money = etMoney.getText().toString();
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.show("请填写退款金额");
                        return;
                    }
                    double applyMoney = Double.parseDouble(money);
                    if (refundApplyDTO.getRefundMaxMoney() < applyMoney) {
                        ToastUtils.show("退款金额不得超过¥" + NumberFormatUtils.formatNumber(refundApplyDTO.getRefundMaxMoney()));
                        return;
                    }
                } else {
                    // Full refund: the amount field is disabled and holds formatted text, so the
                    // raw DTO value is sent instead.
                    money = String.valueOf(refundApplyDTO.getRefundMoney());
                }

                if (selectList.isEmpty()) {
                    submitRefund();
                } else {
                    // Restarts the upload chain from the first image with an empty URL list.
                    uploadPosition = 0;
                    selectUrls.clear();
                    uploadBitmap(selectList.get(uploadPosition).getPath());
                }

                break;
        }
    }

    @SuppressLint("CheckResult")
    private void uploadBitmap(String path) {
        // Images already on the server, such as those restored in edit mode, skip the upload and
        // pass their URL straight on.
        if (path.startsWith("http")) {
            setResult(path);
        } else {
            // A missing local file ends the chain without submitting.
            if (!new File(path).exists()) {
                stateFrameLayout.switchToContentState();
                ToastUtils.show("图片不存在");
                return;
            }
            RxHttp.postEncryptForm("n2/orderRefund/upload")
                    .addFile("file", path)
                    .add("route","android/refund/"+System.currentTimeMillis()+RandomUtil.buildRandomString(5))
                    .asResponse(Map.class)
                    .doOnSubscribe(disposable -> showUploadLoading(disposable))
                    .to(RxLife.toMain(this))
                    .subscribe(data -> onUploadSuccess(data), (OnError) info -> onUploadError(info));
        }
    }

    /**
     * Records one URL and either uploads the next image or submits. For example, with 3 images the
     * index moves 0, 1, 2, 3, and reaching 3 (equal to the size) calls submitRefund.
     */
    private void setResult(String path) {
        selectUrls.add(path);
        uploadPosition++;
        if (uploadPosition >= selectList.size()) {
            uploadPosition = 0;
            submitRefund();
        } else {
            uploadBitmap(selectList.get(uploadPosition).getPath());
        }
    }

    @SuppressLint("CheckResult")
    private void submitRefund() {
        // The presence of refundId decides between editing an existing application and adding a
        // new one.
        RxHttp.postEncryptJson(refundId > 0 ? "n2/orderRefund/editOrderRefundApply" : "n2/orderRefund/addOrderRefundApply")
                .add("applyType", refundApplyDTO.getApplyType())
                .add("reasonType", refundApplyDTO.getReasonType())
                .add("refundMoney", money)
                .add("refundDesc", description == null ? "" : description)
                .add("refundImages", selectUrls)
                .add("orderId", orderId, orderId > 0)
                .add("refundId", refundId, refundId > 0)
                .add("skuId", skuId, skuId > 0)
                .add("goodsId", goodsId, goodsId > 0)
                .asResponse(Object.class)
                .doOnSubscribe(disposable -> showSubmitLoading(disposable))
                .to(RxLife.toMain(this))
                .subscribe(data -> onSubmitSuccess(data), (OnError) info -> onSubmitError(info));
    }

    @SuppressLint("CheckResult")
    private void requestData() {
        // Fetches the options, limits and, in edit mode, the saved values that showRefundInfo
        // applies to the form.
        RxHttp.postEncryptJson("n2/orderRefund/orderRefundApplyInfo")
                .add("orderId", orderId, orderId > 0)
                .add("refundId", refundId, refundId > 0)
                .add("skuId", skuId, skuId > 0)
                .add("goodsId", goodsId, goodsId > 0)
                .asResponse(RefundApplyDTO.class)
                .doOnSubscribe(disposable -> showLoading(disposable))
                .to(RxLife.toMain(this))
                .subscribe(data -> showRefundInfo(data), (OnError) info -> onRequestError(info));
    }

    //----------------------success------------------------

    private void showRefundInfo(RefundApplyDTO refundApplyDTO) {
        this.refundApplyDTO = refundApplyDTO;
        stateFrameLayout.switchToContentState();
        // Full refund: the required-field star is hidden and the amount is fixed to the refundable
        // total, formatted through the yuan string resource.
        if (refundApplyDTO.isTotalRefund()) {
            tvTuikuanMoneyStar.setVisibility(View.INVISIBLE);
            etMoney.setEnabled(false);
            etMoney.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(refundApplyDTO.getRefundMoney())));
        } else {
            tvTuikuanMoneyStar.setVisibility(View.VISIBLE);
            etMoney.setEnabled(true);
            etMoney.setHint(getString(R.string.refund_max_money, NumberFormatUtils.formatNumber(refundApplyDTO.getRefundMaxMoney())));
            // New applications start empty with the maximum amount as the hint; edits show the
            // saved amount.
            etMoney.setText(refundId > 0 ? NumberFormatUtils.formatNumber(refundApplyDTO.getRefundMoney()) : "");
        }

        if (refundId > 0) { //编辑状态，设置接口返回的数据
            tvChooseService.setText(this.refundApplyDTO.getServiceDescByInt(this.refundApplyDTO.getApplyType()));
            tvChooseReason.setText(this.refundApplyDTO.getReasonDescByInt(this.refundApplyDTO.getReasonType()));
            etDescription.setText(this.refundApplyDTO.getRefundDesc(), TextView.BufferType.NORMAL);

            // Replaces the images in place so the adapter, which holds this same list, sees the
            // saved images.
            selectList.clear();
            selectList.addAll(this.refundApplyDTO.getRefundImagesLocalMedia());
            gridImageAdapter.setList(selectList);
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    private void onUploadSuccess(Map data) {
        stateFrameLayout.switchToContentState();
        // Passes the uploaded image's "url" field into the chain to continue with the next image.
        setResult((String) data.get("url"));
    }

    private void onSubmitSuccess(Object data) {
        stateFrameLayout.switchToContentState();
        // Tells the order detail and refund detail screens to reload, then closes this screen
        // after 500 ms so the toast can appear first.
        EventBus.getDefault().post(new OrderDetailRefreshEvent());
        EventBus.getDefault().post(new RefundDetailRefreshEvent());
        ToastUtils.show("提交成功");
        handler.postDelayed(() -> finishBack(), 500);
    }

    //------------------------error-------------------

    void onRequestError(ErrorInfo info) {
        // Load failure leaves refundApplyDTO null, so the pickers stay inert.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * Any upload error stops the chain; the next submit restarts it from the first image.
     */
    void onUploadError(ErrorInfo info) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show("上传图片失败");
    }

    void onSubmitError(ErrorInfo info) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    //---------------------listener-------------------

    @Override
    public void onAddPicClick() {
        // Only the free slots can be picked; for example, with 3 images already selected, at most
        // 2 more can be chosen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .maxSelectNum(5 - selectList.size())// 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Appends the picks to the shared list, after any images already selected.
                        selectList.addAll(result);
                        gridImageAdapter.setList(selectList);
                        gridImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void onServiceSelected(int index, String name) {
        // Maps the chosen label back to its numeric type and stores it in the DTO, which
        // submitRefund reads as applyType.
        refundApplyDTO.setApplyType(refundApplyDTO.getServiceIntByValue(name));
        tvChooseService.setText(name);
    }

    private void onReasonSelected(int index, String name) {
        // Same as the service choice, stored as reasonType.
        refundApplyDTO.setReasonType(refundApplyDTO.getReasonIntByValue(name));
        tvChooseReason.setText(name);
    }

    private void finishBack() {
        // Calls the superclass back handling directly, bypassing any onBackPressed override in
        // this class.
        super.onBackPressed();
    }

    private void setSubmitVisibility(boolean isPopup, int keyboardHeight) {
        tvSubmit.setVisibility(isPopup ? View.GONE : View.VISIBLE);
    }

    private void showLoading(Disposable disposable) throws Exception {
        // All three loading hooks show the loading state over the content; every success and error
        // handler switches back to the content state.
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showUploadLoading(Disposable disposable) throws Exception {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        stateFrameLayout.switchToLoadingStateButContent();
    }
}
