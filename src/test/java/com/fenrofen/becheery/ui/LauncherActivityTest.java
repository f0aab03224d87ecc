package com.fenrofen.becheery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.other.GuideActivity;
import com.fenrofen.becheery.utils.PreUtils;

import org.junit.Test;

/** J01: the first start shows the agreement; confirming it stores the choice and opens the guide. */
public class LauncherActivityTest extends JobTest {

    @Test
    public void firstStartAsksForAgreementThenShowsGuide() {
        PreUtils.put("mIsAgree", false);
        PreUtils.put("mIsFirst", true);
        driver.launch();
        driver.run(1000);
        assertTrue(AppDriver.texts().contains("用户协议与隐私政策"));
        AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.tv_confirm).performClick();
        driver.runUntil(GuideActivity.class, 3000);
        assertEquals(true, PreUtils.get("mIsAgree", false));
    }
}
