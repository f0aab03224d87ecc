/*
 * Binds CartFragment's views and click handlers, and undoes that binding. The constructor finds
 * each required view under source, casts it to its field type and stores it on the fragment. Six
 * views get debounced click listeners that forward to onViewClicked or onStateFrameViewClicked,
 * and they are kept in this object's fields so unbind can detach them. unbind clears all fragment
 * fields and listeners and may run only once.
 */
package com.fenrofen.becheery.ui.cart;

import android.view.View;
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

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private CartFragment target;
    private View view7f0904bd;
    private View view7f09048f;
    private View view7f09046c;
    private View view7f0901a0;
    private View view7f09023d;
    private View view7f090432;

    @UiThread
    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcListValid = Utils.findRequiredViewAsType(source, R.id.rc_list_valid, "field 'rcListValid'", RecyclerView.class);
        target.rcListInvalid = Utils.findRequiredViewAsType(source, R.id.rc_list_invalid, "field 'rcListInvalid'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // tv_pay is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", BLTextView.class);
        this.view7f0904bd = view;
        // The listener captures the constructor's target, not this.target, so it keeps the
        // fragment reachable until unbind removes it. Debouncing drops further clicks until the
        // main thread runs the re-enable posted after the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.llListInvalid = Utils.findRequiredViewAsType(source, R.id.ll_list_invalid, "field 'llListInvalid'", LinearLayout.class);
        target.rlTitlesub = Utils.findRequiredViewAsType(source, R.id.rl_titlesub, "field 'rlTitlesub'", BLRelativeLayout.class);
        target.tvShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_shipping_fee, "field 'tvShippingFee'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlGuest = Utils.findRequiredViewAsType(source, R.id.rl_guest, "field 'rlGuest'", RelativeLayout.class);
        target.rcGoodsList = Utils.findRequiredViewAsType(source, R.id.rc_goods_list, "field 'rcGoodsList'", RecyclerView.class);
        target.imgSlogo = Utils.findRequiredViewAsType(source, R.id.img_slogo, "field 'imgSlogo'", ImageView.class);
        target.llChihuo = Utils.findRequiredViewAsType(source, R.id.ll_chihuo, "field 'llChihuo'", LinearLayout.class);
        // tv_login and tv_go_home share onStateFrameViewClicked, so that method must tell them
        // apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onStateFrameViewClicked'");
        this.view7f09048f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStateFrameViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
        this.view7f09046c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStateFrameViewClicked(v);
            }
        });
        // img_delete, ll_check_all and tv_clear_invalid, like tv_pay, all call onViewClicked with
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        this.view7f0901a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_all, "method 'onViewClicked'");
        this.view7f09023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_invalid, "method 'onViewClicked'");
        this.view7f090432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass overriding unbind must call this version to keep the
     * clearing and the double-call check.
     */
    @Override
    @CallSuper
    public void unbind() {
        // this.target is nulled before anything else, so a second unbind finds null and throws
        // instead of clearing twice.
        CartFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing the fragment's fields means the fragment no longer holds views from the
            // destroyed layout.
            target.refreshLayout = null;
            target.rcListValid = null;
            target.rcListInvalid = null;
            target.tvTotal = null;
            target.tvDiscount = null;
            target.tvPay = null;
            target.llBottom = null;
            target.imgCheck = null;
            target.stateFrameLayout = null;
            target.llListInvalid = null;
            target.rlTitlesub = null;
            target.tvShippingFee = null;
            target.llEmpty = null;
            target.rlGuest = null;
            target.rcGoodsList = null;
            target.imgSlogo = null;
            target.llChihuo = null;
            // Each listener must be removed because the anonymous listeners still hold the
            // fragment. The saved view fields exist only for this step and are nulled afterwards.
            this.view7f0904bd.setOnClickListener(null);
            this.view7f0904bd = null;
            this.view7f09048f.setOnClickListener(null);
            this.view7f09048f = null;
            this.view7f09046c.setOnClickListener(null);
            this.view7f09046c = null;
            this.view7f0901a0.setOnClickListener(null);
            this.view7f0901a0 = null;
            this.view7f09023d.setOnClickListener(null);
            this.view7f09023d = null;
            this.view7f090432.setOnClickListener(null);
            this.view7f090432 = null;
        }
    }
}
