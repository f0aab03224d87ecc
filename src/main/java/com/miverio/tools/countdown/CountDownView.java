/*
 * Shows a countdown as days, hours, minutes, seconds and hundredths in text views inflated from a
 * layout and styled from XML attributes or field defaults. A caller first builds a timer with
 * countDown or countDownFrom, then calls startTimer. Each tick hands the remaining milliseconds to
 * updateTime, which splits them into fields and refreshes the views. On finish, resetText sets
 * every field to "00". An optional StatusListener is called after each of these steps.
 */
package com.miverio.tools.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miverio.tools.R;

import java.text.DecimalFormat;

/**
 * Description: 倒计时View
 */
public class CountDownView extends LinearLayout {

    private static final long serialVersionUID = 1L;
    private TextView daysView, daysUnitView, minuteView, hourView, secondView, milliView;
    private TextView hourDividerView, minuteDividerView, secondDividerView;

    /**
     * Current countdown; null until countDown is first called, and replaced after cancelling on
     * each later call.
     */
    private Ticker timer;

    private int background = R.drawable.sp_round2_black2;
    private int daysColor = Color.BLACK;
    private int textColor = Color.WHITE;
    private int dividerColor = Color.BLACK;
    /**
     * Text size in pixels, applied with COMPLEX_UNIT_PX to every time cell and divider.
     */
    private float textSize;
    /**
     * Width and height, in pixels, given to each time cell; the default of 20 is raw pixels, not
     * dp.
     */
    private int tvWidth = 20;
    private int tvHeight = 20;

    /**
     * When true, days are never shown and the hour field carries the full hour count, e.g. 25
     * instead of 1 day and 01.
     */
    private boolean convertDaysToHours;
    /**
     * When true, the hundredths cell and the divider before it are hidden at setup.
     */
    private boolean convertMillSec;

    /**
     * Pads the shown values to at least two digits, e.g. 7 becomes "07"; can be replaced through
     * setDecimalFormat.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private StatusListener statusListener;

    public CountDownView(Context context) {
        super(context);
        // Without attributes the text size is 14sp converted to pixels, and the other fields keep
        // their declared defaults.
        textSize = spToPx(context, 14);
        initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because initViews applies these fields to the
        // inflated views.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        background = values.getResourceId(R.styleable.CountDownView_cdv_tv_bg, R.drawable.sp_round2_black2);
        daysColor = values.getColor(R.styleable.CountDownView_cdv_days_color, Color.BLACK);
        textColor = values.getColor(R.styleable.CountDownView_cdv_tv_color, Color.WHITE);
        dividerColor = values.getColor(R.styleable.CountDownView_cdv_divider_color, Color.BLACK);
        textSize = values.getDimension(R.styleable.CountDownView_cdv_tv_size, spToPx(context, 14));
        tvWidth = (int) values.getDimension(R.styleable.CountDownView_cdv_tv_width, 20.0f);
        tvHeight = (int) values.getDimension(R.styleable.CountDownView_cdv_tv_height, 20.0f);
        convertDaysToHours = values.getBoolean(R.styleable.CountDownView_cdv_isConvertDaysToHours, false);
        convertMillSec = values.getBoolean(R.styleable.CountDownView_cdv_isConvertMillSec, false);
        values.recycle();
        initViews(context);
    }

    private void styleDividers(final TextView... dividers) {
        for (final TextView view : dividers) {
            styleDivider(view);
        }
    }

    private void styleTimeViews(final TextView... timeViews) {
        for (final TextView view : timeViews) {
            styleTimeView(view);
        }
    }

    private void styleDivider(final TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(dividerColor);
    }

    private void styleTimeView(final TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(background);
        // The cast to LinearLayout.LayoutParams requires each time cell to sit directly inside a
        // LinearLayout in the inflated layout.
        final LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = tvWidth;
        layoutParams.height = tvHeight;
        textView.setLayoutParams(layoutParams);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor does not read the styled attributes, so only the 14sp size and the
        // field defaults apply.
        textSize = spToPx(context, 14);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textSize = spToPx(context, 14);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout's children directly to this view, so the findViewById calls below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this, true);
        daysView = (TextView) findViewById(R.id.tv_days);
        daysUnitView = (TextView) findViewById(R.id.tv_days_unit);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_sec);
        milliView = (TextView) findViewById(R.id.tv_milli);
        hourDividerView = (TextView) findViewById(R.id.tv_hour_divider);
        minuteDividerView = (TextView) findViewById(R.id.tv_min_divider);
        secondDividerView = (TextView) findViewById(R.id.tv_sec_divider);

        // The day views only get the day color, not the cell background, size or text size.
        daysView.setTextColor(daysColor);
        daysUnitView.setTextColor(daysColor);

        styleTimeViews(hourView, minuteView, secondView, milliView);
        styleDividers(hourDividerView, minuteDividerView, secondDividerView);

        if (convertDaysToHours) {
            daysView.setVisibility(GONE);
            daysUnitView.setVisibility(GONE);
        }
        if (convertMillSec) {
            secondDividerView.setVisibility(GONE);
            milliView.setVisibility(GONE);
        }
    }

    /**
     * Called on finish, so every field, including hidden ones, reads "00" afterwards.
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
        // Example: 90,061,230 ms gives 1 day, since 86,400,000 ms is one day; the remaining
        // 3,661,230 ms gives 1 hour, and the remainders give 1 minute, 1 second and 23 hundredths.
        days = millSeconds / (24 * 60 * 60 * 1000);
        // With convertDaysToHours, hours come from the whole value, so the example's 90,061,230 ms
        // gives 25 hours.
        hours = convertDaysToHours ? millSeconds : millSeconds % (24 * 60 * 60 * 1000);
        hours = hours / (60 * 60 * 1000);
        minutes = millSeconds % (60 * 60 * 1000);
        minutes = minutes / (60 * 1000);
        seconds = millSeconds % (60 * 1000);
        seconds = seconds / 1000;
        // Hundredths, not milliseconds: a remainder of 230 ms shows as 23.
        milli = (millSeconds % 1000) / 10;
        // The day views reappear while at least one whole day remains and are hidden once less
        // than 24 hours remain.
        if (days > 0 && !convertDaysToHours) {
            daysView.setVisibility(VISIBLE);
            daysUnitView.setVisibility(VISIBLE);
            // The text is set only when the formatted value changed, so fields that stay the same
            // across ticks are left alone.
            if (!daysView.getText().equals(decimalFormat.format(days))) {
                daysView.setText(decimalFormat.format(days));
            }
        } else {
            daysView.setVisibility(GONE);
            daysUnitView.setVisibility(GONE);
        }
        if (!hourView.getText().equals(decimalFormat.format(hours))) {
            hourView.setText(decimalFormat.format(hours));
        }
        if (!minuteView.getText().equals(decimalFormat.format(minutes))) {
            minuteView.setText(decimalFormat.format(minutes));
        }
        if (!secondView.getText().equals(decimalFormat.format(seconds))) {
            secondView.setText(decimalFormat.format(seconds));
        }
        // Hundredths are written on every tick, even when the cell is hidden.
        milliView.setText(decimalFormat.format(milli));
    }

    /**
     * Uses a 1 ms interval, so onTick runs as often as CountDownTimer allows; startTimer must
     * still be called.
     */
    public CountDownView countDownFrom(final long millSecondLength) {
        return countDown(millSecondLength, 1);
    }

    /**
     * Cancels any existing timer before replacing it, so an older timer does not keep driving the
     * views; the new timer waits for startTimer.
     */
    public CountDownView countDown(final long millSecondLength, final long millSecondInterval) {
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
     * Rounds to the nearest pixel: 14sp at a scaledDensity of 2.75 gives 38.5 + 0.5 = 39.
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
     * Applies to values formatted from the next tick on; text already shown keeps the old format.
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
