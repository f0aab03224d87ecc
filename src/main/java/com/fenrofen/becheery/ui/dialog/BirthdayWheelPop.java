/*
 * Lets the user pick a birth date on a bottom-aligned wheel dialog and reports it as a zero-padded
 * year-month-day string. setupDialogView seeds currentDate from the wheel's position,
 * onDateSelected keeps it updated as the wheel moves, and initPreDate can move the wheel to a
 * given date. On confirm the dialog closes. A date later than today is then rejected with a toast;
 * otherwise the listener receives the padded date. wheelPicker is assigned only in
 * setupDialogView, so the work that initPreDate posts needs show() to have built the view before
 * it runs.
 */
package com.fenrofen.becheery.ui.dialog;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DateUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomWheelDatePicker;

import common.widget.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 生日选择器
 */
public class BirthdayWheelPop implements CustomWheelDatePicker.OnDateSelectedListener{

    private AppCompatActivity context;
    /**
     * Holds the wheel's year, month and day joined by '-', or the picker's own string from
     * onDateSelected. The confirm step splits it on '-', so it must always hold three numeric
     * parts.
     */
    private String currentDate;
    private TextView tvCancel;
    private TextView tvOk;
    private CustomWheelDatePicker wheelPicker;
    private OnWheelSelectListener onWheelSelectListener;

    public BirthdayWheelPop(AppCompatActivity context) {
        this.context = context;
    }

    private void setupDialogView(
            final CustomDialog dialog,
            View v) {
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvOk = v.findViewById(R.id.tv_ok);
        wheelPicker = (CustomWheelDatePicker) v.findViewById(R.id.wheel_picker);
        wheelPicker.setOnDateSelectedListener(this);
        currentDate = wheelPicker.getCurrentYear() + "-" + wheelPicker.getCurrentMonth() + "-" + wheelPicker.getCurrentDay();
        tvCancel.setOnClickListener(view -> dialog.doDismiss());
        tvOk.setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * today is built in the same unpadded way; Calendar.MONTH is zero-based, hence the +1. The
     * dialog is dismissed first, so it closes even when the date is rejected. Without a listener,
     * no check or report happens.
     */
    private void onConfirmClick(CustomDialog dialog, View view) {
        Calendar c = Calendar.getInstance();
        String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        dialog.doDismiss();
        if (onWheelSelectListener != null) {
            boolean isGreat = DateUtils.isStartBeforeEnd(today, currentDate);
            if (isGreat) {
                ToastUtils.show("不能设置今天之后的日期!");
                return;
            }
            String[] strs = currentDate.split("-");
            // Pads month and day to two digits, so "1990-3-7" becomes "1990-03-07"; the year
            // passes through unchanged.
            String dateStr = strs[0] + "-" + getMaxWidth(Integer.parseInt(strs[1])) + "-" + getMaxWidth(Integer.parseInt(strs[2]));
            onWheelSelectListener.select(dateStr);
        }
    }

    /**
     * Used for both month and day despite the parameter name. Values below 10 get a leading zero
     * (7 → "07"), and the rest are returned as they are (12 → "12").
     */
    private String getMaxWidth(int maxMonth){
        if (maxMonth < 10) {
            return "0" + maxMonth;
        }
        return String.valueOf(maxMonth);
    }

    /**
     * A null or empty date leaves the wheel unchanged. The string must parse as yyyy-MM-dd; on
     * ParseException the stack trace is printed and neither the wheel nor currentDate changes. A
     * new Handler() binds to the calling thread's Looper, so this should be called on the main
     * thread.
     */
    public void initPreDate(String date){
        if (TextUtils.isEmpty(date)) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    Date preDate = sdf.parse(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(preDate);
                    wheelPicker.setSelectedYear(calendar.get(Calendar.YEAR));
                    wheelPicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
                    wheelPicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
                    // Reread from the wheel after the setters, so that currentDate reflects the
                    // position the wheel actually shows.
                    currentDate = wheelPicker.getCurrentYear() + "-" + wheelPicker.getCurrentMonth() + "-" + wheelPicker.getCurrentDay();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, 100);

    }

    @Override
    public void onDateSelected(CustomWheelDatePicker picker, String date) {
        // Keeps the confirm step in sync with the wheel; the picker's string must split on '-'
        // into year, month and day.
        currentDate = date;
    }

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_birthday_wheel_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }

    public interface OnWheelSelectListener{
        void select(String date);
    }


}
