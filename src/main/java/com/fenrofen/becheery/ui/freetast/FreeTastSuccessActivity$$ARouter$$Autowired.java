/*
 * Fills the success activity's freeTastDetailDTO from the Intent that launched it, reading the
 * serializable extra under the key "entry" that the field's Autowired annotation names.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.dto.FreeTastDetailDTO;

public class FreeTastSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeTastSuccessActivity substitute = (FreeTastSuccessActivity)target;
    // The cast assumes the extra is a FreeTastDetailDTO; without the extra the field stays null,
    // and initData dereferences it straight away.
    substitute.freeTastDetailDTO = (FreeTastDetailDTO) substitute.getIntent().getSerializableExtra("entry");
  }
}
