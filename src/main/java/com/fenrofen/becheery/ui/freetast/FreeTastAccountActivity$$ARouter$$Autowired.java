/*
 * Fills the activity's freeTastDetailDTO from the "entry" intent extra when inject is called,
 * after fetching a SerializationService from ARouter. The target must be a
 * FreeTastAccountActivity, and a missing extra leaves the field null.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenrofen.becheery.dto.FreeTastDetailDTO;

public class FreeTastAccountActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ((FreeTastAccountActivity) target).freeTastDetailDTO = (FreeTastDetailDTO) ((FreeTastAccountActivity) target).getIntent().getSerializableExtra("entry");
    }
}
