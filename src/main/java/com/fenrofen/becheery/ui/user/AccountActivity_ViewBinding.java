/*
 * Binds AccountActivity's four display views and four clickable rows from a root view. Each row is
 * wired to onViewClicked through a DebouncingOnClickListener. The row views are kept in fields so
 * that unbind can detach their listeners. unbind reverses every assignment and may run only once.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CircleImageView;

public class AccountActivity_ViewBinding
		implements Unbinder
{
	private AccountActivity target;
	private View llAvatarView;
	private View llNickView;
	private View llSexView;
	private View llBirthView;

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target)
	{
		// Uses the window's decor view as the root, so it must be called after setContentView;
		// otherwise the required lookups fail.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target, View source)
	{
		this.target = target;
		View view;
		// findRequiredViewAsType throws if the id is missing from the layout or the view is of
		// another type. The quoted text names the field in that error.
		target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
		target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
		target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
		target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
		llAvatarView = view;
		// All four rows share one handler, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
		llNickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
		llSexView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
		llBirthView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AccountActivity target = this.target;
		// A second unbind throws, because target was cleared by the first one.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;
		target.imgAvatar = null;
		target.tvNick = null;
		target.tvSex = null;
		target.tvBirth = null;
		// Listeners are removed so that the rows no longer reference this binding or the activity.
		llAvatarView.setOnClickListener(null);
		llAvatarView = null;
		llNickView.setOnClickListener(null);
		llNickView = null;
		llSexView.setOnClickListener(null);
		llSexView = null;
		llBirthView.setOnClickListener(null);
		llBirthView = null;
	}
}
