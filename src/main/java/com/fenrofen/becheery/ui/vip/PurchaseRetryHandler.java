package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that drops every error, as VipPurchaseActivity does when it reloads the
 * user after paying.
 */
public final class PurchaseRetryHandler implements OnError {
  public static final PurchaseRetryHandler INSTANCE = new PurchaseRetryHandler();

  private PurchaseRetryHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    // Navigation runs in doFinally either way.
  }
}
