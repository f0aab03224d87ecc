/*
 * Shows the signed-in user's refunds as a paged list, ten per page, with pull-to-refresh and
 * load-more on the ByRecyclerView. Every load goes through requestData, which sends the shared
 * page field as pageNo, so callers set page first: reloadFirstPage and the refresh event set it to
 * 1, and loadNextPage adds one. handlePageResult then replaces or appends rows and picks the
 * content or empty state, while onRequestError undoes a failed page step. A successful cancel
 * posts a RefundDetailRefreshEvent that this activity also receives, which reloads page one.
 */
package com.fenrofen.becheery.ui.refund;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundDTO;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.event.RefundDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.RefundsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.NeteaseLoadMoreView;
import com.fenrofen.becheery.widget.NeteaseRefreshHeaderView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import me.jingbin.library.ByRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 退款列表
 */
@Route(path = "/becheery/refundList", extras = RouterExtras.EXTRA_LOGIN)
public class RefundListActivity extends BaseIBarActivity {

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_list)
    ByRecyclerView rcList;


    /**
     * A page above 1 was raised by loadNextPage before the request, so it is lowered again and the
     * next load-more asks for the same page. For example, if page 3 fails, page goes back to 2 and
     * the next scroll requests 3 again. Both spinners are stopped either way. With rows on screen
     * the list stays and the message is toasted; with no rows only the empty state is shown,
     * without a toast.
     */
    public void onRequestError(ErrorInfo error) {
        if (page > 1) {
            page -= 1;
        }
        rcList.setRefreshing(false);
        rcList.loadMoreComplete();
        if (!adapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
            ToastUtils.show( error.getErrorMsg());
        } else {
            stateFrameLayout.switchToEmptyState();
        }

    }

    /**
     * One-based page number sent as pageNo; it is changed before each request and read again in
     * handlePageResult to decide between replacing and appending.
     */
    private int page = 1;
    private RefundsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        ButterKnife.bind(this);
        // Needed for onRefundDetailRefreshEvent to be called; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
        initView();
        initListener();
        // Only this first load passes true and shows the full loading state; refresh, load-more
        // and event reloads pass false so the current list stays visible.
        requestData(true);

    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this,"bp0023");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void reloadFirstPage() {
        page = 1;
        requestData(false);
    }

    private void loadNextPage() {
        page += 1;
        requestData(false);
    }

    /**
     * Used as the doOnSubscribe callback, which is why it takes the Disposable and may throw; the
     * Disposable itself is not used.
     */
    private void showLoadingIfRequested(boolean showLoading, Disposable disposable) throws Throwable {
        if (showLoading) {
            stateFrameLayout.switchToLoadingState();
        }
    }

    /**
     * On page 1 the old rows are cleared, so a refresh replaces the list, while later pages are
     * appended. An empty page leaves the rows unchanged. Load-more is ended once page reaches
     * pageCount: with pageCount 3, page 2 calls loadMoreComplete so more can load, and page 3
     * calls loadMoreEnd.
     */
    private void handlePageResult(PageList<RefundDTO> data) throws Throwable {
        if (page == 1) {
            adapter.removeAll();
        }
        if (!data.getList().isEmpty()) {
            adapter.addItemLast(data.getList());
        }
        adapter.notifyDataSetChanged();
        if (!adapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState();
        }
        rcList.setRefreshing(false);
        if (page >= data.getPageCount()) {
            // 已是最后一页
            rcList.loadMoreEnd();
        } else {
            // 还有下一页
            rcList.loadMoreComplete();
        }
    }


    /**
     * RxLife.toMain delivers results on the main thread and ties the request to this activity's
     * lifecycle. The cast to OnError makes the failure handler receive an ErrorInfo rather than a
     * raw Throwable.
     */
    private void requestData(boolean loading) {
        //   /n2/orderRefund/orderRefundList post
        RxHttp.postEncryptJson("n2/orderRefund/orderRefundList")
                .add("pageNo", page)
                .add("pageSize", 10)
                .asResponsePageList(RefundDTO.class)
                //发送请求前按需展示加载动画
                .doOnSubscribe(d -> showLoadingIfRequested(loading, d))
                //绑定生命周期
                .to(RxLife.toMain(this))
                //处理成功和失败的回调
                .subscribe(this::handlePageResult, (OnError) this::onRequestError);

    }

    /**
     * This runs on the main thread because the handler touches views. It also fires after this
     * screen's own cancel succeeds, and it reloads page one without the loading overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundDetailRefreshEvent(RefundDetailRefreshEvent event) {
        page = 1;
        requestData(false);
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "退款/售后");
    }

    private void initView() {
        rcList.addHeaderView(R.layout.layout_divider_view);
        rcList.setRefreshHeaderView(new NeteaseRefreshHeaderView(this));
        rcList.setLoadingMoreView(new NeteaseLoadMoreView(this));
        rcList.setLoadMoreEnabled(true);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        me.jingbin.library.decoration.SpacesItemDecoration itemDecoration = new me.jingbin.library.decoration.SpacesItemDecoration(this,
                1, 2);
        itemDecoration.setDrawable(R.drawable.line_trans_12);
        rcList.addItemDecoration(itemDecoration);
        adapter = new RefundsAdapter(this);
        // The adapter must exist before initListener sets its listeners and before requestData
        // fills it.
        rcList.setAdapter(adapter);
    }

    private void initListener() {
        rcList.setOnRefreshListener(this::reloadFirstPage);
        rcList.setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(new OnItemClickListener<RefundDTO>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, RefundDTO model) {
                ARouter.getInstance().build("/becheery/refundDetail")
                        .withInt("refundId", model.getRefundId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, RefundDTO model) {

            }
        });
        adapter.setOnRefundClickListener(new RefundsAdapter.OnRefundClickListener() {

            @SingleClick
            @Override
            public void cancelRefund(View view, int position, RefundDTO dto) {
                // The cancel request is sent only from confirm; cancel does nothing.
                AskPop pop = new AskPop(RefundListActivity.this, "确认取消申请", "您确定要取消申请吗","确定", R.color._red);
                pop.show();
                pop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // showLoadingKeepContent shows loading over the list without hiding it.
                        // Both outcomes return to the content state, and the list is refreshed
                        // only through the posted event.
                        RxHttp.getEncrypt("n2/orderRefund/orderRefundCancel")
                                .add("refundId", dto.getRefundId())
                                .asResponse(Object.class)
                                .doOnSubscribe(d -> showLoadingKeepContent(d))
                                .to(RxLife.toMain(RefundListActivity.this))
                                .subscribe(data -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("取消申请成功");
                                    EventBus.getDefault().post(new RefundDetailRefreshEvent());
                                    // For other screens that show order details; this activity has
                                    // no subscriber for it.
                                    EventBus.getDefault().post(new OrderDetailRefreshEvent());
                                }, (OnError) error -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show( error.getErrorMsg());
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });


            }

            @Override
            @SingleClick
            public void editRefund(View view, int position, RefundDTO dto) {
                // The apply screen is opened with the existing refundId, so an existing request is
                // edited rather than a new one made.
                ARouter.getInstance().build("/becheery/refundApply")
                        .withInt("refundId", dto.getRefundId())
                        .navigation();
            }

            @Override
            @SingleClick
            public void toDetail(View view, int position, RefundDTO dto) {
                ARouter.getInstance().build("/becheery/refundDetail")
                        .withInt("refundId", dto.getRefundId())
                        .navigation();
            }
        });
    }

    private void showLoadingKeepContent(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }



    /**
     * The click is wired by RefundListActivity_ViewBinding through a debouncing listener.
     */
    @OnClick(R.id.tv_go_home)
    @SingleClick
    void onStateFrameViewClicked(View view) {
        ActionUtil.go(this, "home/index");
    }

}
