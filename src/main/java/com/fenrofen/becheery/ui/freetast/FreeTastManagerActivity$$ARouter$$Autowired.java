/*
 * Fills FreeTastManagerActivity.position from the launching intent's "position" int extra when
 * inject is called.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeTastManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeTastManagerActivity substitute = (FreeTastManagerActivity) target;
    // The field's current value is passed as the default, so without the extra the field keeps
    // that value.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
