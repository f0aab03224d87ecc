/*
 * Implements OnError for RefundListActivity by forwarding each ErrorInfo, unchanged, to its
 * onRequestError. The activity reference is fixed at construction and kept in a public final
 * field.
 */
package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * 退款单列表错误监听
 */
public final class RefundListErrorListener
		implements OnError
{
	public final com.fenrofen.becheery.ui.refund.RefundListActivity activity;

	public RefundListErrorListener(com.fenrofen.becheery.ui.refund.RefundListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo)
	{
		activity.onRequestError(errorInfo);
	}
}
