/*
 * Builds the text as it would look after the edit and rejects the edit when more than
 * decimalDigits characters follow the first dot.
 */
package com.fenrofen.becheery.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 描述：限制小数点后的位数，超出时本次输入不生效
 */
public class DecimalInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Everything after the first dot counts toward the limit.
        if (dot >= 0 && result.length() - dot - 1 > decimalDigits) {
            // Returning the replaced range of dest keeps the field unchanged, while null accepts
            // the edit as typed.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
