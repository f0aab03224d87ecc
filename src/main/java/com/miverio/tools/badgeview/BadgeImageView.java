/*
 * Draws a badge over an image after the image itself. showBadge and hideBadge only store the text
 * and invalidate, and onDraw measures and paints the badge on each draw. Sizes come from the
 * display density, so the badge scales with the screen.
 */
package com.miverio.tools.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image with a red badge drawn in its top right corner; the badge text is shown as given.
 */
public class BadgeImageView extends AppCompatImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float padding;
    private String badgeText;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp of space around the text, in pixels.
        padding = 3 * getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        // 10 sp, using scaledDensity so the badge text follows the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showBadge(String text) {
        badgeText = text;
        invalidate();
    }

    public void hideBadge() {
        badgeText = null;
        invalidate();
    }

    /**
     * The badge is a circle for one character and a pill for longer text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the badge paints on top of it.
        super.onDraw(canvas);
        // Null and empty text both mean no badge, so showBadge("") hides it the same way hideBadge
        // does.
        if (TextUtils.isEmpty(badgeText)) {
            return;
        }
        // Example: a 20 px text size with 6 px padding gives a height of 32.
        float height = textPaint.getTextSize() + 2 * padding;
        // With that height, a "5" measuring 11 px gives max(32, 23) = 32, which is a circle. A
        // "99+" measuring 30 px gives 42, which is a pill.
        float width = Math.max(height, textPaint.measureText(badgeText) + 2 * padding);
        // The badge is anchored to the view's top-right corner, inside its bounds, so it can cover
        // part of the image.
        badgeRect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit centred vertically in the badge.
        canvas.drawText(badgeText, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
