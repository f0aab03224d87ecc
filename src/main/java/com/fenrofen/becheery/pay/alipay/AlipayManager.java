/*
 * Runs Alipay SDK payment and account-authorization calls on a new thread each, then sends the
 * SDK's result map back through mHandler, where the status codes are decoded and reported on the
 * thread that built the manager. payV2 and authV2 start the threads. runPay and runAuth make the
 * SDK call, which returns only with the finished result, and post it in a message tagged
 * SDK_PAY_FLAG or SDK_AUTH_FLAG. handleMessage then picks the listener method. Listeners are read
 * only when that message is handled, and an unset one means no callback.
 */
package com.fenrofen.becheery.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import common.widget.toast.ToastUtils;

import java.util.Map;

public class AlipayManager {

    /**
     * These message codes let the single Handler tell a pay result (1) from an auth result (2).
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Activity activity;
    private OnPayResultListener onPayResultListener;
    private OnAuthResultListener onAuthResultListener;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * manager; that thread must have one, and all decoding and callbacks run on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast holds because only runPay posts SDK_PAY_FLAG, and always with the
                    // Map returned by payV2.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (onPayResultListener != null) onPayResultListener.onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 is reported as waiting, apart from success and failure; any
                        // other status value goes to onFailure.
                        if (onPayResultListener != null) onPayResultListener.onWaiting();
                    } else {
                        if (onPayResultListener != null) onPayResultListener.onFailure();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The toast shows on both outcomes, whether or not a listener is set; the
                        // pay branch shows no toast.
                        ToastUtils.show("授权成功");
                        if (onAuthResultListener != null) {
                            onAuthResultListener.onSuccess(authResult.getUserId());
                        }
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show("授权失败");
                        if (onAuthResultListener != null) {
                            onAuthResultListener.onFailure();
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        };
    };

    public AlipayManager(Activity activity) {
        this.activity = activity;
    }

    private void runAuth(String authInfo) {
        AuthTask authTask = new AuthTask(activity);
        Map<String, String> authResult = authTask.authV2(authInfo, true);
        Message msg = new Message();
        msg.what = SDK_AUTH_FLAG;
        msg.obj = authResult;
        mHandler.sendMessage(msg);
    }

    /**
     * Runs on the worker thread started by payV2: the SDK call returns only with the finished
     * result map, which is then posted to mHandler for decoding.
     */
    private void runPay(String orderInfo) {
        PayTask task = new PayTask(activity);
        Map<String, String> result = task.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    /**
     * 支付宝账户授权业务
     *
     * @param info 授权信息串
     */
    public void authV2(String info) {
        Runnable authRunnable = () -> runAuth(info);
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 订单信息串
     */
    public void payV2(String payInfo) {
        // Each call starts a fresh thread, so two payments can run at once and their results
        // arrive in whatever order they finish.
        Runnable payRunnable = () -> runPay(payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void setOnAuthResultListener(OnAuthResultListener onAuthResultListener){
        this.onAuthResultListener = onAuthResultListener;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        this.onPayResultListener = onPayResultListener;
    }

    /**
     * onSuccess receives authResult.getUserId() from the handler.
     */
    public interface OnAuthResultListener{
        void onSuccess(String alipayOpenId);
        void onFailure();
    }

    public interface OnPayResultListener {
        /**
         * 回调接口，是否支付成功
         */
        void onSuccess();

        void onFailure();

        void onWaiting();
    }

}
