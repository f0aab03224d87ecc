/*
 * Fills the target activity's fields from its launching intent: inject casts the given object to
 * NormalGoodsListActivity and copies the "title" string extra into its title field.
 */
package com.fenrofen.becheery.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NormalGoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NormalGoodsListActivity substitute = (NormalGoodsListActivity)target;
    // Null when the launching intent carries no "title" extra.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
