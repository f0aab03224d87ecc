/*
 * Copies the "refundId" int extra from a RefundDetailActivity's launching intent into its refundId
 * field. If the extra is absent, the field keeps its current value.
 */
package com.fenrofen.becheery.ui.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundDetailActivity substitute = (RefundDetailActivity)target;
    substitute.refundId = substitute.getIntent().getIntExtra("refundId", substitute.refundId);
  }
}
