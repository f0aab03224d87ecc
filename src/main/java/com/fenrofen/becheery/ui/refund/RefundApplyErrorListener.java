/*
 * Adapts a RefundApplyActivity to OnError for a second failure path. Errors go unchanged to
 * onUploadError instead of onRequestError, so these failures stay separate from those routed by
 * the default listener.
 */
package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class RefundApplyErrorListener
		implements OnError
{
	public final com.fenrofen.becheery.ui.refund.RefundApplyActivity activity;

	public RefundApplyErrorListener(com.fenrofen.becheery.ui.refund.RefundApplyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo)
	{
		activity.onUploadError(errorInfo);
	}
}
