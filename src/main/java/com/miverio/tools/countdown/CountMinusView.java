/*
 * Shows a countdown as days, hours, minutes, seconds and hundredths in text views, with divider
 * texts that can be set from XML. countDown or countDownFrom builds the timer and startTimer runs
 * it. Each tick passes the remaining milliseconds to updateTime, which splits them and refreshes
 * only the fields that changed. On finish, all fields are set to "00". hideDays folds whole days
 * into hours, hideZeroDays hides the day part only while it is zero, and hideMillSec drops the
 * hundredths. An optional StatusListener hears each tick and the finish.
 */
package com.miverio.tools.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miverio.tools.R;

import java.text.DecimalFormat;

/**
 * Description: 倒计时View，分隔文字可自定义
 */
public class CountMinusView extends LinearLayout {

    private static final long serialVersionUID = 1L;
    private TextView daysView, minuteView, hourView, secondView, milliView;
    private TextView hourDividerView, minuteDividerView, secondDividerView, daysDividerView;

    /**
     * Current countdown; null until countDown is first called, and replaced after cancelling on
     * later calls.
     */
    private Ticker timer;

    private int textColor = Color.WHITE;
    private float textSize;
    /**
     * hideDays hides days for good and adds them into hours; hideZeroDays hides days only while no
     * full day remains; hideMillSec hides the hundredths.
     */
    private boolean hideDays, hideZeroDays, hideMillSec;
    /**
     * Replacement divider texts; a null or empty value keeps the text defined in the layout.
     */
    private String dayDividerText = "";
    private String hourDividerText = "";
    private String minuteDividerText = "";
    private String secondDividerText = "";

    /**
     * Pads hours, minutes, seconds and hundredths to two digits; days are not formatted with it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private StatusListener statusListener;

    public CountMinusView(Context context) {
        super(context);
        // Without attributes the text size is 12sp converted to pixels, and the other options keep
        // their defaults.
        textSize = spToPx(context, 12);
        initViews(context);
    }

    public CountMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because initViews applies the colors, sizes, texts
        // and hide options.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CountMinusView);
        textColor = values.getColor(R.styleable.CountMinusView_cmv_tv_color, Color.WHITE);
        textSize = values.getDimension(R.styleable.CountMinusView_cmv_tv_size, spToPx(context, 12));
        hideDays = values.getBoolean(R.styleable.CountMinusView_cmv_isHideDays, false);
        hideZeroDays = values.getBoolean(R.styleable.CountMinusView_cmv_isHideZeroDays, false);
        hideMillSec = values.getBoolean(R.styleable.CountMinusView_cmv_isHideMillSec, false);
        // getString returns null when an attribute is absent; the isEmpty checks in initViews
        // treat that like an empty string.
        dayDividerText = values.getString(R.styleable.CountMinusView_cmv_day_divider_text);
        hourDividerText = values.getString(R.styleable.CountMinusView_cmv_hour_divider_text);
        minuteDividerText = values.getString(R.styleable.CountMinusView_cmv_minute_divider_text);
        secondDividerText = values.getString(R.styleable.CountMinusView_cmv_second_divider_text);
        values.recycle();
        initViews(context);
    }

    private void styleTextViews(final TextView... textViews) {
        for (final TextView view : textViews) {
            styleTextView(view);
        }
    }

    private void styleTextView(final TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
    }

    public CountMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = spToPx(context, 12);
        // This constructor does not read the styled attributes, so only the 12sp size and the
        // field defaults apply.
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountMinusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textSize = spToPx(context, 12);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout's children to this view so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_count_minus, this, true);
        daysView = (TextView) findViewById(R.id.tv_days);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_sec);
        milliView = (TextView) findViewById(R.id.tv_milli);
        daysDividerView = (TextView) findViewById(R.id.tv_days_divider);
        hourDividerView = (TextView) findViewById(R.id.tv_hour_divider);
        minuteDividerView = (TextView) findViewById(R.id.tv_min_divider);
        secondDividerView = (TextView) findViewById(R.id.tv_sec_divider);

        // All cells and dividers share one text size and color; no background or cell size is set
        // here.
        styleTextViews(daysView, hourView, minuteView, secondView, milliView,
                daysDividerView, hourDividerView, minuteDividerView, secondDividerView);

        if (!TextUtils.isEmpty(dayDividerText)) {
            daysDividerView.setText(dayDividerText);
        }
        if (!TextUtils.isEmpty(hourDividerText)) {
            hourDividerView.setText(hourDividerText);
        }
        if (!TextUtils.isEmpty(minuteDividerText)) {
            minuteDividerView.setText(minuteDividerText);
        }
        if (!TextUtils.isEmpty(secondDividerText)) {
            secondDividerView.setText(secondDividerText);
        }

        // Hides the day views at setup; updateTime also keeps them hidden on every tick while
        // hideDays is set.
        if (hideDays) {
            daysView.setVisibility(GONE);
            daysDividerView.setVisibility(GONE);
        }
        if (hideMillSec) {
            // The divider before the hundredths is hidden only when its text is exactly ":"; a
            // custom divider text stays visible.
            if (secondDividerView.getText().equals(":")) secondDividerView.setVisibility(GONE);
            milliView.setVisibility(GONE);
        }
    }

    /**
     * Also sets the day field to "00", although ticks show days without padding.
     */
    private void resetText() {
        daysView.setText("00");
        hourView.setText("00");
        minuteView.setText("00");
        secondView.setText("00");
        milliView.setText("00");
    }

    private void updateTime(long millSeconds) {
        long days, hours, minutes, seconds, milli;
        // Example: 90,061,230 ms gives 1 day (86,400,000 ms), 1 hour, 1 minute, 1 second and 23
        // hundredths.
        days = millSeconds / (24 * 60 * 60 * 1000);
        // With hideDays, hours come from the whole value, so the example's 90,061,230 ms gives 25
        // hours.
        hours = hideDays ? millSeconds : millSeconds % (24 * 60 * 60 * 1000);
        hours = hours / (60 * 60 * 1000);
        minutes = millSeconds % (60 * 60 * 1000);
        minutes = minutes / (60 * 1000);
        seconds = millSeconds % (60 * 1000);
        seconds = seconds / 1000;
        milli = millSeconds % 1000 / 10;
        if (!hideDays) {
            // Days show when at least one remains or when hideZeroDays is off; with 0 days and
            // hideZeroDays set, both day views are gone.
            if (days > 0 || !hideZeroDays) {
                daysView.setVisibility(VISIBLE);
                daysDividerView.setVisibility(VISIBLE);
                // Days use String.valueOf rather than decimalFormat, so 5 days shows as "5".
                if (!daysView.getText().equals(String.valueOf(days))) {
                    daysView.setText(String.valueOf(days));
                }
            } else {
                daysView.setVisibility(GONE);
                daysDividerView.setVisibility(GONE);
            }
        } else {
            daysView.setVisibility(GONE);
            daysDividerView.setVisibility(GONE);
        }
        // Text is set only when the formatted value changed, so fields that stay the same across
        // ticks are left alone.
        if (!hourView.getText().equals(decimalFormat.format(hours))) {
            hourView.setText(decimalFormat.format(hours));
        }
        if (!minuteView.getText().equals(decimalFormat.format(minutes))) {
            minuteView.setText(decimalFormat.format(minutes));
        }
        if (!secondView.getText().equals(decimalFormat.format(seconds))) {
            secondView.setText(decimalFormat.format(seconds));
        }
        // Hundredths are written only while their cell is shown.
        if (!hideMillSec) {
            milliView.setText(decimalFormat.format(milli));
        }

    }

    public CountMinusView countDownFrom(final long millSecondLength) {
        // Uses a 1 ms interval, so ticks come as often as CountDownTimer allows; startTimer must
        // still be called.
        return countDown(millSecondLength, 1);
    }

    /**
     * Cancels any existing timer before replacing it; the new timer does not run until startTimer.
     */
    public CountMinusView countDown(final long millSecondLength, final long millSecondInterval) {
        if (timer == null) {
            timer = new Ticker(millSecondLength, millSecondInterval);
        } else {
            timer.cancel();
            timer = new Ticker(millSecondLength, millSecondInterval);
        }
        return this;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Rounds to the nearest pixel: 12sp at a scaledDensity of 2.75 gives 33 + 0.5 = 33.5, which
     * truncates to 33.
     */
    protected int spToPx(Context context, float spPixels) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spPixels * scaledDensity + 0.5f);
    }

    /**
     * Does nothing until countDown or countDownFrom has created a timer.
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public void setCountDownStatusChange(StatusListener statusChange) {
        this.statusListener = statusChange;
    }

    /**
     * Applies from the next tick on to hours, minutes, seconds and hundredths.
     */
    public void setDecimalFormat(DecimalFormat dFormat) {
        decimalFormat = dFormat;
    }

    /**
     * Sends the remaining time to updateTime and the finish to resetText, each followed by the
     * listener callback.
     */
    private class Ticker extends CountDownTimer {
        public Ticker(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            resetText();
            if (statusListener != null) {
                statusListener.onFinish();
            }
        }

        @Override
        public void onTick(long millSecond) {
            updateTime(millSecond);
            if (statusListener != null) {
                statusListener.onTick();
            }
        }
    }

    /**
     * Called after each display update and after the final reset; the callbacks carry no time
     * value.
     */
    public interface StatusListener {
        void onTick();

        void onFinish();
    }
}
