/*
 * Connects a ProfileFragment to the views under a given root. The constructor looks up each id,
 * stores the view in the fragment's matching field, and routes clicks on thirteen views to the
 * fragment's single onViewClicked through debounced listeners. Every clickable view is also kept
 * in a private field here, because unbind clears the fragment's fields first and then needs these
 * references to detach the listeners. The object is single-use: construct it once the layout is
 * inflated and call unbind once when the views go away, since a second unbind throws.
 */
package com.fenrofen.becheery.ui.user;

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

import com.miverio.tools.badgeview.BadgeImageView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Held only so unbind can remove this view's click listener; each view* field below works the
   * same way, including those for views the fragment has no field for.
   */
  private View viewCimgHead;

  private View viewTvNick;

  private View viewTvOpenVip;

  private View viewTvSetting;

  private View viewLlPoint;

  private View viewLlBalance;

  private View viewLlCoupon;

  private View viewLlCollect;

  private View viewTvAllOrder;

  private View viewLlOrder0;

  private View viewLlOrder1;

  private View viewLlOrder2;

  private View viewLlOrder3;

  /**
   * No one-argument form exists, so the caller passes the inflated root. Each lookup searches
   * source by id and throws with the quoted description if the id is missing or, for typed
   * lookups, if the view has another class. Lookups run top to bottom, so the first failure leaves
   * every later field unset.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // Field index follows id index, e.g. badgeimgOrderCount2 receives badgeimg_order_status2.
    target.badgeimgOrderCount0 = Utils.findRequiredViewAsType(source, R.id.badgeimg_order_status0, "field 'badgeimgOrderCount0'", BadgeImageView.class);
    target.badgeimgOrderCount1 = Utils.findRequiredViewAsType(source, R.id.badgeimg_order_status1, "field 'badgeimgOrderCount1'", BadgeImageView.class);
    target.badgeimgOrderCount2 = Utils.findRequiredViewAsType(source, R.id.badgeimg_order_status2, "field 'badgeimgOrderCount2'", BadgeImageView.class);
    target.badgeimgOrderCount3 = Utils.findRequiredViewAsType(source, R.id.badgeimg_order_status3, "field 'badgeimgOrderCount3'", BadgeImageView.class);
    // Views that are both a field and a click source are fetched untyped and then cast, so one
    // lookup serves the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.cimg_head, "field 'cimgHead' and method 'onViewClicked'");
    target.cimgHead = Utils.castView(view, R.id.cimg_head, "field 'cimgHead'", CircleImageView.class);
    viewCimgHead = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind detaches it; the debounce ignores a tap that arrives before the previous click's
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this one method, so onViewClicked must tell the sources
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    viewTvNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bgaBanner'", BGABanner.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Bound as a plain View, with no class check.
    target.profileTopView = Utils.findRequiredView(source, R.id.profile_top_view, "field 'profileTopView'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rc_grid, "field 'rcGrid'", RecyclerView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", BLTextView.class);
    viewTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSuperVipGrade = Utils.findRequiredViewAsType(source, R.id.img_super_vip_grade, "field 'imgSuperVipGrade'", ImageView.class);
    target.tvSuperVipDate = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_date, "field 'tvSuperVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcGoodsList = Utils.findRequiredViewAsType(source, R.id.rc_goods_list, "field 'rcGoodsList'", RecyclerView.class);
    // This and the eight views after it get only a click listener and no fragment field; the
    // stored reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onViewClicked'");
    viewLlPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClicked'");
    viewTvAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order0, "method 'onViewClicked'");
    viewLlOrder0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order1, "method 'onViewClicked'");
    viewLlOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order2, "method 'onViewClicked'");
    viewLlOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order3, "method 'onViewClicked'");
    viewLlOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * An overriding subclass must call this, or the fragment keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Fails fast on a second call, which would otherwise hit the already-nulled view* fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the fragment and any later call takes the throw
    // above.
    this.target = null;

    // Fragment fields are reset so the fragment no longer holds these views; fragment code that
    // reads them afterwards gets null.
    target.badgeimgOrderCount0 = null;
    target.badgeimgOrderCount1 = null;
    target.badgeimgOrderCount2 = null;
    target.badgeimgOrderCount3 = null;
    target.cimgHead = null;
    target.tvNick = null;
    target.tvPoint = null;
    target.tvBalance = null;
    target.tvCouponCount = null;
    target.bgaBanner = null;
    target.tvCollectCount = null;
    target.scrollView = null;
    target.profileTopView = null;
    target.imgBg = null;
    target.llTop = null;
    target.rcGrid = null;
    target.tvVipDesc = null;
    target.tvOpenVip = null;
    target.imgSuperVipGrade = null;
    target.tvSuperVipDate = null;
    target.tvSetting = null;
    target.rcGoodsList = null;

    // Clearing each listener releases the anonymous listener that captured the fragment, so a view
    // that outlives this binding no longer points at it; the stored reference is dropped right
    // after.
    viewCimgHead.setOnClickListener(null);
    viewCimgHead = null;
    viewTvNick.setOnClickListener(null);
    viewTvNick = null;
    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewLlPoint.setOnClickListener(null);
    viewLlPoint = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewTvAllOrder.setOnClickListener(null);
    viewTvAllOrder = null;
    viewLlOrder0.setOnClickListener(null);
    viewLlOrder0 = null;
    viewLlOrder1.setOnClickListener(null);
    viewLlOrder1 = null;
    viewLlOrder2.setOnClickListener(null);
    viewLlOrder2 = null;
    viewLlOrder3.setOnClickListener(null);
    viewLlOrder3 = null;
  }
}
