/*
 * Adapts a RefundApplyActivity to the OnError callback: every error reported to it is handed,
 * unchanged, to the activity's onRequestError.
 */
package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class RefundApplyDefaultErrorListener
		implements OnError
{
	public final com.fenrofen.becheery.ui.refund.RefundApplyActivity activity;

	public RefundApplyDefaultErrorListener(com.fenrofen.becheery.ui.refund.RefundApplyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo)
	{
		activity.onRequestError(errorInfo);
	}
}
