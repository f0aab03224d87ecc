package com.fenrofen.becheery.widget.stateframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;

import org.junit.Test;

/** The favourites screen shows loading while the server is busy, then its empty view, then the goods collected. */
public class StateFrameLayoutTest extends JobTest {

    @Test
    public void favouritesGoFromLoadingToEmptyToContent() {
        login(PHONE);
        Activity list;
        synchronized (server) { // the server answers no request while the test holds it
            list = open("/becheery/collectList");
            assertEquals("loading", state(list));
        }
        driver.run(1500);
        assertEquals("empty", state(list));
        assertTrue(AppDriver.texts().contains("去首页逛逛"));
        open("/becheery/goodsDetail", "goodsId", 201);
        click(R.id.tv_collect);
        assertEquals("收藏成功", toast());
        assertEquals("content", state(list));
    }

    /** Which of the list, its empty view and its loading view is on screen. */
    private static String state(Activity a) {
        String s = (a.findViewById(R.id.rc_list).isShown() ? "content" : "") + (a.findViewById(R.id.tv_go_home).isShown() ? "empty" : "");
        return s + (spinning(a.findViewById(R.id.state_frame_layout)) ? "loading" : "");
    }

    private static boolean spinning(View v) {
        if (v instanceof ProgressBar) return v.isShown();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (spinning(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
