/*
 * Fills OrderListActivity.position from the launching intent's "position" int extra. When the
 * extra is absent the field keeps its current value, which is 0 unless set before.
 */
package com.fenrofen.becheery.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
