/*
 * Connects AddressListActivity to its layout. Its constructor looks up stateFrameLayout and rcList
 * by id and assigns them to the activity's fields. It also gives both add-address buttons
 * debouncing click listeners that call onAddressAddClicked. unbind reverses this once and fails if
 * called again.
 */
package com.fenrofen.becheery.ui.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View view7f090416;

  private View view7f090415;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the quoted text
    // names the field or method in that error.
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address_empty, "method 'onAddressAddClicked'");
    view7f090416 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps open
    // the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressAddClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onAddressAddClicked'");
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressAddClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // target doubles as the bound flag, and clearing it first makes a second unbind throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateFrameLayout = null;
    target.rcList = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // references.
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
  }
}
