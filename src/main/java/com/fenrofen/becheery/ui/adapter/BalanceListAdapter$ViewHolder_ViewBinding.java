/*
 * Connects a balance row holder to its name, money and date text views by id when constructed.
 * unbind drops the holder and nulls those three fields, and can succeed only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class BalanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.ViewHolder target;

  @UiThread
  public BalanceListAdapter$ViewHolder_ViewBinding(BalanceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if the id is absent or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvName = null;
    target.tvMoney = null;
    target.tvDate = null;
  }
}
