/*
 * Formats numbers as text with at most two fraction digits, rounded half up and without grouping,
 * and abbreviates large counts through a string resource.
 */
package com.miverio.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.miverio.tools.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberFormatUtils {

    /**
     * 将数字转换为String，小数点后保留两位，如果最后一位为0，去除掉
     */
    public static String formatNumber(double number) {
        return formatDecimal(number, false);
    }

    /**
     * 小数点后保留两位
     */
    public static String formatDecimal(double decimal, boolean force) {
        // The default locale's instance, so the decimal separator follows the locale. For example
        // 1234.567 gives 1234.57, 2.5 gives 2.5, and with force set 2.50.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // 强制小数点后保留两位
        if (force) {
            nf.setMinimumFractionDigits(2);
        }
        // 不使用分组分隔符
        nf.setGroupingUsed(false);
        // 四舍五入
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(decimal);
    }

    public static String formatNumberText(String numText) {
        return TextUtils.isEmpty(numText) ? "" : formatDecimal(Double.parseDouble(numText), false);
    }

    public static String formatCountWithUnit(Context context, int count) {
        // Negative counts show as 0; from 10000 up, for example 12345, the count is divided to
        // 1.2345, formatted to 1.23 and put into the wan_number_format resource.
        if (count < 0) return "0";
        if (count / 10000 > 0) {
            return context.getResources().getString(R.string.wan_number_format, formatNumber(count / 10000.0));
        }
        return String.valueOf(count);
    }
}
