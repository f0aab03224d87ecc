/*
 * Copies the "id" and "money" intent extras into an OrderSuccessActivity's orderId and money
 * fields.
 */
package com.fenrofen.becheery.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderSuccessActivity substitute = (OrderSuccessActivity)target;
    // Passing the field as the default keeps its current value when the extra is absent; the same
    // applies to money.
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
    substitute.money = substitute.getIntent().getDoubleExtra("money", substitute.money);
  }
}
