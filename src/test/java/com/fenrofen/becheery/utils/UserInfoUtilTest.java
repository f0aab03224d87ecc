package com.fenrofen.becheery.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.fenrofen.becheery.JobTest;

import org.junit.Test;

/** A login keeps the user encrypted under its own key; only that key reads it back. */
public class UserInfoUtilTest extends JobTest {

    @Test
    public void loginKeepsTheUserReadableOnlyWithItsKey() {
        login(PHONE);
        assertEquals("13800000001", UserInfoUtil.getUserInfo().getMobile());
        assertFalse(((String) PreUtils.get("mUserInfo", "")).contains("13800000001"));
        PreUtils.put("mAES", Base64.encodeToString(AesUtil.createKey().getEncoded(), Base64.DEFAULT));
        assertNull(UserInfoUtil.getUserInfo());
    }
}
