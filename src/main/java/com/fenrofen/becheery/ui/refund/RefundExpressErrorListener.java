/*
 * Adapts a RefundExpressActivity to OnError: each failure is passed unchanged to onDetailError.
 * Because onError declares throws Exception, whatever that method throws propagates to the caller.
 */
package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class RefundExpressErrorListener
		implements OnError
{
	public final com.fenrofen.becheery.ui.refund.RefundExpressActivity activity;

	public RefundExpressErrorListener(com.fenrofen.becheery.ui.refund.RefundExpressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo) throws Exception
	{
		activity.onDetailError(errorInfo);
	}
}
