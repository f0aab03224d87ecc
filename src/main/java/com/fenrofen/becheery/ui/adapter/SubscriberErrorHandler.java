/*
 * Turns an OnError callback into a call to onUploadError on the FreeTastCommentAdapter subscriber
 * held from construction.
 */
package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SubscriberErrorHandler implements OnError {

    public final FreeTastCommentAdapter.MyRxFFmpegSubscriber subscriber;

    public SubscriberErrorHandler(FreeTastCommentAdapter.MyRxFFmpegSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Passes the ErrorInfo on unchanged.
        subscriber.onUploadError(errorInfo);
    }
}
