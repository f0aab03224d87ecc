package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the comment activity's showSubmitError, keeping the activity
 * referenced meanwhile.
 */
public final class CommentActivityAltErrorHandler implements OnError {
    public final FreeTastCommentActivity commentActivity;

    public CommentActivityAltErrorHandler(FreeTastCommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        commentActivity.showSubmitError(error);
    }
}
