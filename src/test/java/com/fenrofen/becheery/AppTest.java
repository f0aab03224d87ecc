/*
 * Checks that starting the app under Robolectric leaves PreUtils preferences writable and lets
 * ARouter resolve the JSON serialization service to the app's JsonServiceImpl.
 */
package com.fenrofen.becheery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.router.service.JsonServiceImpl;
import com.fenrofen.becheery.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The Application prepares preferences and registers ARouter's tables without a dex scan. */
    @Test
    public void startPreparesPreferencesAndRoutes() {
        // Storing false and reading it back with a default of true shows that the stored value
        // came back, not the default.
        PreUtils.put("mIsFirst", false);
        assertEquals(false, PreUtils.get("mIsFirst", true));
        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(json instanceof JsonServiceImpl);
        // The exact string requires compact output with no spaces.
        assertEquals("{\"a\":1}", json.object2Json(Collections.singletonMap("a", 1)));
    }
}
