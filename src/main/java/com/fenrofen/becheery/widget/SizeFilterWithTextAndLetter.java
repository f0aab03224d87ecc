package com.fenrofen.becheery.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 描述：按字母与汉字分别限长：最多 letterMax 个字母，或最多 textMax 个汉字，混合时按比例折算
 * （字母即 ASCII 字符，汉字即其余字符）；超出的部分截掉。例：(30, 15) 即 30 个字母或 15 个汉字
 */
public class SizeFilterWithTextAndLetter implements InputFilter {
    private final int letterMax;
    private final int textMax;

    public SizeFilterWithTextAndLetter(int letterMax, int textMax) {
        this.letterMax = letterMax;
        this.textMax = textMax;
    }

    /**
     * A letter weighs textMax and a Chinese character weighs letterMax, so the full budget is
     * letterMax * textMax.
     */
    private long weight(char c) {
        return c < 128 ? textMax : letterMax;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        long left = (long) letterMax * textMax;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                left -= weight(dest.charAt(i));
            }
        }
        for (int i = start; i < end; i++) {
            left -= weight(source.charAt(i));
            if (left < 0) {
                return source.subSequence(start, i);
            }
        }
        return null;
    }
}
