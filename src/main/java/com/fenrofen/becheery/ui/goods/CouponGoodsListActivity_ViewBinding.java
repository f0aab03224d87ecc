/*
 * Fills the view fields of a CouponGoodsListActivity from its layout and routes clicks on seven
 * views to the activity's single onViewClicked method. The constructor looks up every view by id,
 * assigns those the activity keeps as fields, and sets a debouncing click listener on those that
 * need one. It remembers each clicked view so that unbind can later detach its listener. Once
 * unbind runs, it clears every bound field and listener and marks the binding as spent, so it can
 * run only once.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class CouponGoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared.
     */
    private CouponGoodsListActivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove those listeners.
     */
    private View sortSythesizeClickView;
    private View sortSaleClickView;
    private View tvGetClickView;
    private View imgLeftClickView;
    private View llPriceClickView;
    private View imgDeleteTextClickView;
    private View tvGotoCartClickView;

    @UiThread
    public CouponGoodsListActivity_ViewBinding(CouponGoodsListActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponGoodsListActivity_ViewBinding(final CouponGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view is not the given
        // class; the quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        // Views needed both as a field and as a click source are found once, then cast, so the
        // same instance is stored and wired.
        view = Utils.findRequiredView(source, R.id.tv_sort_sythesize, "field 'tvSortSythesize' and method 'onViewClicked'");
        target.tvSortSythesize = Utils.castView(view, R.id.tv_sort_sythesize, "field 'tvSortSythesize'", BLTextView.class);
        sortSythesizeClickView = view;
        // All seven listeners call the same onViewClicked(v), so the activity tells them apart by
        // v; the debouncing base class drops clicks that follow too quickly on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_sale, "field 'tvSortSale' and method 'onViewClicked'");
        target.tvSortSale = Utils.castView(view, R.id.tv_sort_sale, "field 'tvSortSale'", BLTextView.class);
        sortSaleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The price-sort label and arrows are bound as fields only, with no listener of their own.
        target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", BLTextView.class);
        target.imgPriceUp = Utils.findRequiredViewAsType(source, R.id.img_price_up, "field 'imgPriceUp'", ImageView.class);
        target.imgPriceDown = Utils.findRequiredViewAsType(source, R.id.img_price_down, "field 'imgPriceDown'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
        target.rlFeeBottom = Utils.findRequiredViewAsType(source, R.id.rl_fee_bottom, "field 'rlFeeBottom'", RelativeLayout.class);
        target.rcPrices = Utils.findRequiredViewAsType(source, R.id.rc_prices, "field 'rcPrices'", RecyclerView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", BLTextView.class);
        tvGetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        target.llPrices = Utils.findRequiredViewAsType(source, R.id.ll_prices, "field 'llPrices'", LinearLayout.class);
        // The next four views get a listener but no activity field; the stored reference is the
        // only handle unbind has to detach them.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
        llPriceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete_text, "method 'onViewClicked'");
        imgDeleteTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_cart, "method 'onViewClicked'");
        tvGotoCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before the cleanup makes a second call fail
        // with IllegalStateException instead of touching freed views.
        CouponGoodsListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views so they can be collected while the activity
        // itself lives on.
        target.refreshLayout = null;
        target.rcList = null;
        target.tvSortSythesize = null;
        target.tvSortSale = null;
        target.tvSortPrice = null;
        target.imgPriceUp = null;
        target.imgPriceDown = null;
        target.etSearch = null;
        target.tvTotalMoney = null;
        target.tvTotalDiscount = null;
        target.rlFeeBottom = null;
        target.rcPrices = null;
        target.stateFrameLayout = null;
        target.tvMoney = null;
        target.tvDesc = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvGet = null;
        target.llCard = null;
        target.llPrices = null;

        // Listeners are removed first so the views no longer call back into the activity, then
        // each view reference is released.
        sortSythesizeClickView.setOnClickListener(null);
        sortSythesizeClickView = null;
        sortSaleClickView.setOnClickListener(null);
        sortSaleClickView = null;
        tvGetClickView.setOnClickListener(null);
        tvGetClickView = null;
        imgLeftClickView.setOnClickListener(null);
        imgLeftClickView = null;
        llPriceClickView.setOnClickListener(null);
        llPriceClickView = null;
        imgDeleteTextClickView.setOnClickListener(null);
        imgDeleteTextClickView = null;
        tvGotoCartClickView.setOnClickListener(null);
        tvGotoCartClickView = null;
    }
}
