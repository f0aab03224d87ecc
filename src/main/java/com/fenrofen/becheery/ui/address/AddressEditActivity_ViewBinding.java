/*
 * Connects the address edit activity to its layout: the constructors find the name, phone, detail,
 * region, default switch and state views and assign them to the activity, and attach click
 * handlers to the save button and region row that both forward to onViewClicked. unbind reverses
 * this by nulling the fields and removing the handlers.
 */
package com.fenrofen.becheery.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View tvSaveView;
  private View pcdLayoutView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvPcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    target.swDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'swDefaultAddress'", SwitchButton.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the view is kept so unbind can detach
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcd_layout, "method 'onViewClicked'");
    pcdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws; target is cleared first so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.etAddress = null;
    target.tvPcd = null;
    target.swDefaultAddress = null;
    target.stateFrameLayout = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    pcdLayoutView.setOnClickListener(null);
    pcdLayoutView = null;
  }
}
