/*
 * Hands every OnError report to VipPurchaseActivity's static toast method through the single
 * INSTANCE; it behaves like PurchaseAltErrorHandler, and exceptions from the target reach the
 * caller.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipPurchaseActivity.showErrorToast.
 */
public final class PurchaseErrorHandler implements OnError {
  public static final PurchaseErrorHandler INSTANCE = new PurchaseErrorHandler();

  private PurchaseErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipPurchaseActivity.showErrorToast(info);
  }
}
