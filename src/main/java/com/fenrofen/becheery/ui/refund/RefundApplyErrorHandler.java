package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Passes every request failure to RefundApplyActivity.onSubmitError and holds a strong
 * reference to that activity.
 */
public final class RefundApplyErrorHandler implements OnError
{
    public final RefundApplyActivity activity;
    
    public RefundApplyErrorHandler(final RefundApplyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) {
        this.activity.onSubmitError(errorInfo);
    }
}
