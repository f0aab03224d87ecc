/*
 * Draws a rounded block behind the MagicIndicator title for the current page. The navigator first
 * hands over the title bounds. Each scroll callback then interpolates the block's horizontal edges
 * between the current title and the next one and redraws it. The vertical extent always comes from
 * the current title.
 */
package com.fenrofen.becheery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * 描述：MagicIndicator 的指示器：当前标题背后的圆角色块，翻页时滑向下一个标题
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This is null until onPositionDataProvide, so scroll callbacks that arrive earlier are
     * ignored.
     */
    private List<Rect> titleBounds;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleBounds == null || position < 0 || position >= titleBounds.size()) {
            return;
        }
        Rect from = titleBounds.get(position);
        // On the last page the target is clamped to the page itself, so the block does not move.
        Rect to = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        // Linear interpolation, for example from left 0 to left 100 at offset 0.25 gives left 25.
        // Top and bottom stay those of the current title.
        rect.set(from.left + (to.left - from.left) * positionOffset, from.top,
                from.right + (to.right - from.right) * positionOffset, from.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the ends semicircular. Before the first valid scroll
        // the rect is empty, so nothing visible is drawn.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
