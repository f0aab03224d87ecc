package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;

/**
 * Receiver of the errors FreeTastCommentErrorHandler forwards.
 */
public interface FreeTastCommentErrorSink {
    void handleError(ErrorInfo errorInfo);
}
