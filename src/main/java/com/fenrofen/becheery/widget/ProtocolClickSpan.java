/*
 * An abstract link span that draws in the theme's primary color without an underline; subclasses
 * supply onClick.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

import com.fenrofen.becheery.R;

/**
 * 描述：协议链接文字，主题色、无下划线；点击由子类的 onClick 处理
 */
public abstract class ProtocolClickSpan extends ClickableSpan {
    private final int linkColor;

    public ProtocolClickSpan(Context context) {
        linkColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only these two paint settings are applied instead of the default
        // link styling.
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
