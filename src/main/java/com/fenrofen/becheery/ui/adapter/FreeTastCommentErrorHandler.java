/*
 * Adapts OnError to a FreeTastCommentErrorSink by passing each error straight to the sink given at
 * construction.
 */
package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class FreeTastCommentErrorHandler implements OnError {
    /**
     * Fixed at construction; onError calls it with no null check.
     */
    public final FreeTastCommentErrorSink sink;

    public FreeTastCommentErrorHandler(FreeTastCommentErrorSink freeTastCommentErrorSink) {
        this.sink = freeTastCommentErrorSink;
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Unlike the singleton handlers, this declares no checked exception.
        this.sink.handleError(errorInfo);
    }
}
