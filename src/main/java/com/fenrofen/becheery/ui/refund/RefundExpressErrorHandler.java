package com.fenrofen.becheery.ui.refund;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Passes every request failure to RefundExpressActivity.showSubmitError and holds a strong reference
 * to that activity.
 */
public final class RefundExpressErrorHandler implements OnError
{
    public final RefundExpressActivity activity;
    
    public RefundExpressErrorHandler(final RefundExpressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) throws Exception {
        this.activity.showSubmitError(errorInfo);
    }
}
