/*
 * Copies the intent's "id" int extra into OrderLogisticsActivity.orderId, keeping the field's
 * current value when the extra is missing. orderId therefore stays 0 unless the caller passed an
 * id.
 */
package com.fenrofen.becheery.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderLogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderLogisticsActivity substitute = (OrderLogisticsActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
  }
}
