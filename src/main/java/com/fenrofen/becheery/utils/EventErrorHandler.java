package com.fenrofen.becheery.utils;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * A stateless singleton that passes every error unchanged to EventUtil.onTraceError.
 */
public final class EventErrorHandler implements OnError {
    public static final EventErrorHandler INSTANCE = new EventErrorHandler();

    private EventErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        EventUtil.onTraceError(error);
    }
}
