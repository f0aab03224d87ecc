package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that drops every error, as VipGuestFragment does for its merged requests.
 */
public final class GuestErrorHandler implements OnError {
  public static final GuestErrorHandler INSTANCE = new GuestErrorHandler();

  private GuestErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    // Each merged request already resumes empty on error.
  }
}
