package com.fenrofen.becheery.utils;

import static org.junit.Assert.assertEquals;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.user.InvitePeopleActivity;

import org.junit.Test;

/** Sharing a mini-program card to WeChat, here without the WeChat app. */
public class MinShareUtilTest extends JobTest {

    /** The invitation share from the "me" tab: the server counts the share, the app says WeChat is missing. */
    @Test
    public void shareWithoutWeChatSaysSo() {
        launchMain();
        login(PHONE);
        click(R.id.ll_profile);
        tap("邀请有礼");
        driver.runUntil(InvitePeopleActivity.class, 2000);
        click(R.id.img_float_window);
        assertEquals("抱歉，您尚未安装微信。", toast());
        assertEquals(0, user().getAsJsonArray("shares").get(0).getAsJsonObject().get("spuId").getAsInt());
    }
}
