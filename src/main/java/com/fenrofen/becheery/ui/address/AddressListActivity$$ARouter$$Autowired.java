/*
 * Copies the launching intent's "from" string extra into AddressListActivity's from field. The
 * target passed to inject must be an AddressListActivity, or the cast throws. Before that, it also
 * looks up the router's SerializationService and stores it.
 */
package com.fenrofen.becheery.ui.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListActivity substitute = (AddressListActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
