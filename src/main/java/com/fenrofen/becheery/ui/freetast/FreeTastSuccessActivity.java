/*
 * Shows the draw date of the trial passed in as the "entry" extra, loads a list of trial goods
 * from the confirmList endpoint into a RecyclerView, and offers return-home and share actions.
 * Tapping a listed good opens that good's detail route. onCreate fixes the setup order: views are
 * bound before any is touched, and the adapter is created before the click listener and the
 * network result use it.
 */
package com.fenrofen.becheery.ui.freetast;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastDetailDTO;
import com.fenrofen.becheery.dto.FreeTastHomeDTO;
import com.fenrofen.becheery.dto.FreeTastSuccessDTO;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.FreeTastNewAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.MinShareUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 报名成功
 */
@Route(path = "/becheery/freeTastSuccess", extras = RouterExtras.EXTRA_LOGIN)
public class FreeTastSuccessActivity extends BaseIBarActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @Autowired(name = "entry")
    FreeTastDetailDTO freeTastDetailDTO;

    /**
     * Created in initViews; initListener and showTryGoods, and so requestData, all need it to be
     * set.
     */
    private FreeTastNewAdapter freeTastNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tast_success);
        // Binding has to follow setContentView and come before initData, which writes to tvDate.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        // initViews creates the adapter, so it must run before initListener and requestData use
        // it.
        initViews();
        initListener();
        requestData();
    }

    private void showTryGoods(FreeTastSuccessDTO freeTastSuccessDTO) {
        freeTastNewAdapter.setItem(freeTastSuccessDTO.getTryGoodsListDtoList());
        freeTastNewAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The string resource is formatted with the trial's short draw time and then parsed as
        // HTML, so markup in the resource shows as styling; freeTastDetailDTO must already hold
        // the injected entry.
        tvDate.setText(Html.fromHtml(getString(R.string.kaijiang_date,freeTastDetailDTO.getShortDrawTime())));
    }

    @Override
    protected void onResume() {
        // A view trace event is posted on every resume, not only on the first display.
        EventUtil.postViewTraceEvent(this, "bp0043");
        super.onResume();
    }

    private void initListener() {
        freeTastNewAdapter.setOnItemClickListener(new OnItemClickListener<FreeTastHomeDTO.TryGoodsListDtoListDto>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {
                // Tapping a listed good opens the detail route, passing that model's id as tryId.
                ARouter.getInstance().build("/becheery/freeTastDetail")
                        .withInt("tryId", model.getId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, FreeTastHomeDTO.TryGoodsListDtoListDto model) {

            }
        });
    }

    private void initTitleBar() {
        TitlebarUtil.setBack(this);
    }

    private void initViews() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        // The gap between rows is 10 dp, converted to pixels for the current screen density.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 10.0F)));
        freeTastNewAdapter = new FreeTastNewAdapter(this,1);
        rcList.setAdapter(freeTastNewAdapter);
    }

    @SingleClick
    @OnClick({R.id.tv_return_home, R.id.tv_share_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_home:
                ActionUtil.go(this, "freeTastHome");
                break;
            case R.id.tv_share_friend:
                UMImage image = new UMImage(FreeTastSuccessActivity.this, freeTastDetailDTO.getShareImg());
                // The shared link is a page path carrying the trial id and the current user's id:
                // trial id 42 and user 7 give pages/try/tryDetail?tryId=42&fromUid=7. The share
                // image and text come from the same injected DTO.
                MinShareUtil.share(FreeTastSuccessActivity.this, image, freeTastDetailDTO.getShareContent(), "", "pages/try/tryDetail?tryId=" +
                        freeTastDetailDTO.getId() + "&fromUid=" + UserInfoUtil.getUserInfo().getUserId(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
                break;
        }
    }

    private void requestData() {
        // The encrypted JSON POST response is decoded as FreeTastSuccessDTO. RxLife.toMain
        // delivers results on the main thread and ties the subscription to this activity, so a
        // destroyed screen gets no callback. Any failure only shows a toast through
        // SuccessErrorToaster.
        RxHttp.postEncryptJson("n6/marketTryAct/confirmList")
                .asResponse(FreeTastSuccessDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(freeTastSuccessDTO -> {
                    showTryGoods(freeTastSuccessDTO);
                },SuccessErrorToaster.INSTANCE);
    }
}
