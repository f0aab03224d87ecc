/*
 * Looks up the fragment's list, state frame and refresh layout inside the given root view and
 * assigns them to the fragment's fields. Each lookup fails if its id is missing or has the wrong
 * type. unbind nulls the three fields.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class BalanceFragment_ViewBinding
		implements Unbinder
{
	private BalanceFragment target;

	@UiThread
	public BalanceFragment_ViewBinding(BalanceFragment target, View source)
	{
		this.target = target;
		target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
		target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BalanceFragment target = this.target;
		// unbind works only once: after the first call target is null, and a second call throws.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;
		target.rcList = null;
		target.stateFrameLayout = null;
		target.refreshLayout = null;
	}
}
