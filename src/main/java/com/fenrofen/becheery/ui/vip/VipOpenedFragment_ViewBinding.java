/*
 * Connects a VipOpenedFragment to its inflated layout. The constructor looks up nineteen views by
 * id and stores them in the fragment's fields. It then attaches a debouncing click listener to
 * four more views, and each of those listeners forwards to the fragment's onViewClicked. The four
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. The constructor runs on the UI thread once the layout exists, and unbind undoes the
 * bindings once; a second call throws.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class VipOpenedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VipOpenedFragment target;

  /**
   * The four clickable views are held here only so unbind can clear their listeners, since the
   * fragment has no fields for them.
   */
  private View imgLeftView;

  private View tvRightView;

  private View llTotalSaveMoneyView;

  private View tvSeeMoreView;

  @UiThread
  public VipOpenedFragment_ViewBinding(final VipOpenedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted description names the failing field, so a layout change that drops one of these
    // ids fails at bind time instead of leaving a null field.
    target.imgVipBlackTop = Utils.findRequiredViewAsType(source, R.id.img_vip_black_top, "field 'imgVipBlackTop'", ImageView.class);
    // topView is looked up as a plain View with no cast, so any view type at that id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.rcVipCoupon = Utils.findRequiredViewAsType(source, R.id.rc_vip_coupon, "field 'rcVipCoupon'", RecyclerView.class);
    target.rcOwnCoupon = Utils.findRequiredViewAsType(source, R.id.rc_own_coupon, "field 'rcOwnCoupon'", RecyclerView.class);
    target.rcVipGoods = Utils.findRequiredViewAsType(source, R.id.rc_vip_goods, "field 'rcVipGoods'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvTotalSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_save_money, "field 'tvTotalSaveMoney'", TextView.class);
    target.tvAvailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_avail_coupon, "field 'tvAvailCoupon'", TextView.class);
    target.tvLabaContent = Utils.findRequiredViewAsType(source, R.id.tv_laba_content, "field 'tvLabaContent'", TextView.class);
    target.cimgHead = Utils.findRequiredViewAsType(source, R.id.cimg_head, "field 'cimgHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSuperVipDate = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_date, "field 'tvSuperVipDate'", TextView.class);
    target.llVipCoupon = Utils.findRequiredViewAsType(source, R.id.ll_vip_coupon, "field 'llVipCoupon'", LinearLayout.class);
    target.llOwnCoupon = Utils.findRequiredViewAsType(source, R.id.ll_own_coupon, "field 'llOwnCoupon'", LinearLayout.class);
    target.llVipGoods = Utils.findRequiredViewAsType(source, R.id.ll_vip_goods, "field 'llVipGoods'", LinearLayout.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'bgaBanner'", BGABanner.class);
    // One local is reused for all four clickable views, and each view is saved to its field before
    // its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    // The debouncing listener ignores clicks that come in before the previous one has been
    // handled; all four views call the same onViewClicked, so the clicked view passed in is the
    // only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_save_money, "method 'onViewClicked'");
    llTotalSaveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOpenedFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding views after they are released; code in the
    // fragment that reads them after unbind gets null.
    target.imgVipBlackTop = null;
    target.topView = null;
    target.stateFrameLayout = null;
    target.rcVipCoupon = null;
    target.rcOwnCoupon = null;
    target.rcVipGoods = null;
    target.scrollView = null;
    target.imgBg = null;
    target.tvTotalSaveMoney = null;
    target.tvAvailCoupon = null;
    target.tvLabaContent = null;
    target.cimgHead = null;
    target.tvNick = null;
    target.tvSuperVipDate = null;
    target.llVipCoupon = null;
    target.llOwnCoupon = null;
    target.llVipGoods = null;
    target.imgTop = null;
    target.bgaBanner = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTotalSaveMoneyView.setOnClickListener(null);
    llTotalSaveMoneyView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
  }
}
