/*
 * Shows one paged list of the user's trial entries, filtered by a status passed in through the
 * fragment arguments. Pages of 20 are requested with the current page number and appended to the
 * adapter; the refresh layout's load-more raises the page, and a FreeTastRefreshEvent resets it to
 * 1 and reloads from scratch. Row buttons branch on each item's order status: they open order
 * details, claim a prize, open the comment screen or show a reminder dialog. A successful claim
 * posts a refresh event, so every list registered for the event reloads, and then opens order
 * confirmation. initViews creates the adapter that initListener uses, so it must run first.
 */
package com.fenrofen.becheery.ui.freetast;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastMineDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.ui.adapter.FreeTastMineListAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.ui.dialog.CommentRemindPop;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class FreeTastMeChildFragment extends BaseAdapterFragment {

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FreeTastMineListAdapter freeTastMineListAdapter;
    /**
     * One-based index of the last page requested, shared by initData, loadMore, the error path and
     * the refresh event.
     */
    private int page = 1;
    /**
     * Stays 0 when the arguments or the key are absent; it is sent with every request and also
     * decides where an item click goes.
     */
    private int status;

    private void showPageData(PageList<FreeTastMineDTO> pageList) throws Throwable {
        // Page 1 means a fresh load, so old rows are dropped; later pages only append.
        if (page == 1) {
            freeTastMineListAdapter.removeAll();
        }

        freeTastMineListAdapter.addItemLast(pageList.getList());
        // The page count comes from the server; with a count of 3, loading page 3 gives 3 >= 3 and
        // turns off further load-more, while page 2 only ends the spinner.
        if (page >= pageList.getPageCount()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Checked after appending, so the empty state shows only when the whole list, not just
        // this page, has no rows.
        if (freeTastMineListAdapter.isEmpty()) {
            stateFrameLayout.switchToEmptyState();
        } else {
            stateFrameLayout.switchToContentState();
        }

        freeTastMineListAdapter.setStatus(status);

        freeTastMineListAdapter.notifyDataSetChanged();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; if the request fails, the error handler in
        // initData steps it back.
        page++;
        initData();
    }

    public static FreeTastMeChildFragment newInstance(int status) {
        FreeTastMeChildFragment fragment = new FreeTastMeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A failed page load only shows the message.
     */
    static void showToast(ErrorInfo info) {
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * A failed prize claim leaves the loading state and shows the message.
     */
    void showDrawError(ErrorInfo info) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    @Override
    public void initData() {
        // The page, status and page size of 20 are read when the request is built, so a page
        // change afterwards does not affect a request already in flight; RxLife ties the callbacks
        // to this fragment's lifecycle on the main thread.
        RxHttp.postEncryptJson("n6/marketTryComment/tryPage")
                .add("status", status)
                .add("pageNo", page)
                .add("pageSize", 20)
                .asResponsePageList(FreeTastMineDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> showPageData(pageList), (OnError) info -> {
                    // Stepping back lets the next load-more ask for the same page again: a failure
                    // on page 3 returns page to 2, and the next load-more requests 3. A page 1
                    // failure leaves the refresh state alone and only shows the toast.
                    if (page > 1) {
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(info.getErrorMsg());
                });
    }

    @Override
    public void initListener() {
        // initListener dereferences the adapter created in initViews, so it must not run first.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        freeTastMineListAdapter.setOnButtonListener(new FreeTastMineListAdapter.OnButtonListener() {
            @Override
            public void toDetail(View v, int position, FreeTastMineDTO item) {
                ARouter.getInstance().build("/becheery/freeTastDetail").withInt("tryId", item.getTryId()).navigation();
            }

            @Override
            public void getPrize(View v, int position, FreeTastMineDTO item) {
                // Order status 0 goes straight to the existing order; every other status asks the
                // server to claim the prize.
                if (item.getOrderStatus() == 0) {
                    ARouter.getInstance().build("/becheery/orderDetail").withInt("id", item.getOrderId()).navigation();
                } else {
                    RxHttp.postEncryptJson("n6/marketTryComment/getDraw")
                            .add("tryId", item.getTryId())
                            .add("skuId", item.getSkuId())
                            .asResponse(Object.class)
                            .doOnSubscribe(disposable -> {
                                // Shows a loading overlay while keeping the list visible; both the
                                // success and the error handlers switch back to the content state.
                                showLoadingState(disposable);
                            })
                            .to(RxLife.toMain(FreeTastMeChildFragment.this))
                            .subscribe(o -> onDrawSuccess(item, o), (OnError) info -> onDrawError(info));
                }
            }

            @Override
            public void typeComment(View v, int position, FreeTastMineDTO item) {
                // Status 3 opens the comment screen with the trial id, order id and order number;
                // status 1 only shows a fixed toast; every other status shows a reminder dialog
                // whose button opens the order detail.
                if (item.getOrderStatus() == 3) {
                    ARouter.getInstance().build("/becheery/freeTastComment")
                            .withInt("tryId", item.getTryId())
                            .withInt("id", item.getOrderId())
                            .withString("entry", item.getOrderSn())
                            .navigation();
                } else if (item.getOrderStatus() == 1) {
                    ToastUtils.show("订单尚未发货，请耐心等待");
                } else {
                    CommentRemindPop commentRemindPop = new CommentRemindPop((AppCompatActivity) getActivity());
                    commentRemindPop.show();
                    commentRemindPop.setOnButtonClickListner(() -> {
                        ARouter.getInstance().build("/becheery/orderDetail")
                                .withInt("id", item.getOrderId())
                                .navigation();
                    });
                }
            }

            private void showLoadingState(Disposable e) throws Throwable {
                stateFrameLayout.switchToLoadingStateButContent();
            }

            private void onDrawSuccess(FreeTastMineDTO item, Object o) throws Throwable {
                stateFrameLayout.switchToContentState();

                // Every instance registered for this event, including this one, resets to page 1
                // and reloads, so the claimed entry's new state shows up.
                EventBus.getDefault().post(new FreeTastRefreshEvent());

                // The confirmation screen always receives a quantity of 1 along with the claimed
                // SKU and trial id.
                ARouter.getInstance().build("/becheery/orderConfirm")
                        .withInt("skuId", item.getSkuId())
                        .withInt("goodsNum", 1)
                        .withInt("tryId", item.getTryId())
                        .navigation();
            }

            private void onDrawError(ErrorInfo info) throws Exception {
                stateFrameLayout.switchToContentState();

                ToastUtils.show(info.getErrorMsg());
            }
        });
        freeTastMineListAdapter.setOnItemClickListener(new OnItemClickListener<FreeTastMineDTO>() {
            @Override
            public void onItemClick(View view, int position, FreeTastMineDTO item) {
                // In the list created with status 2, a click passes the whole item to the prize
                // screen; other lists pass only the trial id to the detail screen.
                if (status == 2) {
                    ARouter.getInstance().build("/becheery/freeTastPrize")
                            .withSerializable("entry", item)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/becheery/freeTastDetail")
                            .withInt("tryId", item.getTryId())
                            .navigation();
                }
            }

            @Override
            public void onItemLongClick(View view, int position, FreeTastMineDTO item) {
            }
        });
    }

    @Override
    public void initViews() {
        // Registration is paired with the unregister in onDestroyView, so refresh events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            status = getArguments().getInt("status", 0);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        // Puts a 10dp gap between rows, converted to pixels for the current screen density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        freeTastMineListAdapter = new FreeTastMineListAdapter(getContext());
        rcList.setAdapter(freeTastMineListAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops a refresh event from reaching a fragment whose views
        // are being released.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTastRefreshEvent(FreeTastRefreshEvent event) {
        // Setting the page back to 1 makes showPageData clear the list before adding the fresh
        // first page.
        page = 1;
        initData();
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_free_tast;
    }
}
