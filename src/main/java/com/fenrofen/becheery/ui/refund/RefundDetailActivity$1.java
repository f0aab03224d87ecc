package com.fenrofen.becheery.ui.refund;

import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.enums.OrderAction;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.event.OrderListRefreshEvent;
import com.fenrofen.becheery.event.RefundDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.dialog.AskPop;

import io.reactivex.rxjava3.disposables.Disposable;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

// Cancels the refund request once the user confirms the dialog.
class RefundDetailActivity$1 implements AskPop.OnButtonClickListner {
    final RefundDetailActivity activity;
    
    RefundDetailActivity$1(RefundDetailActivity refundDetailActivity) {
        this.activity = refundDetailActivity;
    }
    
    /**
     * Dismissing the dialog sends no request.
     */
    @Override
    public void cancel() {

    }
    
    @Override
    public void confirm() {
        // Sends the activity's refundId, not refundDTO's, so it does not depend on a loaded
        // detail.
        RxHttp.getEncrypt("n2/orderRefund/orderRefundCancel").add("refundId", this.activity.refundId)
                .asResponse(Object.class).doOnSubscribe(d -> showLoading(d))
                .to(RxLife.toMain(this.activity)).subscribe(o -> onCancelSuccess(o), (OnError) this::onCancelError);
    }

    private void showLoading(Disposable d) throws Throwable {
        // Content stays visible behind the loading indicator while the cancel is in flight.
        this.activity.stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onCancelSuccess(Object o) throws Throwable {
        this.activity.stateFrameLayout.switchToContentState();
        ToastUtils.show("\u53d6\u6d88\u7533\u8bf7\u6210\u529f");
        EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CANCEL_REFUND, -1));
        // This event makes the detail activity reload, which refreshes its status text and
        // buttons.
        EventBus.getDefault().post(new RefundDetailRefreshEvent());
        EventBus.getDefault().post(new OrderDetailRefreshEvent());
    }

    void onCancelError(ErrorInfo errorInfo) throws Exception {
        // The loading overlay is removed on failure too. The refund status is left as it was.
        this.activity.stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }
}
