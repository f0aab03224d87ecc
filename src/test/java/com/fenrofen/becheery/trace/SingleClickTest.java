package com.fenrofen.becheery.trace;

import static org.junit.Assert.assertEquals;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A @SingleClick handler (the courier form's submit) drops a second tap within its second, then takes taps again. */
public class SingleClickTest extends JobTest {

    @Test
    public void secondTapWithinTheIntervalIsDropped() {
        login(PHONE);
        open("/becheery/refundExpress");
        int shown = ShadowToast.shownToastCount();
        view(R.id.tv_submit).performClick();
        driver.run(500);
        view(R.id.tv_submit).performClick();
        driver.run(600);
        assertEquals("请选择快递公司", toast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        click(R.id.tv_submit); // lets the main loop turn, as ButterKnife takes the next click only after that
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }
}
