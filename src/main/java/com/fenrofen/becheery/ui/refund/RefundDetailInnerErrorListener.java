/*
 * Implements OnError by passing each ErrorInfo, unchanged, to onCancelError on the stored object.
 * Because onError declares throws Exception, anything that method throws propagates to whoever
 * invoked the callback.
 */
package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards request errors to the RefundDetailActivity.CancelRefundConfirmListener instance it was
 * built with.
 */
public final class RefundDetailInnerErrorListener
		implements OnError
{
	/**
	 * Despite its name, this field holds the nested CancelRefundConfirmListener. It is fixed at
	 * construction.
	 */
	public final RefundDetailActivity.CancelRefundConfirmListener activity;

	public RefundDetailInnerErrorListener(RefundDetailActivity.CancelRefundConfirmListener activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo errorInfo) throws Exception
	{
		activity.onCancelError(errorInfo);
	}
}
