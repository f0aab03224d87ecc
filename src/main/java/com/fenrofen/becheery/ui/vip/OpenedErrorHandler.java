package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipOpenedFragment.access$2900.
 */
public final class OpenedErrorHandler implements OnError {
  public static final OpenedErrorHandler INSTANCE = new OpenedErrorHandler();

  private OpenedErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipOpenedFragment.access$2900(info);
  }
}
