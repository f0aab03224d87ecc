/*
 * Shows a list of collected goods fetched in one request, with pull-to-refresh, an empty state and
 * a tap-through to goods detail. requestData drives every load. Its subscribe hook picks the
 * loading view through showLoadingState, and the result goes to showCollectList, which swaps the
 * state frame and ends refresh and load-more. Loads start from onCreate, from a pull-down and from
 * any CollectEvent on the EventBus, each with different loading flags.
 */
package com.fenrofen.becheery.ui.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CollectDTO;
import com.fenrofen.becheery.event.CollectEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.GoodsCollectAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.NeteaseLoadMoreView;
import com.fenrofen.becheery.widget.NeteaseRefreshHeaderView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/collectList", extras = RouterExtras.EXTRA_LOGIN)
public class GoodsCollectListActivity extends BaseIBarActivity {

    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_list)
    ByRecyclerView rcList;

    /**
     * Created in initView before any request is made; showCollectList replaces its data and
     * openGoodsDetail reads items from it by position.
     */
    private GoodsCollectAdapter goodsCollectAdapter;

    /**
     * Pull-down path: isRefresh true leaves the state frame unchanged while the list's refresh
     * header shows progress.
     */
    private void refreshData() {
        requestData(true, false);
    }


    /**
     * Runs on subscribe. With isRefresh false, showFullPageLoading chooses between a full loading
     * page (the first load from onCreate) and a loader that keeps current content visible (a
     * reload after a CollectEvent).
     */
    private void showLoadingState(boolean isRefresh, boolean showFullPageLoading, Disposable disposable) throws Throwable {
        if (!isRefresh) {
            if (showFullPageLoading)
                stateFrameLayout.switchToLoadingState();
            else
                stateFrameLayout.switchToLoadingStateButContent();
        }
    }

    private void showCollectList(List<CollectDTO> list) throws Throwable {
        if (!list.isEmpty()) {
            stateFrameLayout.switchToContentState();
            goodsCollectAdapter.setNewData(list);
        } else {
            stateFrameLayout.switchToEmptyState();
        }
        // Both branches stop the refresh spinner and mark load-more finished, since each response
        // is the full list with no paging.
        rcList.setRefreshing(false);
        rcList.loadMoreEnd();

    }

    /**
     * Shows the error message and falls back to the content state so a loading view does not stay
     * on screen, then stops the refresh spinner.
     */
    public void onRequestError(ErrorInfo errorInfo) throws Exception {
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
        stateFrameLayout.switchToContentState();
        rcList.setRefreshing(false);
    }

    private void initListener() {
        rcList.setOnRefreshListener(() -> refreshData());
        rcList.setOnItemClickListener((view, position) -> openGoodsDetail(view, position));
    }

    private void openGoodsDetail(View view, int position) {
        CollectDTO collectDTO = goodsCollectAdapter.getItemData(position);
        ARouter.getInstance().build("/becheery/goodsDetail")
                .withInt("goodsId", collectDTO.getGoodsId())
                .withInt("skuId", collectDTO.getSkuId())
                .navigation();
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "我的收藏");
    }

    private void initView() {
        rcList.addHeaderView(R.layout.layout_divider_view);
        rcList.setRefreshHeaderView(new NeteaseRefreshHeaderView(this));
        rcList.setLoadingMoreView(new NeteaseLoadMoreView(this));
        rcList.setLoadMoreEnabled(true);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        me.jingbin.library.decoration.SpacesItemDecoration decoration = new me.jingbin.library.decoration.SpacesItemDecoration(this, 1, 2);
        decoration.setDrawable(R.drawable.line_trans_12);
        rcList.addItemDecoration(decoration);
        goodsCollectAdapter = new GoodsCollectAdapter();
        rcList.setAdapter(goodsCollectAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        // Binding must come before initView and initListener, which use the rcList and
        // stateFrameLayout fields filled here.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so CollectEvent reloads only reach a live
        // activity.
        EventBus.getDefault().register(this);
        initTitle();
        initView();
        initListener();
        requestData(false, true);
    }

    @OnClick(R.id.tv_go_home)
    @SingleClick
    void onStateFrameViewClicked(View view) {
        ActionUtil.go(this, "home/index");
    }


    private void requestData(boolean isRefresh, boolean showFullPageLoading) {
        // Fetches the whole collect list in one call. RxLife.toMain delivers results on the main
        // thread and ties the subscription to this activity's lifecycle, and errors go to
        // GoodsCollectErrorHandler instead of showCollectList.
        RxHttp.getEncrypt("n3/marketBusiness/getUserCollect")
                .asResponseList(CollectDTO.class)
                .doOnSubscribe(disposable -> showLoadingState(isRefresh, showFullPageLoading, disposable))
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(list -> showCollectList(list), new GoodsCollectErrorHandler(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent dto) {
        // Any collect change reloads with the content-keeping loader rather than the full loading
        // page.
        requestData(false, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Posts a page-view trace event each time the screen resumes.
        EventUtil.postViewTraceEvent(this, "bp0018");
        super.onResume();
    }
}
