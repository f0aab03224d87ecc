/*
 * Fills the address edit activity's fields from the launching intent: extra "mode" becomes the
 * edit mode and extra "entry" the address, both read as Serializable.
 */
package com.fenrofen.becheery.ui.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.dto.AddressDTO;

public class AddressEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressEditActivity substitute = (AddressEditActivity)target;
    // A missing extra leaves the field null, which the activity then turns into NEW mode and an
    // empty address.
    substitute.mode = (AddressEditActivity.EditMode)substitute.getIntent().getSerializableExtra("mode");
    substitute.addressDTO = (AddressDTO)substitute.getIntent().getSerializableExtra("entry");
  }
}
