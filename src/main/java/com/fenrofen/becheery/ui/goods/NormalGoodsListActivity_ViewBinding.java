/*
 * Binds views in the layout of NormalGoodsListActivity: the constructor looks up each required
 * view by ID in the source view and writes it into the activity's fields. It also attaches
 * debounced click listeners to six views, and all of them call onViewClicked. Those six views are
 * kept in this object's own fields so that unbind can detach their listeners later. Unbind then
 * clears every activity field and drops the target, after which a second unbind throws.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class NormalGoodsListActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity that receives the bindings. It becomes null in unbind, which is how a
     * repeated unbind is detected.
     */
    private NormalGoodsListActivity target;

    /**
     * These are the views that carry click listeners. They are stored here only so that unbind can
     * remove those listeners.
     */
    private View viewSortSythesize;
    private View viewSortSale;
    private View viewDelete;
    private View viewLeft;
    private View viewSearch;
    private View viewPrice;

    @UiThread
    public NormalGoodsListActivity_ViewBinding(NormalGoodsListActivity target) {
        // This binds against the window's decor view, so it must run after the activity's content
        // view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalGoodsListActivity_ViewBinding(final NormalGoodsListActivity target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException, with the given field description in
        // its message, when the ID is missing from source or the view is of the wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        // This view is both an activity field and a click target, so it is found once, then cast,
        // stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.tv_sort_sythesize, "field 'tvSortSythesize' and method 'onViewClicked'");
        target.tvSortSythesize = Utils.castView(view, R.id.tv_sort_sythesize, "field 'tvSortSythesize'", BLTextView.class);
        viewSortSythesize = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession. Every target
        // routes to the same onViewClicked, which tells them apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_sale, "field 'tvSortSale' and method 'onViewClicked'");
        target.tvSortSale = Utils.castView(view, R.id.tv_sort_sale, "field 'tvSortSale'", BLTextView.class);
        viewSortSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvSortPrice gets no listener here. The ll_price view bound below carries the price click
        // instead.
        target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", BLTextView.class);
        target.tvSearchWord = Utils.findRequiredViewAsType(source, R.id.tv_search_word, "field 'tvSearchWord'", TextView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.imgPriceUp = Utils.findRequiredViewAsType(source, R.id.img_price_up, "field 'imgPriceUp'", ImageView.class);
        target.imgPriceDown = Utils.findRequiredViewAsType(source, R.id.img_price_down, "field 'imgPriceDown'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // The views from here on are click targets only and have no activity field, so the local
        // field is their only reference for unbind.
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
        viewPrice = view;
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
        NormalGoodsListActivity target = this.target;
        // The target is cleared before the fields are, so a second call fails here instead of
        // running on a null activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the views.
        target.refreshLayout = null;
        target.rcList = null;
        target.tvSortSythesize = null;
        target.tvSortSale = null;
        target.tvSortPrice = null;
        target.tvSearchWord = null;
        target.stateFrameLayout = null;
        target.imgPriceUp = null;
        target.imgPriceDown = null;
        target.scrollView = null;

        // Each listener captured the activity, so removing it breaks the link from the view back
        // to the activity before the reference is dropped.
        viewSortSythesize.setOnClickListener(null);
        viewSortSythesize = null;
        viewSortSale.setOnClickListener(null);
        viewSortSale = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
    }
}
