/*
 * Copies six int extras from the launching Intent into the matching fields of an
 * OrderConfirmActivity when inject is called on it. Each read passes the field's current value as
 * the default, so an extra that is absent leaves its field as it was.
 */
package com.fenrofen.becheery.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class  OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is an OrderConfirmActivity; any other object throws
    // ClassCastException here.
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    // Each key is the name given in the activity's @Autowired annotation. For example, with no
    // skuId extra and a field value of 0, skuId stays 0.
    substitute.skuId = substitute.getIntent().getIntExtra("skuId", substitute.skuId);
    substitute.goodsNum = substitute.getIntent().getIntExtra("goodsNum", substitute.goodsNum);
    substitute.tryId = substitute.getIntent().getIntExtra("tryId", substitute.tryId);
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
    substitute.actId = substitute.getIntent().getIntExtra("actId", substitute.actId);
    substitute.bagId = substitute.getIntent().getIntExtra("bagId", substitute.bagId);
  }
}
