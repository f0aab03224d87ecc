/*
 * Drives a guest from the home tab to the "me" tab and through login, then reads the track points
 * the server recorded, in order. It checks the event ids, that each point's pfrom names the page
 * before it, and that the first point, sent as a guest, has no guestName while the last carries
 * the logged-in user's.
 */
package com.fenrofen.becheery.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Tracking points reach the server, each naming the page before it and the user (none for a guest). */
public class EventUtilTest extends JobTest {

    @Test
    public void tabsAndScreensReportTheirPoints() {
        launchMain();
        click(R.id.ll_profile);
        login(PHONE);
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("trackPoints")) points.add(e.getAsJsonObject());
        // The home view is the first point recorded; the others are looked up by event id, since
        // other points may fall between them.
        JsonObject home = points.get(0), me = find(points, "bp0004"), login = find(points, "bp0005");
        assertEquals("bp0001", home.get("eventId").getAsString());
        assertEquals("view", home.get("eventType").getAsString());
        assertFalse(home.has("guestName"));
        assertEquals("bp0001", me.get("pfrom").getAsString());
        assertEquals("bp0004", login.get("pfrom").getAsString());
        assertEquals("1", points.get(points.size() - 1).get("guestName").getAsString());
    }

    /**
     * Returns the first point with the given event id; a missing one throws AssertionError,
     * failing the test with the whole list in the message.
     */
    private static JsonObject find(List<JsonObject> points, String eventId) {
        for (JsonObject p : points) if (p.get("eventId").getAsString().equals(eventId)) return p;
        throw new AssertionError("no point " + eventId + " in " + points);
    }
}
