/*
 * A row of three WheelPickers that lets the user pick a date. The year wheel starts at firstYear
 * and has 101 entries, the month wheel holds 1 to 12, and updateDays rebuilds the day wheel for
 * the chosen year and month. Values are read from wheel positions, never parsed from the labels.
 * Any change on the year or month wheel refreshes the days. Every selection sends the listener an
 * unpadded year-month-day string.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：年、月、日三个滚轮的日期选择器，年份为今年及之前的 100 年，日数随年月变化；初始为今天。
 * 每次滚动后回调 "年-月-日"（不补零）
 */
public class CustomWheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    /**
     * The current year and the 100 years before it.
     */
    private static final int YEAR_COUNT = 101;

    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private final int firstYear;
    private OnDateSelectedListener onDateSelectedListener;

    public CustomWheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        // Position 100 is therefore the current year, and position 0 is 100 years earlier.
        firstYear = today.get(Calendar.YEAR) - YEAR_COUNT + 1;
        yearPicker = addWheel(context, labels(firstYear, YEAR_COUNT, "年"));
        monthPicker = addWheel(context, labels(1, 12, "月"));
        // The day wheel starts empty and is first filled by the updateDays call in
        // setSelectedYear.
        dayPicker = addWheel(context, new ArrayList<String>());
        // The order matters: the day must be set after the year and month, because only then does
        // the day wheel hold that month's days.
        setSelectedYear(today.get(Calendar.YEAR));
        setSelectedMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker addWheel(Context context, List<String> data) {
        WheelPicker picker = new WheelPicker(context, null);
        picker.setData(data);
        picker.setOnItemSelectedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static List<String> labels(int first, int count, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For example, labels(1, 3, "日") gives 1日, 2日, 3日.
            list.add((first + i) + unit);
        }
        return list;
    }

    /**
     * Fills the day wheel for the chosen year and month, keeping the day where it still exists.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Clearing first means only the chosen year, month and day 1 feed into getActualMaximum;
        // February of a leap year gives 29.
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // While the wheel is empty (first fill) there is no current day, so day 1 is assumed.
        int day = dayPicker.getData().isEmpty() ? 1 : getCurrentDay();
        // The labels are replaced only when the number of days changes.
        if (dayPicker.getData().size() != days) {
            dayPicker.setData(labels(1, days, "日"));
        }
        // The day is clamped to the new month; a chosen 31 in a 30-day month selects position 29,
        // that is, day 30.
        dayPicker.setSelectedItemPosition(Math.min(day, days) - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Moving the day wheel cannot change how many days the month has, so it skips the rebuild.
        if (picker != dayPicker) {
            updateDays();
        }
        if (onDateSelectedListener != null) {
            // Nothing is zero-padded: month 3 and day 5 come out as "-3-5".
            onDateSelectedListener.onDateSelected(this, getCurrentYear() + "-" + getCurrentMonth() + "-" + getCurrentDay());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public int getCurrentYear() {
        return firstYear + yearPicker.getCurrentItemPosition();
    }

    public int getCurrentMonth() {
        return monthPicker.getCurrentItemPosition() + 1;
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentItemPosition() + 1;
    }

    /**
     * Years outside the wheel's range are clamped to it.
     */
    public void setSelectedYear(int year) {
        // For example, a year before firstYear selects position 0, and a year after the current
        // one selects position 100.
        yearPicker.setSelectedItemPosition(Math.max(0, Math.min(year - firstYear, YEAR_COUNT - 1)));
        updateDays();
    }

    public void setSelectedMonth(int month) {
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        // The day is clamped from above to the current day count; 31 in a 30-day month selects
        // position 29.
        dayPicker.setSelectedItemPosition(Math.min(day, dayPicker.getData().size()) - 1);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CustomWheelDatePicker picker, String date);
    }
}
