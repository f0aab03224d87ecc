/*
 * A single-line, centred text title for a MagicIndicator tab bar. The navigator calls onSelected
 * or onDeselected on it, and each call sets the text to one of the two stored colors.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 描述：MagicIndicator 的文字标题，选中与未选中各用一种文字颜色
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colors default to 0, which is fully transparent, so set them before the navigator first
     * selects or deselects a title.
     */
    private int normalColor;
    private int selectedColor;

    /**
     * @param padding left and right padding in dp
     */
    public SimplePagerTitleView(Context context, int padding) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Converts dp to px, rounding to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28.
        int px = (int) (padding * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(px, 0, px, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
