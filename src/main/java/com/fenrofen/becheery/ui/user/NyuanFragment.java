/*
 * Shows a three-column grid of goods for one activity category and lets a logged-in user add a
 * chosen SKU to the cart. newInstance stores fid and id as arguments, initViews reads them and
 * builds the adapter, and initData then calls requestData, which posts them with an optional
 * search word and replaces the grid in showGoodsList. initListener relies on the adapter created
 * in initViews. The fragment talks to other screens over EventBus: it listens for search words
 * only when fid is empty, and it posts events when scrolling starts and after each successful
 * add-to-cart. It is registered with EventBus from initViews until onDestroyView.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.event.AddCartAnimEvent;
import com.fenrofen.becheery.event.AllNyuanSearchEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.NyuanRefreshEvent;
import com.fenrofen.becheery.event.NyuanScrollStartEvent;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.adapter.goods.NyuanGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CustomNestScrollView;

import common.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class NyuanFragment extends BaseAdapterFragment {

    /**
     * Sent to the server only when non-empty, and an empty value also marks this page as the one
     * that follows the shared search word.
     */
    private String fid;

    /**
     * Stays 0 if there are no arguments at all, and becomes -1 if the arguments lack the key, and
     * it is sent in every request either way.
     */
    private int id;

    private NyuanGoodsAdapter nyuanGoodsAdapter;

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.img_slogo)
    ImageView imgSlogo;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;

    /**
     * Null until a search event arrives, and left out of the request while it is null or empty.
     */
    private String goodsName;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_nyuan;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            fid = getArguments().getString("fid");
            // The -1 default applies only when the bundle exists but has no "id" entry.
            id = getArguments().getInt("id", -1);
        }
        // Paired with unregister in onDestroyView, so it follows the view's lifetime.
        EventBus.getDefault().register(this);
        // Three columns, so for example seven goods fill two full rows and a third row with one
        // item.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rcList.setLayoutManager(manager);
        rcList.addItemDecoration(new GridSpaceItemDecoration(getContext(), 3, 3));
        nyuanGoodsAdapter = new NyuanGoodsAdapter(getContext());
        rcList.setAdapter(nyuanGoodsAdapter);
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initListener() {
        // The cart icon on a grid item opens the SKU picker, passing its ImageView along so the
        // add-to-cart animation can start from it.
        nyuanGoodsAdapter.setOnCartListener((view, position, bean) -> {
            showSkuPop(view, position, bean);
        });
        nyuanGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
            @Override
            public void onItemClick(View v, int position, GoodsDTO bean) {
                // A plain item tap opens the goods detail route with the item's goods id, and long
                // presses are ignored.
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", bean.getGoodsId()).navigation();
            }

            @Override
            public void onItemLongClick(View v, int position, GoodsDTO bean) {

            }
        });
        scrollView.setOnNestScrollListener(new CustomNestScrollView.OnNestScrollListener() {
            @Override
            public void onScrollStart() {
                // Only the start of a scroll is broadcast, and the end callback does nothing.
                EventBus.getDefault().post(new NyuanScrollStartEvent());
            }

            @Override
            public void onScrollEnd() {

            }
        });
    }

    private void showSkuPop(ImageView imageView, int position, GoodsDTO bean) {
        // Users who are not logged in are sent to the login route tagged with where they came
        // from, and no popup is shown. greenChannel makes ARouter skip its interceptors for this
        // route.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "appNyuan").greenChannel().navigation();
            return;
        }
        // The cast requires the fragment's host to be an AppCompatActivity, and any other host
        // throws ClassCastException here.
        SkuPop pop = new SkuPop((AppCompatActivity) getContext(), bean.getGoodsId());
        pop.show();
        pop.setCallBack(new SkuPop.CallBack() {
            @Override
            public void confirm(int goodsNum, int goodsId, int skuId, int goodsType) {
                // RxLife.toMain delivers the result on the main thread and disposes the request
                // when the fragment's lifecycle ends, so a late reply does not reach a destroyed
                // view.
                RxHttp.postEncryptJson("n2/marketCart/addCart")
                        .add("goodsId", goodsId)
                        .add("goodsNum", goodsNum)
                        .add("skuId", skuId)
                        .add("goodsType", goodsType)
                        .asResponse(Object.class)
                        .to(com.rxjava.rxlife.RxLife.toMain(NyuanFragment.this))
                        .subscribe(o -> {
                            // On success the events post in a fixed order: cart count change, then
                            // a grid refresh, then the fly-to-cart animation from the tapped
                            // image. A failure only shows the server's error message.
                            EventBus.getDefault().post(new CartChangeEvent());
                            ToastUtils.show("加购成功");
                            EventBus.getDefault().post(new NyuanRefreshEvent());
                            EventBus.getDefault().post(new AddCartAnimEvent(imageView));
                        }, (OnError) error -> ToastUtils.show(error.getErrorMsg()));
            }

            @Override
            public void buy(int goodsNum, int goodsId, int skuId, int goodsType) {
            }

            @Override
            public void cart(int goodsNum, int goodsId, int skuId, int goodsType) {
            }

            @Override
            public void disappear(int goodsNum, int goodsId, int skuId, int goodsType) {
            }
        });
    }

    /**
     * The values stored here are read back in initViews, and the same keys must be used in both
     * places.
     */
    public static NyuanFragment newInstance(String fid, int id) {
        NyuanFragment f = new NyuanFragment();
        Bundle bd = new Bundle();
        bd.putString("fid", fid);
        bd.putInt("id", id);
        f.setArguments(bd);
        return f;
    }


    private void requestData() {
        // The three-argument add includes a parameter only when its condition is true, so with fid
        // "" and no search word the body carries only id.
        RxHttp.postEncryptJson("n1/marketCategoryFront/selectActivityGoods")
                .add("fid", fid, !TextUtils.isEmpty(fid))
                .add("id", id)
                .add("goodsName", goodsName, !TextUtils.isEmpty(goodsName))
                .asResponseList(GoodsDTO.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(this::showGoodsList, (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    private void showGoodsList(List<GoodsDTO> list) {
        // Clearing first means an empty or null reply leaves an empty grid rather than the
        // previous results. For example, a search with no matches empties the grid and hides the
        // logo.
        nyuanGoodsAdapter.removeAll();
        if (list == null || list.isEmpty()) {
            imgSlogo.setVisibility(View.GONE);
        } else {
            imgSlogo.setVisibility(View.VISIBLE);
            nyuanGoodsAdapter.setItem(list);
        }
        // Called on both branches so the cleared state is redrawn even when nothing new was added.
        nyuanGoodsAdapter.notifyDataSetChanged();
    }


    // Only the page without a category id reacts to the shared search word.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllNyuanSearchEvent(AllNyuanSearchEvent event) {
        // For example, the page created with fid "" stores the word and reloads, while pages with
        // a category fid ignore the event.
        if (TextUtils.isEmpty(fid)) {
            goodsName = event.getSearchWord();
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from arriving while the view is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
