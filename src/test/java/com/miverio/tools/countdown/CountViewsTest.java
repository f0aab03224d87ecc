/*
 * Inflates two countdown views from the app's layouts with no activity, starts both, and advances
 * the main looper's clock to read what they show. CountDownView counts down from a total in
 * milliseconds and CountMinusView counts down a span; both are read through the same day, hour,
 * minute and second ids.
 */
package com.miverio.tools.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrofen.becheery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The countdowns of the flash-sale module and the pay dialog, inflated from their layouts, count as time passes. */
@RunWith(RobolectricTestRunner.class)
public class CountViewsTest {

    @Test
    public void countDownAndCountMinusShowTheTimeLeftThenZeros() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CountDownView down = inflater.inflate(R.layout.item_main_model_time2sale, null).findViewById(R.id.cdv_time);
        CountMinusView minus = inflater.inflate(R.layout.dialog_merge_pay_pop, null).findViewById(R.id.count_minus);
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000.
        down.countDownFrom(90061000L).startTimer(); // 1 day 01:01:01
        minus.countDown(3000, 1000).startTimer();
        idle(1500);
        assertEquals("01天01:00:59", shown(down));
        assertEquals("0天00:00:02", shown(minus));
        // Two more seconds take the first view from :59 to :57 and run the second out to all
        // zeros, now shown with a two-digit day.
        idle(2000);
        assertEquals("01天01:00:57", shown(down));
        assertEquals("00天00:00:00", shown(minus));
    }

    /**
     * Runs the main looper's work that falls due within ms of Robolectric's paused clock, which is
     * what makes both timers tick.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The days, hours, minutes and seconds on show, with their units and dividers. */
    private static String shown(View v) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_days, R.id.tv_days_unit, R.id.tv_days_divider, R.id.tv_hour,
                R.id.tv_hour_divider, R.id.tv_min, R.id.tv_min_divider, R.id.tv_sec}) {
            TextView t = v.findViewById(id);
            // An id the layout lacks gives null and is skipped like a hidden field, so one reader
            // serves both layouts.
            if (t != null && t.getVisibility() == View.VISIBLE) s.append(t.getText());
        }
        return s.toString();
    }
}
