package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends request failures for the refund detail screen to the activity's showError.
 */
public final class RefundDetailErrorListener
		implements OnError
{
	public final com.fenrofen.becheery.ui.refund.RefundDetailActivity activity;

	public RefundDetailErrorListener(com.fenrofen.becheery.ui.refund.RefundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo) throws Exception
	{
		activity.showError(errorInfo);
	}
}
