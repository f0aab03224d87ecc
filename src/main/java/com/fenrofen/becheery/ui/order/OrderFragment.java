/*
 * Shows one tab of the user's market orders, filtered by the status given to newInstance, as a
 * paged pull-to-refresh list. It also runs the per-order actions: pay, cancel, confirm receipt,
 * extend receipt, delete, buy again, and opening detail or logistics. Each action posts an
 * encrypted JSON request through RxHttp and shows the state frame's loading state while it runs.
 * On success it posts an OrderListRefreshEvent on EventBus, and every registered tab instance,
 * including the sender, patches, removes or reloads its own rows according to its status. Payment
 * ends in the balance, Alipay or WeChat path, and a WeChat result returns later as a WxPayEvent.
 * The status, page and adapter rows are the state these paths share.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.OrderDTO;
import com.fenrofen.becheery.dto.PayOrderDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.enums.OrderAction;
import com.fenrofen.becheery.enums.OrderType;
import com.fenrofen.becheery.event.OrderListRefreshEvent;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.pay.alipay.AlipayManager;
import com.fenrofen.becheery.pay.wechat.WechatPayManager;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.OrdersAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.ui.dialog.MergePayPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Fragment whose layout comes from onCreateFragmentView and whose views are bound by ButterKnife;
 * initViews creates the adapter that initListener and the event handlers then read and edit.
 */
public class OrderFragment extends BaseAdapterFragment {

    /**
     * Switches between loading, content and empty states for both list loads and single-order
     * actions.
     */
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rc_list)
    RecyclerView rcList;

    /**
     * Order status filter for this tab, read from the "status" argument; it stays 0 when no
     * arguments are set. It is sent as orderStatus and compared with OrderType values to decide
     * how events change this tab.
     */
    private int status;
    /**
     * One-based number of the page last requested: reset to 1 for refreshes and event-driven
     * reloads, raised before a load-more, and lowered again if that load-more fails.
     */
    private int page = 1;

    OrdersAdapter adapter;

    /**
     * Replaced by a new dialog on each pay click, so it holds only the most recent one.
     */
    MergePayPop mergePayPop;

    /**
     * Set by goWxpay just before the WeChat app is launched and cleared by onWxPayEvent, so each
     * started payment is handled at most once.
     */
    private boolean wxPayPending;

    @Override
    public void initData() {
        // First load: page is still 1, and showLoading true shows the full loading state instead
        // of the loading overlay.
        requestOrders(false, true);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh and load-more both go through requestOrders; the lambda parameter
        // shadows the field of the same name.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // A tap opens the order detail route with the order id; long presses do nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrderDTO>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, OrderDTO entry) {
                ARouter.getInstance().build("/becheery/orderDetail")
                        .withInt("id", entry.getOrderId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, OrderDTO orderDTO) {

            }
        });
        adapter.setOnOrderClickListener(new OrdersAdapter.OnOrderClickListener() {
            @Override
            @SingleClick
            public void toPay(View view, int position, OrderDTO entry) {
                // With no stored user info the pay dialog is not shown at all, because the dialog
                // needs the balance.
                UserInfoDTO userInfoDTO = UserInfoUtil.getUserInfo();
                if (userInfoDTO == null) {
                    return;
                }
                // The last argument is the order's end time minus the current epoch milliseconds;
                // it turns negative once the end time has passed.
                mergePayPop = new MergePayPop((AppCompatActivity) getActivity(), entry.getAmount(), userInfoDTO.getBalance(), entry.getEndTime() - System.currentTimeMillis());
                mergePayPop.show();
                mergePayPop.setOnMergePayClickListener(new MergePayPop.OnMergePayClickListener() {
                    @Override
                    public void confirm(boolean isCombine, int payType) {
                        // isCombine is sent as 1 or 0. RxLife.toMain ties the request to this
                        // fragment's lifecycle and delivers results on the main thread.
                        RxHttp.postEncryptJson("n2/marketOrder/orderPay")
                                .add("isCombine", isCombine ? 1 : 0)
                                .add("orderId", entry.getOrderId())
                                .add("payType", payType)
                                .asResponse(PayOrderDTO.class)
                                .doOnSubscribe(f -> {
                                    stateFrameLayout.switchToLoadingStateButContent();
                                })
                                .to(RxLife.toMain(OrderFragment.this))
                                .subscribe(payOrderDTO -> {
                                    // The loading state is cleared first, since each branch below
                                    // may leave this screen or show a toast.
                                    stateFrameLayout.switchToContentState();
                                    // pay type 1 needs no third-party payment
                                    if (payOrderDTO.getPayType() == 1) {
                                        // The server has settled the payment itself, so the flow
                                        // goes straight to refreshing user info and the success
                                        // page.
                                        paySuccess(entry.getOrderId(), entry.getAmount());
                                    } else if (payOrderDTO.getPayType() == 2 && !TextUtils.isEmpty(payOrderDTO.getAliPay())) {
                                        // The aliPay string is the order info handed unchanged to
                                        // the Alipay SDK wrapper.
                                        goAlipay(entry.getOrderId(), payOrderDTO.getAliPay(), entry.getAmount());
                                    } else if (payOrderDTO.getPayType() == 3 && payOrderDTO.getWechat() != null) {
                                        // The wechat bean holds the signed fields that goWxpay
                                        // passes to the WeChat wrapper; the result arrives later
                                        // as a WxPayEvent.
                                        goWxpay(entry.getOrderId(), payOrderDTO.getWechat(), entry.getAmount());
                                    } else {
                                        // Reached for any other payType, or type 2 with an empty
                                        // aliPay string, or type 3 without a wechat bean. For
                                        // example, payType 2 with aliPay "" ends here and the
                                        // failure is reported to the server.
                                        payFailed(entry.getOrderId());
                                    }
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }

                    @Override
                    public void leave() {
                        // Closing the pay dialog only shows a toast; no request is sent.
                        ToastUtils.show("支付取消");
                    }
                });
            }

            @Override
            @SingleClick
            public void cancelOrder(View view, int position, OrderDTO entry) {
                // Nothing is sent until the user confirms in the dialog; cancel() does nothing.
                AskPop askPop = new AskPop((AppCompatActivity) getActivity(), "确认取消订单", "您确定要取消订单吗", "确定", R.color._red);
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // On success the list is not edited here. The CANCEL_ORDER event makes
                        // this tab and the others update in onOrderListRefreshEvent.
                        RxHttp.postEncryptJson("n2/marketOrder/cancelOrder")
                                .add("orderId", entry.getOrderId())
                                .asResponse(Object.class)
                                .doOnSubscribe(f -> {
                                    stateFrameLayout.switchToLoadingStateButContent();
                                })
                                .to(RxLife.toMain(OrderFragment.this))
                                .subscribe(o -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("取消订单成功");
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CANCEL_ORDER, entry.getOrderId()));
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            @SingleClick
            public void toLogistics(View view, int position, OrderDTO entry) {
                ARouter.getInstance().build("/becheery/logistic")
                        .withInt("id", entry.getOrderId())
                        .navigation();
            }

            @Override
            @SingleClick
            public void confirmReceive(View view, int position, OrderDTO entry) {
                // Same confirm-then-request pattern as cancelOrder, using the receiveOrder
                // endpoint.
                AskPop askPop = new AskPop((AppCompatActivity) getActivity(), "确认收货", "请确定您已收到商品哦", "确定", R.color._red);
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        RxHttp.postEncryptJson("n2/marketOrder/receiveOrder")
                                .add("orderId", entry.getOrderId())
                                .asResponse(Object.class)
                                .doOnSubscribe(f -> {
                                    stateFrameLayout.switchToLoadingStateButContent();
                                })
                                .to(RxLife.toMain(OrderFragment.this))
                                .subscribe(o -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("确认收货成功");
                                    // CONFIRM_ORDER makes the ALL tab relabel the row, the SENDED
                                    // tab drop it and the RECEIVED tab reload.
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CONFIRM_ORDER, entry.getOrderId()));
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            @SingleClick
            public void extendReceive(View view, int position, OrderDTO entry) {
                // Same confirm-then-request pattern, using the delayOrder endpoint.
                AskPop askPop = new AskPop((AppCompatActivity) getActivity(), "确认延长三天收货时间？", "每笔订单只能延迟一次哦", "确定", R.color._red);
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        RxHttp.postEncryptJson("n2/marketOrder/delayOrder")
                                .add("orderId", entry.getOrderId())
                                .asResponse(Object.class)
                                .doOnSubscribe(f -> {
                                    stateFrameLayout.switchToLoadingStateButContent();
                                })
                                .to(RxLife.toMain(OrderFragment.this))
                                .subscribe(o -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("延长三天收货成功~");
                                    // The clicked entry is edited locally, then the event carries
                                    // the change to the other tabs.
                                    entry.setOrderStatus(OrderType.EXTEND_RECEIVE.value());
                                    entry.setOrderStatusDesc("待收货");
                                    // Redraws every row, because only the entry object was changed
                                    // and its position is not looked up.
                                    adapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.EXTEND_RECEIVE, entry.getOrderId()));
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            @SingleClick
            public void deleteOrder(View view, int position, OrderDTO entry) {
                // Same confirm-then-request pattern, using the deleteOrder endpoint.
                AskPop askPop = new AskPop((AppCompatActivity) getActivity(), "确认删除订单", "您确定要删除订单吗", "确定", R.color._red);
                askPop.show();
                askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        RxHttp.postEncryptJson("n2/marketOrder/deleteOrder")
                                .add("orderId", entry.getOrderId())
                                .asResponse(Object.class)
                                .doOnSubscribe(f -> {
                                    stateFrameLayout.switchToLoadingStateButContent();
                                })
                                .to(RxLife.toMain(OrderFragment.this))
                                .subscribe(o -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("删除订单成功");
                                    // DELETE_ORDER removes the row from every tab that holds it,
                                    // whatever its status.
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.DELETE_ORDER, entry.getOrderId()));
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            @SingleClick
            public void buyAgain(View view, int position, OrderDTO entry) {
                // Unlike the other actions there is no confirmation dialog. On success the user is
                // taken to the cart route, and no list event is posted.
                RxHttp.postEncryptJson("n2/marketOrder/reAddOrder")
                        .add("orderId", entry.getOrderId())
                        .asResponse(Object.class)
                        .doOnSubscribe(f -> {
                            stateFrameLayout.switchToLoadingStateButContent();
                        })
                        .to(RxLife.toMain(OrderFragment.this))
                        .subscribe(o -> {
                            stateFrameLayout.switchToContentState();
                            ActionUtil.go(getContext(), "cart/index");
                        }, (OnError) error -> {
                            stateFrameLayout.switchToContentState();
                            ToastUtils.show(error.getErrorMsg());
                        });
            }
        });
    }

    @Override
    public void initViews() {
        // Must run before any request, because status is sent with every list load.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        // Registers for both OrderListRefreshEvent and WxPayEvent; onDestroyView unregisters, so
        // handlers run only while the view exists.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        // Adds a 10dp gap between rows, converted to pixels for the current screen density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10F)));
        // Created here, before initListener attaches listeners to it and before any event can
        // reach the handlers that read its rows.
        adapter = new OrdersAdapter(getContext());
        rcList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no event can reach the handlers while the views are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so adapter edits happen where RecyclerView expects them. Each tab
     * reacts only when the action changes which tab an order belongs to or what it shows. For
     * example, a CANCEL_ORDER event relabels the row in the ALL tab, removes it from the NON_PAY
     * tab and is ignored by the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderListRefreshEvent(OrderListRefreshEvent event) {
        if (event.orderAction == OrderAction.CANCEL_ORDER) {
            if (status == OrderType.ALL.value()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (event.orderId == adapter.getItem(i).getOrderId()) {
                        adapter.getItem(i).setOrderStatus(OrderType.USER_CANCEL.value());
                        adapter.getItem(i).setOrderStatusDesc("用户取消");
                        adapter.notifyItemChanged(i);
                        // Rebinds from the changed row to the end of the list, along with the
                        // single-item change above.
                        adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                    }
                }
            } else if (status == OrderType.NON_PAY.value()) {
                // A cancelled order no longer matches this tab's filter, so it is dropped without
                // a reload.
                removeOrder(event.orderId);
            }
        } else if (event.orderAction == OrderAction.DELETE_ORDER) {
            removeOrder(event.orderId);
        } else if (event.orderAction == OrderAction.CONFIRM_ORDER) {
            if (status == OrderType.ALL.value()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (event.orderId == adapter.getItem(i).getOrderId()) {
                        adapter.getItem(i).setOrderStatus(OrderType.RECEIVED.value());
                        adapter.getItem(i).setOrderStatusDesc("交易成功");
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                    }
                }
            } else if (status == OrderType.SENDED.value()) {
                removeOrder(event.orderId);
            } else if (status == OrderType.RECEIVED.value()) {
                // The received order is not among this tab's rows, so the first page is reloaded
                // with the overlay loading state rather than the full one.
                page = 1;
                requestOrders(false, false);
            }
        } else if (event.orderAction == OrderAction.EXTEND_RECEIVE) {
            // Both tabs that can show the order relabel it; other tabs are left alone.
            if (status == OrderType.ALL.value() || status == OrderType.SENDED.value()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (event.orderId == adapter.getItem(i).getOrderId()) {
                        adapter.getItem(i).setOrderStatus(OrderType.EXTEND_RECEIVE.value());
                        adapter.getItem(i).setOrderStatusDesc("待收货");
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                    }
                }
            }
        } else if (event.orderAction == OrderAction.GOPAY) {
            // The paid order now belongs to the PAYED tab, which reloads its first page, while ALL
            // relabels the row and NON_PAY removes it.
            if (status == OrderType.PAYED.value()) {
                page = 1;
                requestOrders(false, false);
            } else if (status == OrderType.ALL.value()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (event.orderId == adapter.getItem(i).getOrderId()) {
                        adapter.getItem(i).setOrderStatus(OrderType.PAYED.value());
                        adapter.getItem(i).setOrderStatusDesc("待发货");
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                    }
                }
            } else if (status == OrderType.NON_PAY.value()) {
                removeOrder(event.orderId);
            }
        } else if (event.orderAction == OrderAction.CANCEL_REFUND) {
            // Posted from elsewhere; the tabs that may show the refunded order reload their first
            // page.
            if (status == OrderType.PAYED.value() || status == OrderType.ALL.value()) {
                page = 1;
                requestOrders(false, false);
            }
        }
    }

    /**
     * Resets to page 1 and passes isNextPage true so the layout's own refresh header is the only
     * loading indicator; showPageList then clears the old rows because page is 1.
     */
    private void reloadFirstPage(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        requestOrders(true, false);
    }

    /**
     * page is raised before the request so the call asks for the next page; a failure lowers it
     * again.
     */
    private void loadNextPage(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page++;
        requestOrders(true, false);
    }

    /**
     * Sends status, page and a fixed page size of 10. isNextPage marks calls started by the
     * refresh layout, and showLoading picks the full loading state over the overlay for the other
     * calls.
     */
    private void requestOrders(boolean isNextPage, boolean showLoading) {
        RxHttp.postEncryptJson("n2/marketOrder/orderList")
                .add("orderStatus", status)
                .add("pageNo", page)
                .add("pageSize", 10)
                .asResponsePageList(OrderDTO.class)
                .doOnSubscribe(f -> {
                    // Runs when the request is subscribed, before any response arrives.
                    showListLoading(isNextPage, showLoading, f);
                })
                .doFinally(() -> {
                    // Runs after success or error, so the pull-to-refresh header is always closed.
                    finishRefreshing();
                })
                .to(RxLife.toMain(OrderFragment.this))
                .subscribe(list -> {
                    showPageList(list);
                }, (OnError) error -> {
                    // Rolls back the optimistic increment. For example, a failed load of page 3
                    // sets page back to 2, so the next load-more asks for 3 again.
                    if (isNextPage && page > 1) {
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                    handleLoadError(error);
                });
    }

    // Requests started by the refresh layout show no extra loading state
    private void showListLoading(boolean isNextPage, boolean showLoading, Disposable f) {
        // Only calls not started by the refresh layout change the state frame; load-more and
        // pull-to-refresh rely on the layout's own indicators.
        if (!isNextPage) {
            if (showLoading) {
                stateFrameLayout.switchToLoadingState();
            } else {
                stateFrameLayout.switchToLoadingStateButContent();
            }
        }
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    private void showPageList(PageList<OrderDTO> data) {
        // Stops load-more once the last page is reached. For example, page 2 with pageCount 2
        // disables further loading, while page 1 with pageCount 3 keeps it enabled.
        if (page >= data.getPageCount()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Page 1 replaces the rows; later pages append, so a refresh never duplicates entries.
        if (page == 1) {
            adapter.removeAll();
        }
        if (!data.getList().isEmpty()) {
            adapter.addItemLast(data.getList());
        }
        adapter.notifyDataSetChanged();
        // Decided on the adapter's total rows, so an empty later page still shows content when
        // earlier pages had rows.
        if (!adapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
    }

    /**
     * Removes each row whose order id matches and notifies the view; once the last row is gone the
     * empty state is shown.
     */
    private void removeOrder(int orderId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (orderId == adapter.getItem(i).getOrderId()) {
                adapter.remove(i);
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                if (adapter.isEmpty()) {
                    stateFrameLayout.switchToEmptyState();
                }
            }
        }
    }

    private void handleLoadError(ErrorInfo error) {
        // With rows already shown, the list stays visible and the error is shown as a toast; with
        // no rows, the empty state is shown and the message is not displayed.
        if (!adapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
            ToastUtils.show(error.getErrorMsg());
        } else {
            stateFrameLayout.switchToEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // Only the tab that started the WeChat payment handles its result.
        if (!wxPayPending) {
            return;
        }
        wxPayPending = false;
        // A payStatus of 0 counts as success; any other value reports failure for the order
        // carried in the event.
        if (event.getPayStatus() == 0) {
            paySuccess(event.getOrderId(), event.getTotalAmount());
        } else {
            payFailed(event.getOrderId());
        }
    }

    /**
     * Refreshes the stored user info, which includes the balance, and then always goes to the
     * success page. doFinally runs the navigation whether the refresh succeeds or fails, and the
     * empty error handler keeps failures silent.
     */
    final void paySuccess(int orderId, double totalAmount) {
        RxHttp.postEncryptJson("n3/user/getUserInfo")
                .asResponse(UserInfoDTO.class)
                .doFinally(() -> {
                    navigateOrderSuccess(orderId, totalAmount);
                })
                .to(RxLife.toMain(OrderFragment.this))
                .subscribe(userInfoDTO -> {
                    // Saves the fresh user info so the next pay dialog shows the updated balance.
                    UserInfoUtil.saveUserInfo(userInfoDTO);
                }, (OnError) error -> {
                });
    }

    /**
     * The failed payment is reported to the server with a GET request. The message follows whether
     * or not that request succeeds.
     */
    final void payFailed(int orderId) {
        // No loading state is shown for this request; it only reports the order id.
        RxHttp.getEncrypt("n2/marketOrder/updateOrderStatus")
                .add("orderId", orderId)
                .asResponse(Object.class)
                .to(RxLife.toMain(OrderFragment.this))
                .subscribe(o -> {
                    ToastUtils.show("支付失败");
                }, (OnError) error -> {
                    ToastUtils.show("支付失败");
                });
    }

    /**
     * The result listener is set after payV2 is called. A waiting result is treated the same as a
     * failure, and success goes through paySuccess.
     */
    final void goAlipay(int orderId, String info, double totalAmount) {
        AlipayManager alipayManager = new AlipayManager(getActivity());
        alipayManager.payV2(info);
        alipayManager.setOnPayResultListener(new AlipayManager.OnPayResultListener() {
            @Override
            public void onSuccess() {
                paySuccess(orderId, totalAmount);
            }

            @Override
            public void onWaiting() {
                payFailed(orderId);
            }

            @Override
            public void onFailure() {
                payFailed(orderId);
            }
        });
    }

    final void goWxpay(int orderId, PayOrderDTO.WechatBean wechatBean, double totalAmount) {
        // Saves the order id and the amount in preferences; the amount is stored as a string, so
        // 12.5 is saved as "12.5".
        PreUtils.put("mOrderId", orderId);
        PreUtils.put("mOrderAmount", String.valueOf(totalAmount));
        // Set before launching WeChat, so the returning WxPayEvent finds this tab marked as the
        // one that started the payment.
        wxPayPending = true;
        WechatPayManager wechatPayManager = new WechatPayManager(getActivity());
        wechatPayManager.pay(wechatBean.getAppid(),
                wechatBean.getPartnerid(),
                wechatBean.getNoncestr(),
                wechatBean.getPrepayid(),
                wechatBean.getSign(),
                wechatBean.getTimestamp());
    }

    private void navigateOrderSuccess(int orderId, double totalAmount) {
        // The GOPAY event is posted first so every tab, including this one, updates its rows
        // before the success page opens.
        EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.GOPAY, orderId));
        ARouter.getInstance().build("/becheery/orderSuccess")
                .withDouble("money", totalAmount)
                .withInt("id", orderId)
                .navigation(getContext());
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order;
    }

    @SingleClick
    @OnClick({R.id.state_frame_view})
    void onStateFrameViewClicked(View view) {
        // Tapping the state frame view, such as in the empty state, opens the home route.
        ActionUtil.go(getContext(), "home/index");
    }

    /**
     * Creates a tab for one order status; the value travels in the arguments bundle so initViews
     * can read it back into status.
     */
    public static OrderFragment newInstance(int status) {
        OrderFragment f = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        f.setArguments(bundle);
        return f;
    }
}
