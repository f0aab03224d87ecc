/*
 * Paged list of balance records for one type, which newInstance stores in the fragment's
 * arguments. initViews reads the type and sets up the list. initData requests page `page` with 20
 * records per page, and onPageLoaded merges the result and sets the load-more state. Each
 * load-more increments page and calls initData again. On failure, page is rolled back, so the next
 * load-more asks for the same page again.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.BalanceDTO;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.ui.adapter.BalanceListAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * 余额
 */
public class BalanceFragment
		extends BaseAdapterFragment
{
	@BindView(R.id.rc_list)
	RecyclerView rcList;
	@BindView(R.id.state_frame_layout)
	StateFrameLayout stateFrameLayout;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	private BalanceListAdapter balanceListAdapter;
	/**
	 * One-based number of the page being requested. Only load-more changes it, and a failure rolls
	 * it back.
	 */
	private int page = 1;
	private int type;

	public static BalanceFragment newInstance(int type)
	{
		BalanceFragment fragment = new BalanceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int onCreateFragmentView()
	{
		return R.layout.fragment_balance;
	}

	@Override
	public void initData()
	{
		// The type key is sent only when type > -1; for example, -1 requests every type.
		RxHttp.postEncryptJson("n3/marketUserPoint/list")
				.add("pageNo", page)
				.add("pageSize", 20)
				.add("type", type, type > -1)
				.asResponsePageList(BalanceDTO.class)
				.to(com.rxjava.rxlife.RxLife.toMain(this))
				.subscribe(pageList -> onPageLoaded(pageList), (OnError) errorInfo ->
				{
					ToastUtils.show(errorInfo.getErrorMsg());
					refreshLayout.finishLoadMore();
					// If loading page 3 fails, page returns to 2, and the next load-more requests
					// page 3 again. A failure on page 1 leaves page at 1.
					if (page > 1)
					{
						page--;
					}
				});
	}

	@Override
	public void initListener()
	{
		refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
	}

	@Override
	public void initViews()
	{
		// Without arguments, type keeps its default of 0, and the filter is sent as 0. A bundle
		// without the key yields -1, which omits the filter.
		if (getArguments() != null)
		{
			type = getArguments().getInt("type", -1);
		}
		rcList.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		rcList.setLayoutManager(layoutManager);
		rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10F), DensityUtils.dp2px(getContext(), 1F)));
		balanceListAdapter = new BalanceListAdapter(getContext());
		rcList.setAdapter(balanceListAdapter);
	}

	private void onPageLoaded(PageList pageList)
			throws Throwable
	{
		// Once the requested page reaches the server's page count, load-more is closed. For
		// example, with 3 pages, the response for page 3 ends it, and a page count of 0 ends it at
		// page 1.
		if (page >= pageList.getPageCount())
		{
			refreshLayout.finishLoadMoreWithNoMoreData();
		}
		else
		{
			refreshLayout.finishLoadMore();
		}
		// The first page replaces any existing items instead of appending to them.
		if (page == 1)
		{
			balanceListAdapter.removeAll();
		}
		if (pageList.getList() != null && !pageList.getList()
				.isEmpty())
		{
			balanceListAdapter.addItemLast(pageList.getList());
		}
		// The empty or content state is chosen after the merge, so it reflects every page loaded
		// so far.
		if (balanceListAdapter.isEmpty())
		{
			stateFrameLayout.switchToEmptyState();
		}
		else
		{
			stateFrameLayout.switchToContentState();
		}
		balanceListAdapter.notifyDataSetChanged();
	}

	private void onLoadMore(RefreshLayout refreshLayout)
	{
		// page is incremented before the request, which is why the error path decrements it.
		page++;
		initData();
	}
}
