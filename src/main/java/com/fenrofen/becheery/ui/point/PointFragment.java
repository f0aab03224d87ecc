/*
 * Pages through the user's point records, optionally filtered by a type argument, into a vertical
 * RecyclerView with load-more paging. initViews reads "type" and builds the adapter, which
 * initData relies on. initData posts the current page (20 rows) and hands results to showPageList.
 * That method resets or appends rows, updates the load-more footer and switches between empty and
 * content states. Load-more increments page and calls initData again, and a failed request rolls
 * the page back.
 */
package com.fenrofen.becheery.ui.point;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.PointDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.PointListAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

public class PointFragment extends BaseAdapterFragment {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    private PointListAdapter pointListAdapter;
    /**
     * 1-based page sent as pageNo; raised before each load-more request and lowered again when
     * that request fails.
     */
    private int page = 1;
    /**
     * Filter sent as "type"; -1 omits it. Without fragment arguments it keeps the field default 0,
     * so the 0 filter is sent.
     */
    private int type;

    private void showPageList(PageList pageList) {
        // Example: page 3 with pageCount 3 disables further load-more, while page 2 of 3 only ends
        // the loading spinner.
        if (page >= pageList.getPageCount()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Page 1 replaces earlier rows rather than appending, so a reload from the first page
        // starts clean.
        if (page == 1) {
            pointListAdapter.removeAll();
        }

        if (pageList.getList() != null && !pageList.getList().isEmpty()) {
            pointListAdapter.addItemLast(pageList.getList());
        }

        // Checks the adapter, not the response, so an empty later page keeps the rows already
        // shown.
        if (pointListAdapter.isEmpty()) {
            stateFrameLayout.switchToEmptyState();
        } else {
            stateFrameLayout.switchToContentState();
        }
        pointListAdapter.notifyDataSetChanged();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page ++;
        initData();
    }

    /**
     * A failed page load only shows the message.
     */
    static void onPointError(ErrorInfo error) {
        ToastUtils.show(error.getErrorMsg());
    }

    public static PointFragment newInstance(int type){
        PointFragment orderFragment = new PointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_point;
    }

    @Override
    public void initData() {
        // "type" is only sent when a specific filter (>= 0) is selected
        RxHttp.postEncryptJson("n3/marketUserPoint/list")
                .add("pageNo", page)
                .add("pageSize",  20)
                .add("type", type, type>-1)
                .asResponsePageList(PointDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showPageList, (OnError) error -> {
                    // Undo onLoadMore's increment so the next load-more retries the same page;
                    // page never drops below 1.
                    if (page > 1) {
                        page --;
                    }
                    refreshLayout.finishLoadMore();
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // A missing "type" key yields -1, meaning no filter.
            type = getArguments().getInt("type", -1);
        }
        rcList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        // Spacing values are given in dp and converted to pixels for the current display density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 1)));
        pointListAdapter = new PointListAdapter(getContext());
        rcList.setAdapter(pointListAdapter);
    }


    @SingleClick
    @OnClick(R.id.tv_go_home)
    void onStateFrameViewClicked(View view) {
        // Opens the home route through ActionUtil.
        ActionUtil.go(getContext(), "home/index");
    }
}
