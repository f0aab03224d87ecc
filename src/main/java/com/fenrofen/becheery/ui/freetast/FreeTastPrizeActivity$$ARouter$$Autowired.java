/*
 * Copies the Serializable intent extra keyed "entry" into FreeTastPrizeActivity's freeTastMineDTO
 * field when inject runs. Any other target type fails the cast with ClassCastException.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.dto.FreeTastMineDTO;

public class FreeTastPrizeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FreeTastPrizeActivity substitute = (FreeTastPrizeActivity)target;
        // getSerializableExtra returns null when the extra is absent, so the field is then null.
        substitute.freeTastMineDTO = (FreeTastMineDTO) substitute.getIntent().getSerializableExtra("entry");
    }
}
