/*
 * Binds VipGuestFragment's view fields and click handlers to one inflated layout by id. The
 * constructor looks up each required view, casts it to the field's type and assigns it to the
 * target. For each clickable id it sets a debouncing listener that calls onViewClicked and keeps
 * the view, so unbind can remove the listener later. unbind clears the target, every field and
 * every listener, and may run only once.
 */
package com.fenrofen.becheery.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class VipGuestFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here marks the bindings as cleared.
   */
  private VipGuestFragment target;

  /**
   * This view and the four below are kept only so unbind can detach their click listeners.
   */
  private View viewTvHalfCard;

  private View viewTvYearCard;

  private View viewImgLeft;

  private View viewRlJisuanqi;

  private View viewImgOpenVip;

  @UiThread
  public VipGuestFragment_ViewBinding(final VipGuestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.imgVipBlackTop = Utils.findRequiredViewAsType(source, R.id.img_vip_black_top, "field 'imgVipBlackTop'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rc_grid, "field 'rcGrid'", RecyclerView.class);
    target.rcVipCoupon = Utils.findRequiredViewAsType(source, R.id.rc_vip_coupon, "field 'rcVipCoupon'", RecyclerView.class);
    target.rcOwnCoupon = Utils.findRequiredViewAsType(source, R.id.rc_own_coupon, "field 'rcOwnCoupon'", RecyclerView.class);
    target.rcBottomNews = Utils.findRequiredViewAsType(source, R.id.rc_bottom_news, "field 'rcBottomNews'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    // tv_half_card is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_half_card, "field 'tvHalfCard' and method 'onViewClicked'");
    target.tvHalfCard = Utils.castView(view, R.id.tv_half_card, "field 'tvHalfCard'", TextView.class);
    viewTvHalfCard = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_card, "field 'tvYearCard' and method 'onViewClicked'");
    target.tvYearCard = Utils.castView(view, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
    viewTvYearCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHalfCardOrigin = Utils.findRequiredViewAsType(source, R.id.tv_half_card_origin, "field 'tvHalfCardOrigin'", TextView.class);
    target.tvYearCardOrigin = Utils.findRequiredViewAsType(source, R.id.tv_year_card_origin, "field 'tvYearCardOrigin'", TextView.class);
    target.imgSaleDiscount1 = Utils.findRequiredViewAsType(source, R.id.img_sale_discount1, "field 'imgSaleDiscount1'", ImageView.class);
    target.imgSaleDiscount2 = Utils.findRequiredViewAsType(source, R.id.img_sale_discount2, "field 'imgSaleDiscount2'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvZhuanshuDesc = Utils.findRequiredViewAsType(source, R.id.tv_zhuanshu_desc, "field 'tvZhuanshuDesc'", TextView.class);
    target.tvQuanyiDesc = Utils.findRequiredViewAsType(source, R.id.tv_quanyi_desc, "field 'tvQuanyiDesc'", TextView.class);
    // img_left, rl_jisuanqi and img_open_vip have no field; they are looked up only to attach the
    // onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jisuanqi, "method 'onViewClicked'");
    viewRlJisuanqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open_vip, "method 'onViewClicked'");
    viewImgOpenVip = view;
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
    VipGuestFragment target = this.target;
    // Copying target to a local and checking it makes a second unbind fail fast and not act on a
    // cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer refers to the fragment.
    this.target = null;

    target.imgVipBlackTop = null;
    target.topView = null;
    target.stateFrameLayout = null;
    target.rcGrid = null;
    target.rcVipCoupon = null;
    target.rcOwnCoupon = null;
    target.rcBottomNews = null;
    target.scrollView = null;
    target.tvSaveMoney = null;
    target.tvHalfCard = null;
    target.tvYearCard = null;
    target.tvHalfCardOrigin = null;
    target.tvYearCardOrigin = null;
    target.imgSaleDiscount1 = null;
    target.imgSaleDiscount2 = null;
    target.imgBg = null;
    target.tvTitle = null;
    target.imgTop = null;
    target.llBottom = null;
    target.tvZhuanshuDesc = null;
    target.tvQuanyiDesc = null;

    // Detaching each listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    viewTvHalfCard.setOnClickListener(null);
    viewTvHalfCard = null;
    viewTvYearCard.setOnClickListener(null);
    viewTvYearCard = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewRlJisuanqi.setOnClickListener(null);
    viewRlJisuanqi = null;
    viewImgOpenVip.setOnClickListener(null);
    viewImgOpenVip = null;
  }
}
