/*
 * A screen that lists CollectDTO items in a spaced vertical RecyclerView inside a StateLayout,
 * titled "我的余额" with a back action. onCreate inflates the layout, binds views, then sets up the
 * title, the list and the listeners in that order, and finally shows the empty state. requestData
 * fetches the list over an encrypted GET and passes it to updateList on the main thread, which
 * chooses between the content and empty states. The empty state's tv_go_home button opens the home
 * route.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CollectDTO;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.CollectListAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.StateLayout;

import common.widget.toast.ToastUtils;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registered with the router at this path, carrying RouterExtras.EXTRA_LOGIN in its extras.
 */
@Route(path = "/becheery/balanceList", extras = RouterExtras.EXTRA_LOGIN)
public class BalanceListActivity extends BaseIBarActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so initView and initListener must run after that
     * call.
     */
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    /**
     * Created in initView, and dereferenced by initListener and updateList, so initView must run
     * before either of them.
     */
    private CollectListAdapter adapter;

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "我的余额");
    }

    private void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        // 12dp is converted to pixels for the device density, e.g. 36px at density 3.0.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 12.0F)));
        adapter = new CollectListAdapter(this);
        rcList.setAdapter(adapter);
    }

    private void initListener() {
        stateLayout.setViewOnClickListener(R.id.tv_go_home, this::openHome);
        adapter.setOnItemClickListener(new OnItemClickListener<CollectDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, CollectDTO model) {

            }

            @Override
            public void onItemLongClick(View view, int position, CollectDTO model) {

            }
        });
    }

    private void openHome(View view) {
        ActionUtil.go(this, "home/index");
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0022");
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_list);
        // Must follow setContentView, because the binding looks up required views in the decor
        // view and throws if they are not there yet.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();

        // The list is shown only after updateList receives a non-empty result, so the screen opens
        // in the empty state.
        stateLayout.showEmpty();
    }

    private void requestData() {
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle; a failure only shows a toast with the error message.
        RxHttp.getEncrypt("n3/marketBusiness/getUserCollect")
                .asResponseList(CollectDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(this::updateList, (OnError) info -> ToastUtils.show(info.getErrorMsg()));
    }

    private void updateList(List<CollectDTO> list) throws Throwable {
        // A non-empty list replaces the adapter's items and redraws the whole list; an empty list
        // switches to the empty state and leaves the adapter's old items in place.
        if (!list.isEmpty()) {
            stateLayout.showContent();
            adapter.setItem(list);
            adapter.notifyDataSetChanged();
        } else {
            stateLayout.showEmpty();
        }
    }
}
