/*
 * Turns millisecond timestamps into fixed-pattern date strings and parses date text back, using
 * the default time zone and locale. Each fixed pattern sits in its own ThreadLocal, so every
 * thread reuses one SimpleDateFormat per pattern, because one shared instance is not safe across
 * threads. Methods that take a caller's pattern build a fresh formatter on each call instead. Two
 * helpers measure the current day against the clock, as a weekday number or as a day difference.
 */
package com.miverio.tools.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final long MILLIS_PER_SECOND = 1000;

    /**
     * ====================================Date Format====================================
     */

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Runs once per thread, on that thread's first get(); later calls from the same thread
            // reuse the returned formatter, and the other ThreadLocals below work the same way.
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DOT_DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> CHINESE_DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy年M月d日HH:mm");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> MONTH_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> CHINESE_MONTH_DAY_HOUR_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Month, day and hour are written without leading zeros, for example 3月5日 9点.
            return new SimpleDateFormat("M月d日 H点");
        }
    };

    /**
     * A new formatter is built per call, so any pattern works; obj must be a Date or a Number of
     * epoch milliseconds, otherwise SimpleDateFormat.format throws IllegalArgumentException.
     */
    public static String formatDate(Object obj, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(obj);
    }

    /**
     * get week day, Monday ~ Sunday will be mapped to 1 ~ 7
     */
    public static int getChineseWeekDay() {
        final Calendar c = Calendar.getInstance();
        boolean isSundayFirst = c.getFirstDayOfWeek() == Calendar.SUNDAY;
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is SUNDAY=1..SATURDAY=7 whatever the first day of week, so the decrement
        // gives Monday=1..Saturday=6, and Sunday's 0 maps to 7.
        return (--dayOfWeek == 0) ? 7 : dayOfWeek;
    }

    /**
     * 获得相对于当前时间的差值天数
     */
    public static int getDayDifferenceFromNow(long timestamp) {
        // getRawOffset leaves daylight saving out. Shifting both instants by the offset before
        // dividing by 86400000 counts the local midnights crossed: at offset 8h, with now at 23:00
        // and the timestamp at 01:00 the next local day, the day indices differ by one, so the
        // result is 1 although the instants are only two hours apart; a past day gives a negative
        // count.
        int tzOffset = Calendar.getInstance().getTimeZone().getRawOffset();
        return (int) ((timestamp + tzOffset) / 86400000L - (System.currentTimeMillis() + tzOffset) / 86400000L);
    }

    public static String formatMonthDayHour(long timeStamp) {
        Date date = new Date(timeStamp);
        return CHINESE_MONTH_DAY_HOUR_FORMAT.get().format(date);
    }

    /**
     * MM pads the month to two digits, for example 03 for March.
     */
    public static String formatMonth(long dateStamp) {
        Date date = new Date(dateStamp);
        return MONTH_FORMAT.get().format(date);
    }

    /**
     * format date with dot seprator
     *
     * @return yyyy.MM.dd
     */
    public static String formatDotDate(long dateStamp) {
        Date date = new Date(dateStamp);
        return DOT_DATE_FORMAT.get().format(date);
    }

    /**
     * format date with dash sperator
     *
     * @return yyyy-MM-dd
     */
    public static String formatDashDate(long dateStamp) {
        Date date = new Date(dateStamp);
        return DATE_FORMAT.get().format(date);
    }

    /**
     * format chinese date time
     *
     * @return yyyy年M月d日HH:mm
     */
    public static String formatChineseDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        return CHINESE_DATE_TIME_FORMAT.get().format(date);
    }

    /**
     * format date
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        return DATE_TIME_FORMAT.get().format(date);
    }

    /**
     * 判断开始时间是否在结束时间之前
     */
    public static boolean isStartBeforeEnd(String start, String end) {
        Date startDate = null, endDate = null;
        // Month and day may be written with or without a leading zero. Equal dates count as start
        // before end; a date that cannot be read gives false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
        try {
            startDate = df.parse(start);
            endDate = df.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return startDate.getTime() <= endDate.getTime() && startDate.getTime() <= endDate.getTime();
    }

    /**
     * 通过日期格式化得到日期
     */
    public static long parseDate(String str, String fmt) {
        // Null or empty text gives 0. If fmt cannot read str, the ParseException is printed and
        // date keeps its value from new Date(), so the time of the call is returned.
        if (TextUtils.isEmpty(str)) return 0;
        Date date = new Date();
        try {
            SimpleDateFormat inputFormatter = new SimpleDateFormat(fmt);
            date = inputFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long secondsToMillis(long seconds) {
        // Plain multiplication, for example 90 becomes 90000; inputs beyond about Long.MAX_VALUE /
        // 1000 wrap around.
        return seconds * MILLIS_PER_SECOND;
    }
}
