/*
 * Connects a goods-detail activity to its views and routes their clicks, using Butter Knife's view
 * lookup helpers. The constructor looks up each required view under the given root and assigns it
 * straight into a package-visible field of the activity. Eighteen of those views also get a
 * debounced click listener: eight forward to the activity's onViewClickedNeedLogin and ten to
 * onViewClicked. Each clickable view is also kept in a private field of this binder, so that
 * unbind can later remove its listener. unbind reverses the work in one pass: it clears the
 * activity's view fields, detaches every listener and drops the activity reference, and it may be
 * called only once.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miverio.tools.badgeview.FillBadgeView;
import com.miverio.tools.countdown.CountMinusView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.Banner;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife's Unbinder contract lets the owner call unbind once it no longer needs the views.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null from construction until unbind, and unbind uses null
     * here to detect a second call.
     */
    private GoodsDetailActivity target;

    /**
     * One field per view that received a click listener, eighteen in all. Some of these views have
     * no matching field on the activity, so this is the only place unbind can reach them to remove
     * their listeners.
     */
    private View view7f090433;
    private View view7f090277;
    private View view7f090233;
    private View view7f090470;
    private View view7f0900d3;
    private View view7f0901a7;
    private View view7f0901e7;
    private View view7f090456;
    private View view7f09024f;
    private View view7f090417;
    private View view7f090450;
    private View view7f09028b;
    private View view7f0901ca;
    private View view7f0901b5;
    private View view7f0904b2;
    private View view7f09024e;
    private View view7f09024d;
    private View view7f0904f2;

    /**
     * Convenience entry point that binds against the whole activity window.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // The decor view is the root of the activity's window, so every lookup searches the full
        // hierarchy. The content view must already be set, or each required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every view and click handler in a single pass on the UI thread. target is final
     * because each anonymous listener below captures it.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so it can be both cast into an activity
        // field and stored in one of the view fields above.
        View view;
        // A required lookup fails with an exception that quotes the description string if the id
        // is missing under source or the view has another type. A layout change therefore surfaces
        // here at bind time, not later as a null field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
        target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvPresaleVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_presale_vip_price, "field 'tvPresaleVipPrice'", TextView.class);
        target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);

        // Clickable views with a field use two steps: find the untyped view first, then cast it.
        // The same instance goes into the activity field, into view7f090433 and into the listener
        // below.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClickedNeedLogin'");
        target.tvCollect = Utils.castView(view,R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view7f090433 = view;
        // DebouncingOnClickListener drops a click that arrives while any debounced listener is
        // still re-enabling after a previous click. A quick double tap on this or any other bound
        // view therefore reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view itself is passed along, so the activity's shared handler has to branch
                // on the view's id to tell the callers apart.
                target.onViewClickedNeedLogin(v);
            }
        });
        target.tvSkuProperty = Utils.findRequiredViewAsType(source, R.id.tv_sku_property, "field 'tvSkuProperty'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);

        // Unlike tvCollect, this one goes to onViewClicked, the second of the two shared handlers.
        view = Utils.findRequiredView(source, R.id.ll_params, "field 'llParams' and method 'onViewClicked'");
        target.llParams = Utils.castView(view,R.id.ll_params, "field 'llParams'", LinearLayout.class);
        view7f090277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
        // Bound without a type check, so topView is only known to be a View.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.rcDiscount = Utils.findRequiredViewAsType(source, R.id.rc_discount, "field 'rcDiscount'", RecyclerView.class);
        target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);


        // Bound as the library's BLLinearLayout subtype. The layout must use that class, or
        // castView fails.
        view = Utils.findRequiredView(source, R.id.ll_back_top, "field 'llBackTop' and method 'onViewClicked'");
        target.llBackTop = Utils.castView(view,R.id.ll_back_top, "field 'llBackTop'", BLLinearLayout.class);
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
        // The cart count is shown in a FillBadgeView. The cast rejects a plain TextView here.
        target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tvCartNumber'", FillBadgeView.class);


        // Another view routed to onViewClickedNeedLogin, like tvCollect and clDiscount.
        view = Utils.findRequiredView(source, R.id.tv_goods_click, "field 'tvGoodsClick' and method 'onViewClickedNeedLogin'");
        target.tvGoodsClick = Utils.castView(view,R.id.tv_goods_click, "field 'tvGoodsClick'", BLTextView.class);
        view7f090470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });

        target.llGoodsValidClick = Utils.findRequiredViewAsType(source, R.id.ll_goods_valid_click, "field 'llGoodsValidClick'", LinearLayout.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);

        // A whole ConstraintLayout is made clickable here, so a tap anywhere inside it that no
        // child consumes reaches onViewClickedNeedLogin.
        view = Utils.findRequiredView(source, R.id.cl_discount, "field 'clDiscount' and method 'onViewClickedNeedLogin'");
        target.clDiscount = Utils.castView(view,R.id.cl_discount, "field 'clDiscount'", ConstraintLayout.class);
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });

        target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
        // A ConstraintLayout Group only controls the visibility of the views it references, so it
        // is bound without a listener.
        target.groupVip = Utils.findRequiredViewAsType(source, R.id.group_vip, "field 'groupVip'", Group.class);


        // Both image views, this one and imgXiao below, share onViewClicked with the other
        // non-login-routed views.
        view = Utils.findRequiredView(source, R.id.img_float_window, "field 'imgFloatWindow' and method 'onViewClicked'");
        target.imgFloatWindow = Utils.castView(view,R.id.img_float_window, "field 'imgFloatWindow'", ImageView.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.img_xiao, "field 'imgXiao' and method 'onViewClicked'");
        target.imgXiao = Utils.castView(view,R.id.img_xiao, "field 'imgXiao'", ImageView.class);
        view7f0901e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // From here to tvDoFinish the views are only looked up and cast: none of them gets a
        // listener, and unbind only nulls their fields.
        target.tvTime2saleShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_time2sale_shop_price, "field 'tvTime2saleShopPrice'", TextView.class);
        target.tvTime2saleOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_time2sale_origin_price, "field 'tvTime2saleOriginPrice'", LineTextView.class);
        // Two CountMinusView instances are bound, this one and countMinusPlus. The activity tells
        // them apart only by field.
        target.countMinus = Utils.findRequiredViewAsType(source, R.id.count_minus, "field 'countMinus'", CountMinusView.class);
        target.pbBuyed = Utils.findRequiredViewAsType(source, R.id.pb_buyed, "field 'pbBuyed'", ProgressBar.class);
        target.tvPresalePrice = Utils.findRequiredViewAsType(source, R.id.tv_presale_price, "field 'tvPresalePrice'", TextView.class);
        target.tvPresaleOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_presale_origin_price, "field 'tvPresaleOriginPrice'", LineTextView.class);
        target.pbPresaleBuyed = Utils.findRequiredViewAsType(source, R.id.pb_presale_buyed, "field 'pbPresaleBuyed'", ProgressBar.class);
        target.tvRemainStockNumber = Utils.findRequiredViewAsType(source, R.id.tv_remain_stock_number, "field 'tvRemainStockNumber'", TextView.class);
        target.tvLimitNumber = Utils.findRequiredViewAsType(source, R.id.tv_limit_number, "field 'tvLimitNumber'", TextView.class);
        target.groupTime2saling = Utils.findRequiredViewAsType(source, R.id.group_time2saling, "field 'groupTime2saling'", Group.class);
        target.groupReadyTime2sale = Utils.findRequiredViewAsType(source, R.id.group_ready_time2sale, "field 'groupReadyTime2sale'", Group.class);
        target.groupNormalsale = Utils.findRequiredViewAsType(source, R.id.group_normalsale, "field 'groupNormalsale'", Group.class);
        target.clTime2Sale = Utils.findRequiredViewAsType(source, R.id.cl_time2sale, "field 'clTime2Sale'", ConstraintLayout.class);
        target.clPresale = Utils.findRequiredViewAsType(source, R.id.cl_presale, "field 'clPresale'", ConstraintLayout.class);
        target.tvPresaleLabel = Utils.findRequiredViewAsType(source, R.id.tv_presale_label, "field 'tvPresaleLabel'", TextView.class);
        target.groupRemind = Utils.findRequiredViewAsType(source, R.id.group_remind, "field 'groupRemind'", Group.class);
        target.clBottomLayout = Utils.findRequiredViewAsType(source, R.id.cl_bottom_layout, "field 'clBottomLayout'", ConstraintLayout.class);
        target.imgDiscountArrow = Utils.findRequiredViewAsType(source, R.id.img_discount_arrow, "field 'imgDiscountArrow'", ImageView.class);
        target.tvPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_presale_time, "field 'tvPresaleTime'", TextView.class);
        target.tvPresaleStock = Utils.findRequiredViewAsType(source, R.id.tv_presale_stock, "field 'tvPresaleStock'", TextView.class);
        target.countMinusPlus = Utils.findRequiredViewAsType(source, R.id.count_minus_plus, "field 'countMinusPlus'", CountMinusView.class);
        target.clDoLayout = Utils.findRequiredViewAsType(source, R.id.cl_do_layout, "field 'clDoLayout'", ConstraintLayout.class);
        target.pbDoFloat = Utils.findRequiredViewAsType(source, R.id.pb_do_float, "field 'pbDoFloat'", ProgressBar.class);
        target.tvDoName = Utils.findRequiredViewAsType(source, R.id.tv_do_name, "field 'tvDoName'", TextView.class);
        target.tvDoFinish = Utils.findRequiredViewAsType(source, R.id.tv_do_finish, "field 'tvDoFinish'", TextView.class);

        // This is the last view with both a field and a listener. Everything after it is bound for
        // clicks only.
        view = Utils.findRequiredView(source, R.id.tv_do_back, "field 'tvDoBack' and method 'onViewClicked'");
        target.tvDoBack = Utils.castView(view,R.id.tv_do_back, "field 'tvDoBack'", TextView.class);
        view7f090456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The description names just a method, because the activity has no field for this view.
        // view7f09024f is the only remaining reference that unbind can use.
        view = Utils.findRequiredView(source, R.id.ll_goods_service, "method 'onViewClickedNeedLogin'");
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });
        // Like the service row, this view reaches the activity only through
        // onViewClickedNeedLogin.
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClickedNeedLogin'");
        view7f090417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });
        // Kept in view7f090450 only, for the same reason as view7f09024f.
        view = Utils.findRequiredView(source, R.id.tv_direct_buy, "method 'onViewClickedNeedLogin'");
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sku_property, "method 'onViewClickedNeedLogin'");
        view7f09028b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });
        // This is the last of the eight views routed to onViewClickedNeedLogin.
        view = Utils.findRequiredView(source, R.id.img_remind_time2sale, "method 'onViewClickedNeedLogin'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedNeedLogin(v);
            }
        });
        // The remaining five method-only views all go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
        view7f0904b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_home, "method 'onViewClicked'");
        view7f09024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_cart, "method 'onViewClicked'");
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Final binding. Any new click view needs its own field, a listener here and a matching
        // pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view7f0904f2 = view;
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
        // A local copy lets the field be cleared at once while the activity's fields are still
        // reached through the local.
        GoodsDetailActivity target = this.target;
        // A second call finds null here and throws, so unbind is not idempotent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder stops referencing the activity before any other cleanup.
        this.target = null;

        // The activity's view fields are nulled so it no longer holds the view tree. Any activity
        // code run after unbind that reads these fields sees null.
        target.magicIndicator = null;
        target.bannerView = null;
        target.tvShopPrice = null;
        target.tvOriginPrice = null;
        target.tvVipPrice = null;
        target.tvPresaleVipPrice = null;
        target.tvSaleNumber = null;
        target.tvMainTitle = null;
        target.tvSubTitle = null;
        target.tvCollect = null;
        target.tvSkuProperty = null;
        target.tvParams = null;
        target.llParams = null;
        target.rlTitleBar = null;
        target.scrollView = null;
        target.topView = null;
        target.rcList = null;
        target.rcDiscount = null;
        target.flWeb = null;
        target.llBackTop = null;
        target.llRecommend = null;
        target.llWeb = null;
        target.tvCartNumber = null;
        target.tvGoodsClick = null;
        target.llGoodsValidClick = null;
        target.stateFrameLayout = null;
        target.clDiscount = null;
        target.tvVipDesc = null;
        target.groupVip = null;
        target.imgFloatWindow = null;
        target.imgXiao = null;
        target.tvTime2saleShopPrice = null;
        target.tvTime2saleOriginPrice = null;
        target.countMinus = null;
        target.pbBuyed = null;
        target.tvPresalePrice = null;
        target.tvPresaleOriginPrice = null;
        target.pbPresaleBuyed = null;
        target.tvRemainStockNumber = null;
        target.tvLimitNumber = null;
        target.groupTime2saling = null;
        target.groupReadyTime2sale = null;
        target.groupNormalsale = null;
        target.clTime2Sale = null;
        target.clPresale = null;
        target.tvPresaleLabel = null;
        target.groupRemind = null;
        target.clBottomLayout = null;
        target.imgDiscountArrow = null;
        target.tvPresaleTime = null;
        target.tvPresaleStock = null;
        target.countMinusPlus = null;
        target.clDoLayout = null;
        target.pbDoFloat = null;
        target.tvDoName = null;
        target.tvDoFinish = null;
        target.tvDoBack = null;
        // Each anonymous listener captures the activity. Removing it from the view drops the path
        // from the view back to the activity, and nulling the field drops this binder's hold on
        // the view.
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
        view7f090470.setOnClickListener(null);
        view7f090470 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f0901e7.setOnClickListener(null);
        view7f0901e7 = null;
        view7f090456.setOnClickListener(null);
        view7f090456 = null;
        // Views bound only for clicks are cleaned up the same way, through the fields kept for
        // them in the constructor.
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f090417.setOnClickListener(null);
        view7f090417 = null;
        view7f090450.setOnClickListener(null);
        view7f090450 = null;
        view7f09028b.setOnClickListener(null);
        view7f09028b = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
        // This is the eighteenth and last listener removal, matching the final binding in the
        // constructor.
        view7f0904f2.setOnClickListener(null);
        view7f0904f2 = null;
    }
}
