/*
 * Hosts FreeTastHomeFragment and FreeTastMeFragment as two tabs in one container and switches
 * between them from a two-item bottom bar. The starting tab comes from the routed position value.
 * initView reuses fragments that the fragment manager already holds by tag, adds the chosen one
 * and tints the bar. Taps and new intents go through select for the bar and showCurrentFragment
 * for the fragments, and currentPosition tracks which fragment is shown. Opening the second tab,
 * or reselecting through a new intent, needs a logged-in user; otherwise the login route opens.
 */
package com.fenrofen.becheery.ui.freetast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.UserInfoUtil;

@Route(path = "/becheery/freeTastManager", extras = RouterExtras.EXTRA_COMMON)
public class FreeTastManagerActivity extends BaseActivity {
    /**
     * Used as an index into fragments, so it must be 0 or 1; 0 selects the first tab.
     */
    @Autowired(name = "position")
    int position;
    @BindView(R.id.img_shichishouye)
    ImageView imgShichishouye;
    @BindView(R.id.tv_shichishouye)
    TextView tvShichishouye;
    @BindView(R.id.img_wodeshichi)
    ImageView imgWodeshichi;
    @BindView(R.id.tv_wodeshichi)
    TextView tvWodeshichi;

    /**
     * Index of the fragment shown now; showCurrentFragment hides this one before showing another.
     */
    private int currentPosition = 0;

    private Fragment[] fragments;
    /**
     * A tag is this prefix plus the index, e.g. free_tast_tab_1, which lets initView find
     * fragments that the manager restored.
     */
    private static final String TAB_TAG = "free_tast_tab_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tast_manager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        currentPosition = position;
        fragments = new Fragment[]{
                FreeTastHomeFragment.newInstance(),
                FreeTastMeFragment.newInstance(),
        };
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a recreate the manager may already hold the old fragments. Using those instead
            // of the new instances keeps duplicates out of the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (restored != null) {
                fragments[i] = restored;
                if (i != position) {
                    transaction.hide(restored);
                }
            }
        }
        // Only the selected tab is added at start; the other is added the first time it is shown.
        if (!fragments[position].isAdded()) {
            transaction.add(R.id.fl_container, fragments[position], TAB_TAG + position);
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the change can then be lost on a later restore.
        transaction.show(fragments[position]).commitAllowingStateLoss();
        select(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tab held in position is reapplied only for a logged-in user; otherwise the login
        // route opens and the tabs stay as they are.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "profile/index").greenChannel().navigation();
            return;
        }
        select(position);
        showCurrentFragment(position);
    }

    @OnClick({R.id.ll_shichishouye, R.id.ll_wodeshichi})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shichishouye:
                // A tap on the tab already shown does nothing.
                if (currentPosition == 0) return;
                select(0);
                showCurrentFragment(0);
                break;
            case R.id.ll_wodeshichi:
                if (currentPosition == 1) return;
                // The second tab needs a logged-in user; otherwise the tap opens the login route
                // and leaves the current tab in place.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "profile/index").greenChannel().navigation();
                    return;
                }
                select(1);
                showCurrentFragment(1);
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than 0 highlights the second tab.
     */
    private void select(int position) {
        if (position == 0) {
            imgShichishouye.setImageResource(R.drawable.home1);
            tvShichishouye.setTextColor(getResources().getColor(R.color._red));
            imgWodeshichi.setImageResource(R.drawable.my2);
            tvWodeshichi.setTextColor(getResources().getColor(R.color._black3));
        } else {
            imgShichishouye.setImageResource(R.drawable.home2);
            tvShichishouye.setTextColor(getResources().getColor(R.color._black3));
            imgWodeshichi.setImageResource(R.drawable.my1);
            tvWodeshichi.setTextColor(getResources().getColor(R.color._red));
        }
    }

    // Swaps the visible tab fragment, adding the selected one to the container on first use.
    private void showCurrentFragment(int position) {
        // Example, on first use: with currentPosition 0 and position 1, the home fragment is
        // hidden, the second is added under free_tast_tab_1 and shown, and currentPosition becomes
        // 1.
        if (currentPosition != position) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction = transaction.hide(fragments[currentPosition]);
            if (!fragments[position].isAdded()) {
                transaction = transaction.add(R.id.fl_container, fragments[position], TAB_TAG + position);
            }
            transaction.show(fragments[position]).commitAllowingStateLoss();
            currentPosition = position;
        }
    }
}
