/*
 * Bridges the OnError callback to VipOpenedFragment's merged-request error handler; the private
 * constructor leaves INSTANCE as the only object, and exceptions from the handler reach the
 * caller.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipOpenedFragment.onMergedRequestError.
 */
public final class OpenedErrorHandler implements OnError {
  public static final OpenedErrorHandler INSTANCE = new OpenedErrorHandler();

  private OpenedErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipOpenedFragment.onMergedRequestError(info);
  }
}
