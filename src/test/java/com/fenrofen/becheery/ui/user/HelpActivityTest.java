/*
 * Walks from the "me" tab into the help centre, opens a question's web page, then contacts
 * customer service. It checks the page's url, the tracking event the server received and the user
 * identity handed to the service library.
 */
package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.other.WebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;

/** Help centre and customer service. */
public class HelpActivityTest extends JobTest {

    /** From the "me" tab: a question opens the server's answer page; "contact service" reaches the service as the user. */
    @Test
    public void questionsOpenServerPagesAndServiceKnowsTheUser() {
        launchMain();
        login(PHONE);
        click(R.id.ll_profile);
        tap("帮助中心");
        driver.runUntil(HelpActivity.class, 2000);
        click(R.id.cl_q_wuliu);
        WebActivity web = driver.runUntil(WebActivity.class, 2000);
        assertEquals(server.url() + "mall/logQ", web.getIntent().getStringExtra("url"));
        web.onBackPressed();
        driver.runUntil(HelpActivity.class, 2000);
        click(R.id.ll_service);
        JsonObject point = null;
        // Keeps the last bp0033 event the server logged; that event carries the logged-in user's
        // id 1 as guestName.
        for (JsonElement e : server.data.getAsJsonArray("trackPoints"))
            if (e.getAsJsonObject().get("eventId").getAsString().equals("bp0033")) point = e.getAsJsonObject();
        assertEquals("1", point.get("guestName").getAsString());
        // The service library holds user id 1 and a data string that includes the phone field.
        assertEquals("1", Unicorn.getUserInfo().userId);
        assertTrue(Unicorn.getUserInfo().data, Unicorn.getUserInfo().data.contains("\"mobile_phone\""));
    }
}
