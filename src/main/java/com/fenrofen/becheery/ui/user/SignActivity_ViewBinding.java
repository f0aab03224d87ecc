/*
 * Connects a SignActivity to its views. The constructor looks up every id under a root view,
 * assigns each view to the activity's matching field, and routes clicks on eight of them to the
 * activity's single onViewClicked through debounced listeners. The eight clickable views are also
 * held here, because unbind clears the activity's fields first and then needs these references to
 * detach the listeners. Construct it once the content view is set and call unbind once, since a
 * repeated unbind throws.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which marks the binding as spent.
   */
  private SignActivity target;

  /**
   * Held only so unbind can remove this view's click listener; each view* field below serves the
   * same purpose.
   */
  private View viewImgBack;

  private View viewImgManghe;

  private View viewImgXinren;

  private View viewImgQipao;

  private View viewImgWenhao;

  private View viewClDingbu;

  private View viewImgZhuanyugan;

  private View viewTvQushiyong;

  /**
   * Searches the window's decor view, so it only works after the activity's layout is attached to
   * its window; otherwise the first required lookup throws.
   */
  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source by id and throws with the quoted description if the id is missing
   * or, for typed lookups, if the view has another class. Lookups run top to bottom, so one
   * missing id leaves all later fields unset.
   */
  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // Scratch variable for views that need both a field and a listener.
    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // Click sources that are also fields are fetched untyped, cast for the field, then stored and
    // given a listener, so one lookup covers all three.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The anonymous listener captures target, keeping the activity reachable from the view until
    // unbind detaches it; the debounce ignores a tap that arrives before the previous click's
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call this one method, so onViewClicked must branch on v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_manghe, "field 'imgManghe' and method 'onViewClicked'");
    target.imgManghe = Utils.castView(view, R.id.img_manghe, "field 'imgManghe'", ImageView.class);
    viewImgManghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xinren, "field 'imgXinren' and method 'onViewClicked'");
    target.imgXinren = Utils.castView(view, R.id.img_xinren, "field 'imgXinren'", ImageView.class);
    viewImgXinren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoyu = Utils.findRequiredViewAsType(source, R.id.tv_total_moyu, "field 'tvTotalMoyu'", TextView.class);
    // Bound in alternating order (imgZhou1, vmLine1, imgZhou2 and so on up to imgZhou7), which
    // gives six vmLine views for seven images; the vmLine views are plain Views with no class
    // check.
    target.imgZhou1 = Utils.findRequiredViewAsType(source, R.id.img_zhou1, "field 'imgZhou1'", ImageView.class);
    // Only tvZhou1 is bound here; tvZhou2 to tvZhou7 are bound further down.
    target.tvZhou1 = Utils.findRequiredViewAsType(source, R.id.tv_zhou1, "field 'tvZhou1'", TextView.class);
    target.vmLine1 = Utils.findRequiredView(source, R.id.vm_line1, "field 'vmLine1'");
    target.imgZhou2 = Utils.findRequiredViewAsType(source, R.id.img_zhou2, "field 'imgZhou2'", ImageView.class);
    target.vmLine2 = Utils.findRequiredView(source, R.id.vm_line2, "field 'vmLine2'");
    target.imgZhou3 = Utils.findRequiredViewAsType(source, R.id.img_zhou3, "field 'imgZhou3'", ImageView.class);
    target.vmLine3 = Utils.findRequiredView(source, R.id.vm_line3, "field 'vmLine3'");
    target.imgZhou4 = Utils.findRequiredViewAsType(source, R.id.img_zhou4, "field 'imgZhou4'", ImageView.class);
    target.vmLine4 = Utils.findRequiredView(source, R.id.vm_line4, "field 'vmLine4'");
    target.imgZhou5 = Utils.findRequiredViewAsType(source, R.id.img_zhou5, "field 'imgZhou5'", ImageView.class);
    target.vmLine5 = Utils.findRequiredView(source, R.id.vm_line5, "field 'vmLine5'");
    target.imgZhou6 = Utils.findRequiredViewAsType(source, R.id.img_zhou6, "field 'imgZhou6'", ImageView.class);
    target.vmLine6 = Utils.findRequiredView(source, R.id.vm_line6, "field 'vmLine6'");
    target.imgZhou7 = Utils.findRequiredViewAsType(source, R.id.img_zhou7, "field 'imgZhou7'", ImageView.class);
    target.imgXiaoyugan = Utils.findRequiredViewAsType(source, R.id.img_xiaoyugan, "field 'imgXiaoyugan'", ImageView.class);
    target.tvXiaoyugan = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyugan, "field 'tvXiaoyugan'", TextView.class);
    target.imgDayugan = Utils.findRequiredViewAsType(source, R.id.img_dayugan, "field 'imgDayugan'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.clTotalInfo = Utils.findRequiredViewAsType(source, R.id.cl_total_info, "field 'clTotalInfo'", ConstraintLayout.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'bgaBanner'", BGABanner.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.clIndicator = Utils.findRequiredViewAsType(source, R.id.cl_indicator, "field 'clIndicator'", ConstraintLayout.class);
    target.tvKedi = Utils.findRequiredViewAsType(source, R.id.tv_kedi, "field 'tvKedi'", TextView.class);
    target.imgDingbuDayugan = Utils.findRequiredViewAsType(source, R.id.img_dingbu_dayugan, "field 'imgDingbuDayugan'", ImageView.class);
    // imgQipao is both a field and a click source, while tvQipao and tvQipaoDesc below are
    // display-only.
    view = Utils.findRequiredView(source, R.id.img_qipao, "field 'imgQipao' and method 'onViewClicked'");
    target.imgQipao = Utils.castView(view, R.id.img_qipao, "field 'imgQipao'", ImageView.class);
    viewImgQipao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQipao = Utils.findRequiredViewAsType(source, R.id.tv_qipao, "field 'tvQipao'", TextView.class);
    target.tvQipaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_qipao_desc, "field 'tvQipaoDesc'", TextView.class);
    target.imgShou = Utils.findRequiredViewAsType(source, R.id.img_shou, "field 'imgShou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_wenhao, "field 'imgWenhao' and method 'onViewClicked'");
    target.imgWenhao = Utils.castView(view, R.id.img_wenhao, "field 'imgWenhao'", ImageView.class);
    viewImgWenhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Completes the tvZhou labels 2 to 7, which share their numbers with imgZhou2 to imgZhou7.
    target.tvZhou2 = Utils.findRequiredViewAsType(source, R.id.tv_zhou2, "field 'tvZhou2'", TextView.class);
    target.tvZhou3 = Utils.findRequiredViewAsType(source, R.id.tv_zhou3, "field 'tvZhou3'", TextView.class);
    target.tvZhou4 = Utils.findRequiredViewAsType(source, R.id.tv_zhou4, "field 'tvZhou4'", TextView.class);
    target.tvZhou5 = Utils.findRequiredViewAsType(source, R.id.tv_zhou5, "field 'tvZhou5'", TextView.class);
    target.tvZhou6 = Utils.findRequiredViewAsType(source, R.id.tv_zhou6, "field 'tvZhou6'", TextView.class);
    target.tvZhou7 = Utils.findRequiredViewAsType(source, R.id.tv_zhou7, "field 'tvZhou7'", TextView.class);
    target.imgMaopao = Utils.findRequiredViewAsType(source, R.id.img_maopao, "field 'imgMaopao'", ImageView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.clQipao = Utils.findRequiredViewAsType(source, R.id.cl_qipao, "field 'clQipao'", ConstraintLayout.class);
    target.imgHuaban = Utils.findRequiredViewAsType(source, R.id.img_huaban, "field 'imgHuaban'", ImageView.class);
    target.imgYuer = Utils.findRequiredViewAsType(source, R.id.img_yuer, "field 'imgYuer'", ImageView.class);
    // Bound as a plain View with no class check, like the vmLine views.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
    target.tvXiandui = Utils.findRequiredViewAsType(source, R.id.tv_xiandui, "field 'tvXiandui'", TextView.class);
    target.rcXiandui = Utils.findRequiredViewAsType(source, R.id.rc_xiandui, "field 'rcXiandui'", RecyclerView.class);
    // This and the next two click sources have no activity field; the stored reference is the only
    // handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.cl_dingbu, "method 'onViewClicked'");
    viewClDingbu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhuanyugan, "method 'onViewClicked'");
    viewImgZhuanyugan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qushiyong, "method 'onViewClicked'");
    viewTvQushiyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * An overriding subclass must call this, or the activity keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view*
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so this binding stops holding the activity and any later call takes the throw
    // above.
    this.target = null;

    // Every bound field is reset, including the display-only ones, so the activity no longer holds
    // these views; activity code reading them later gets null.
    target.imgBg = null;
    target.imgBack = null;
    target.imgManghe = null;
    target.imgXinren = null;
    target.tvTotalMoyu = null;
    target.imgZhou1 = null;
    target.tvZhou1 = null;
    target.vmLine1 = null;
    target.imgZhou2 = null;
    target.vmLine2 = null;
    target.imgZhou3 = null;
    target.vmLine3 = null;
    target.imgZhou4 = null;
    target.vmLine4 = null;
    target.imgZhou5 = null;
    target.vmLine5 = null;
    target.imgZhou6 = null;
    target.vmLine6 = null;
    target.imgZhou7 = null;
    target.imgXiaoyugan = null;
    target.tvXiaoyugan = null;
    target.imgDayugan = null;
    target.tvDesc = null;
    target.clTotalInfo = null;
    target.bgaBanner = null;
    target.rcList = null;
    target.clIndicator = null;
    target.tvKedi = null;
    target.imgDingbuDayugan = null;
    target.imgQipao = null;
    target.tvQipao = null;
    target.tvQipaoDesc = null;
    target.imgShou = null;
    target.imgWenhao = null;
    target.tvZhou2 = null;
    target.tvZhou3 = null;
    target.tvZhou4 = null;
    target.tvZhou5 = null;
    target.tvZhou6 = null;
    target.tvZhou7 = null;
    target.imgMaopao = null;
    target.stateFrameLayout = null;
    target.clQipao = null;
    target.imgHuaban = null;
    target.imgYuer = null;
    target.topView = null;
    target.rlTitlebar = null;
    target.scrollView = null;
    target.tvXiandui = null;
    target.rcXiandui = null;

    // Clearing each listener releases the anonymous listener that captured the activity, and the
    // stored reference is dropped after it. This covers all eight click sources, including the
    // three without an activity field.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgManghe.setOnClickListener(null);
    viewImgManghe = null;
    viewImgXinren.setOnClickListener(null);
    viewImgXinren = null;
    viewImgQipao.setOnClickListener(null);
    viewImgQipao = null;
    viewImgWenhao.setOnClickListener(null);
    viewImgWenhao = null;
    viewClDingbu.setOnClickListener(null);
    viewClDingbu = null;
    viewImgZhuanyugan.setOnClickListener(null);
    viewImgZhuanyugan = null;
    viewTvQushiyong.setOnClickListener(null);
    viewTvQushiyong = null;
  }
}
