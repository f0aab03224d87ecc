/*
 * Shows the user's trial page: a header with nickname and avatar, and a ViewPager with three child
 * lists built for statuses 0, 2 and 1 under three tab titles. Whenever the page becomes visible,
 * on resume while not hidden or when it is shown after being hidden, it fetches pending reminder
 * records. It keeps only those with isPop 0 and order status 3, and shows them one dialog at a
 * time. Dismissing a dialog reports it to the server and opens the next one; confirming opens the
 * comment screen. Views are bound in onCreateView and released in onDestroyView.
 */
package com.fenrofen.becheery.ui.freetast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastPopDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.base.BaseFragmentPagerAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.ui.dialog.CommentAmazingPop;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;
import com.fenrofen.becheery.widget.CircleImageView;

import common.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class FreeTastMeFragment extends BaseSimpleFragment {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.sliding_tab)
    BcwSlidingTabLayout slidingTab;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Titles map by position to the child lists built in initData, so their order must follow the
     * status order 0, 2, 1 used there.
     */
    private final String[] titles = {"\u5f85\u516c\u5e03", "\u5df2\u4e2d\u5956", "\u672a\u4e2d\u5956"};
    /**
     * The queue that showPop indexes into; it is rebuilt on every fetch.
     */
    private List<FreeTastPopDTO> freeTastPopDTOList = new ArrayList<>();

    /**
     * Tells the server that the reminder for this order was dismissed; success is ignored and
     * failure only shows a toast.
     */
    private void cancelRemindPop(int orderId) {
        RxHttp.getEncrypt("n6/marketTryComment/tryPagePopClose")
                .add("orderId", orderId)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(o -> {
                }, (OnError) info -> ToastUtils.show(info.getErrorMsg()));
    }

    private void showPopIfNeeded(List<FreeTastPopDTO> list) throws Throwable {
        // Clearing first stops entries from an earlier fetch from showing again. With three
        // records with (isPop, orderStatus) of (0,3), (1,3) and (0,1), only the first is kept and
        // dialog 0 opens.
        freeTastPopDTOList.clear();
        for (FreeTastPopDTO dto : list) {
            if (dto.getIsPop() == 0 && dto.getOrderStatus() == 3) {
                freeTastPopDTOList.add(dto);
            }
        }
        if (!freeTastPopDTOList.isEmpty()) {
            showPop(0);
        }
    }

    /**
     * Failed pop-up requests only show the message.
     */
    static void showErrorToast(ErrorInfo info) {
        ToastUtils.show(info.getErrorMsg());
    }

    public static FreeTastMeFragment newInstance() {
        return new FreeTastMeFragment();
    }

    private void requestDataIfNeedPop() {
        // Runs on each visit, so any entry the server still returns with isPop 0 is shown again
        // next time.
        RxHttp.postEncryptJson("n6/marketTryComment/tryPagePop")
                .asResponseList(FreeTastPopDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> showPopIfNeeded(list), (OnError) info -> ToastUtils.show(info.getErrorMsg()));
    }

    /**
     * The index must be valid for the queue. With two entries, cancel on 0 gives 0 < 1 and opens
     * entry 1; cancel on 1 gives 1 >= 1 and stops. Confirm neither reports dismissal nor advances.
     */
    private void showPop(int index) {
        CommentAmazingPop pop = new CommentAmazingPop((AppCompatActivity) getActivity(), freeTastPopDTOList.get(index));
        pop.show();
        pop.setOnButtonClickListner(new CommentAmazingPop.OnButtonClickListner() {
            @Override
            public void cancel(FreeTastPopDTO dto) {
                cancelRemindPop(dto.getOrderId());
                if (index >= freeTastPopDTOList.size() - 1) {
                    return;
                }
                // Show the next pending reminder once this one is dismissed
                showPop(index + 1);
            }

            @Override
            public void confirm(FreeTastPopDTO dto) {
                ARouter.getInstance().build("/becheery/freeTastComment")
                        .withInt("tryId", dto.getTryId())
                        .withInt("id", dto.getOrderId())
                        .withString("entry", dto.getOrderSn())
                        .navigation();
            }
        });
    }

    public void initData() {
        // The stored user info is dereferenced without a check, so it must be available when this
        // page is built.
        UserInfoDTO userInfo = UserInfoUtil.getUserInfo();
        tvNick.setText(userInfo.getNickname());
        ImageUtil.getInstance().loadNormalImage(this, userInfo.getAvatar(), civHead, R.drawable.ic_default_avatar);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FreeTastMeChildFragment.newInstance(0));
        fragments.add(FreeTastMeChildFragment.newInstance(2));
        fragments.add(FreeTastMeChildFragment.newInstance(1));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three child views alive when the user swipes
        // away, so each keeps its loaded list and its refresh-event registration.
        viewPager.setOffscreenPageLimit(fragments.size());
        slidingTab.setViewPager(viewPager, titles);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).addTag("freeTastMe").statusBarView(topView).statusBarDarkFont(true, 0.2F)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    public void initView() {
        // Sizing the spacer to the status bar height lets the content start below it;
        // initImmersionBar also uses this view as the status bar view.
        topView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_tast_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Covers show and hide switches, which do not trigger onResume; onResume covers coming
            // back from other screens.
            requestDataIfNeedPop();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skips the fetch while the fragment is hidden, so only a visible page shows reminder
        // dialogs.
        if (isAdded() && !isHidden()) {
            requestDataIfNeedPop();
        }
        super.onResume();
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        // Returns when the fragment has no activity, so the back press has nothing to act on.
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls need the views bound in onCreateView, and the spacer height is set before the
        // content is filled.
        initView();
        initData();
    }
}
