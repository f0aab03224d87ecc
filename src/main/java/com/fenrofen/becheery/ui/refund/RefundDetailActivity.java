/*
 * Shows one refund request, loaded from the server by refundId, and offers the actions its current
 * status allows. onCreate binds the views, registers with EventBus, sets up three lists and sends
 * the first request. Each successful response is stored in refundDTO and then shown in the
 * process, goods and info lists, the address block, the express block and the action buttons. A
 * RefundDetailRefreshEvent, which is also posted after a successful cancel, reloads the data while
 * the current content stays on screen. Several click actions read refundDTO, so they depend on a
 * response having arrived.
 */
package com.fenrofen.becheery.ui.refund;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundDTO;
import com.fenrofen.becheery.enums.OrderAction;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.event.OrderListRefreshEvent;
import com.fenrofen.becheery.event.RefundDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.RefundInfoAdapter;
import com.fenrofen.becheery.ui.adapter.RefundProcessAdapter;
import com.fenrofen.becheery.ui.adapter.goods.RefundDetailGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/refundDetail", extras = RouterExtras.EXTRA_LOGIN)
public class RefundDetailActivity extends BaseActivity {

  /**
   * Filled from the "refundId" intent extra by the Autowired injector. It is sent as the refundId
   * parameter of both the detail request and the cancel request.
   */
  @Autowired(name = "refundId")
  int refundId;
  @BindView(R.id.state_frame_layout)
  StateFrameLayout stateFrameLayout;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_description)
  TextView tvDescription;
  @BindView(R.id.rc_process)
  RecyclerView rcProcess;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_contact_phone)
  TextView tvContactPhone;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.ll_address)
  LinearLayout llAddress;
  @BindView(R.id.tv_express_company)
  TextView tvExpressCompany;
  @BindView(R.id.tv_express_sn)
  TextView tvExpressSn;
  @BindView(R.id.ll_express)
  LinearLayout llExpress;
  @BindView(R.id.rc_goods)
  RecyclerView rcGoods;
  @BindView(R.id.rc_detail)
  RecyclerView rcDetail;
  @BindView(R.id.tv_reapply_refund)
  BLTextView tvReapplyRefund;
  @BindView(R.id.tv_edit_refund)
  BLTextView tvEditRefund;
  @BindView(R.id.tv_cancel_refund)
  BLTextView tvCancelRefund;
  @BindView(R.id.tv_input_express)
  BLTextView tvInputExpress;
  @BindView(R.id.ll_action_layout)
  LinearLayout llActionLayout;
  @BindView(R.id.tv_edit_express)
  BLTextView tvEditExpress;

  private RefundProcessAdapter refundProcessAdapter;
  private RefundDetailGoodsAdapter refundDetailGoodsAdapter;
  private RefundInfoAdapter refundInfoAdapter;
  /**
   * The last successful response. It stays null until the first load succeeds, and showError
   * checks it to choose between restoring the content and showing the network-error state.
   */
  private RefundDTO refundDTO;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund_detail);
    ButterKnife.bind(this);
    // Paired with the unregister in onDestroy. While registered, onRefundDetailRefreshEvent
    // reloads the data on the main thread.
    EventBus.getDefault().register(this);
    initImmersionBar();
    initTitle();
    initView();
    // true for the first load, because no content exists yet and the whole screen shows the
    // loading state.
    requestData(true);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {

    // Posts a page-view trace on every resume, including returns from the apply and express
    // screens.
    EventUtil.postViewTraceEvent(this, "bp0024");
    super.onResume();
  }

  /**
   * true selects switchToLoadingState for the first load. false selects
   * switchToLoadingStateButContent, which is used for event-driven reloads when content is already
   * shown.
   */
  private void showLoading(boolean isMark, Disposable d) throws Throwable {
    if (isMark) {
      stateFrameLayout.switchToLoadingState();
    } else {
      stateFrameLayout.switchToLoadingStateButContent();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefundDetailRefreshEvent(RefundDetailRefreshEvent event) {
    requestData(false);
  }

  private void initImmersionBar() {
    ImmersionBar.with(this)
            .addTag("refundDetail")
            .statusBarColor(R.color._red)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true).init();
  }

  private void initTitle() {
    tvTitle.setText("退款详情");
  }

  private void initView() {
    // Nested scrolling is off so this list moves with its enclosing container instead of scrolling
    // on its own. The other two lists do the same.
    rcProcess.setNestedScrollingEnabled(false);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Lays out the process log anchored at its last item rather than its first.
    linearLayoutManager.setStackFromEnd(true);
    rcProcess.setLayoutManager(linearLayoutManager);
    refundProcessAdapter = new RefundProcessAdapter(this);
    rcProcess.setAdapter(refundProcessAdapter);

    rcGoods.setNestedScrollingEnabled(false);
    rcGoods.setLayoutManager(new LinearLayoutManager(this));
    // 10 dp is converted to pixels for the current density, for example 20 px at density 2.0.
    rcGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 10.0F)));
    refundDetailGoodsAdapter = new RefundDetailGoodsAdapter(this);
    rcGoods.setAdapter(refundDetailGoodsAdapter);


    rcDetail.setNestedScrollingEnabled(false);
    rcDetail.setLayoutManager(new LinearLayoutManager(this));
    rcDetail.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 15.0F)));
    refundInfoAdapter = new RefundInfoAdapter(this);
    rcDetail.setAdapter(refundInfoAdapter);
  }

  private void requestData(final boolean isMark) {
    // An encrypted GET sent through RxHttp. doOnSubscribe shows loading before the request goes
    // out, and RxLife.toMain delivers results on the main thread and drops them once the activity
    // is destroyed.
    RxHttp.getEncrypt("n2/orderRefund/orderRefundDetail")
            .add("refundId", refundId)
            .asResponse(RefundDTO.class)
            .doOnSubscribe(d -> showLoading(isMark, d))
            .to(RxLife.toMain(this))
            .subscribe(this::showRefundDetail, (OnError) this::showError);
  }

  private void showRefundDetail(RefundDTO refundDTO) throws Throwable {
    // Stored before the init helpers run, because initAddress, initExpress and initButtons read
    // the field, not the parameter.
    this.refundDTO = refundDTO;
    stateFrameLayout.switchToContentState();
    tvDescription.setText(this.refundDTO.getRefundStatusDesc());
    // Each adapter's items are replaced wholesale and reported as a full data change.
    refundProcessAdapter.setItem(this.refundDTO.getOrderRefundFlowLogDtoList());
    refundProcessAdapter.notifyDataSetChanged();

    refundDetailGoodsAdapter.setItem(refundDTO.getOrdergoodsList());
    refundDetailGoodsAdapter.notifyDataSetChanged();

    refundInfoAdapter.setItem(refundDTO.getRefundInfoList());
    refundInfoAdapter.notifyDataSetChanged();
    initAddress();
    initExpress();
    initButtons();
  }


  /**
   * If an earlier load succeeded, a failed refresh keeps the old content visible. With no data
   * yet, the network-error state is shown. The server message is toasted in both cases.
   */
  void showError(ErrorInfo errorInfo) throws Exception {
    if (null != refundDTO) {
      stateFrameLayout.switchToContentState();
    } else {
      stateFrameLayout.switchToNetErrorState();
    }
    ToastUtils.show(errorInfo.getErrorMsg());
  }

  @OnClick({R.id.img_left, R.id.tv_cancel_refund, R.id.tv_edit_refund, R.id.tv_reapply_refund, R.id.img_call_service, R.id.tv_input_express, R.id.tv_copy_address, R.id.tv_edit_express})
  @SingleClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_left:
        super.onBackPressed();
        break;
      case R.id.tv_cancel_refund:
        AskPop askPop = new AskPop(this, "确认取消申请", "您确定要取消申请吗", "确定", R.color._red);
        askPop.show();
        // The listener is attached after show. The cancel request runs only from its confirm
        // callback.
        askPop.setOnButtonClickListner(new CancelRefundConfirmListener(this));
        break;
      // Both buttons open the apply screen with refundDTO's refundId, so a response must already
      // have loaded.
      case R.id.tv_edit_refund:
      case R.id.tv_reapply_refund:
        ARouter.getInstance().build("/becheery/refundApply").withInt("refundId", refundDTO.getRefundId()).navigation();
        break;
      case R.id.img_call_service:
        KefuUtil.contactService(this);
        break;
      case R.id.tv_copy_address:
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the refund address text. The row holding this button is shown only when that
        // address is non-empty, as checked in initAddress.
        clip.setPrimaryClip(ClipData.newPlainText("address", refundDTO.getRefundAddress()));
        ToastUtils.show("地址已复制");
        break;
      // Both buttons open the express entry screen for the loaded refund.
      case R.id.tv_input_express:
      case R.id.tv_edit_express:
        ARouter.getInstance().build("/becheery/refundExpress").withInt("refundId", refundDTO.getRefundId()).navigation();
        break;
    }
  }

  private void initAddress() {
    // TextUtils.isEmpty treats null and "" alike, so either one hides the whole block. The name
    // and phone are set only when the block is shown.
    if (TextUtils.isEmpty(refundDTO.getRefundAddress())) {
      llAddress.setVisibility(View.GONE);
    } else {
      llAddress.setVisibility(View.VISIBLE);
      tvAddress.setText(refundDTO.getRefundAddress());
      tvContactPhone.setText(refundDTO.getRefundPhone());
      tvName.setText(refundDTO.getRefundName());
    }
  }

  private void initButtons() {
    // All five buttons are hidden first, so a reload that changes the status cannot leave buttons
    // from the previous status visible.
    tvCancelRefund.setVisibility(View.GONE);
    tvEditRefund.setVisibility(View.GONE);
    tvInputExpress.setVisibility(View.GONE);
    tvReapplyRefund.setVisibility(View.GONE);
    tvEditExpress.setVisibility(View.GONE);
    boolean flag = true;
    // Status 1 or 6 shows cancel and edit. Status 3, 4, 8 or 10 shows reapply. Status 7 shows
    // cancel and enter express, and status 9 or 11 shows edit express. Any other status shows no
    // button and sets flag to false.
    if (refundDTO.getRefundStatus() == 1 || refundDTO.getRefundStatus() == 6) {
      tvCancelRefund.setVisibility(View.VISIBLE);
      tvEditRefund.setVisibility(View.VISIBLE);
    } else if (refundDTO.getRefundStatus() == 3 || refundDTO.getRefundStatus() == 4 || refundDTO.getRefundStatus() == 8 || refundDTO.getRefundStatus() == 10) {
      tvReapplyRefund.setVisibility(View.VISIBLE);
    } else if (refundDTO.getRefundStatus() == 7) {
      tvCancelRefund.setVisibility(View.VISIBLE);
      tvInputExpress.setVisibility(View.VISIBLE);
    } else if (refundDTO.getRefundStatus() == 9 || refundDTO.getRefundStatus() == 11) {
      tvEditExpress.setVisibility(View.VISIBLE);
    } else {
      flag = false;
    }
    // When no button is visible, the whole action bar is hidden rather than left empty.
    if (flag) {
      llActionLayout.setVisibility(View.VISIBLE);
    } else {
      llActionLayout.setVisibility(View.GONE);
    }
  }

  private void initExpress() {
    // The express block appears only when an express number exists, and the company is set
    // alongside that number.
    if (TextUtils.isEmpty(refundDTO.getExpressSn())) {
      llExpress.setVisibility(View.GONE);
    } else {
      llExpress.setVisibility(View.VISIBLE);
      tvExpressCompany.setText(refundDTO.getSelectedExpressCompany());
      tvExpressSn.setText(refundDTO.getExpressSn());
    }
  }

  // Cancels the refund request once the user confirms the dialog.
  static class CancelRefundConfirmListener implements AskPop.OnButtonClickListner {
    /**
     * Supplies the refundId for the request and the stateFrameLayout whose state changes during
     * it.
     */
    final RefundDetailActivity activity;

    CancelRefundConfirmListener(RefundDetailActivity refundDetailActivity) {
      this.activity = refundDetailActivity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
      // Follows the same request pattern as requestData and is tied to the activity's lifecycle
      // through RxLife.toMain.
      RxHttp.getEncrypt("n2/orderRefund/orderRefundCancel").add("refundId", this.activity.refundId)
          .asResponse(Object.class).doOnSubscribe(d -> showLoading(d))
          .to(RxLife.toMain(this.activity)).subscribe(o -> onCancelSuccess(o), (OnError) this::onCancelError);
    }

    private void showLoading(Disposable d) throws Throwable {
      // Keeps the current detail visible while the cancel request runs.
      this.activity.stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onCancelSuccess(Object o) throws Throwable {
      this.activity.stateFrameLayout.switchToContentState();
      ToastUtils.show("\u53d6\u6d88\u7533\u8bf7\u6210\u529f");
      // Three events ask the order list, this detail screen (through onRefundDetailRefreshEvent)
      // and the order detail to reload.
      EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CANCEL_REFUND, -1));
      EventBus.getDefault().post(new RefundDetailRefreshEvent());
      EventBus.getDefault().post(new OrderDetailRefreshEvent());
    }

    void onCancelError(ErrorInfo errorInfo) throws Exception {
      // On failure the detail is restored unchanged and the server message is toasted.
      this.activity.stateFrameLayout.switchToContentState();
      ToastUtils.show(errorInfo.getErrorMsg());
    }
  }
}
