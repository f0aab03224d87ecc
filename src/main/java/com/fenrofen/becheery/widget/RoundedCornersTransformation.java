/*
 * A Glide bitmap transformation that paints the source through a BitmapShader into a same-sized
 * ARGB_8888 bitmap from the pool. Only the area inside a rounded rectangle, inset by margin on
 * every side, is filled; the corners chosen by cornerType get the given radius. Everything outside
 * that shape stays transparent. equals, hashCode and the disk cache key are all derived from
 * radius, margin and cornerType, so Glide treats two instances with equal values as the same
 * transformation.
 */
package com.fenrofen.becheery.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 描述：Glide 圆角变换，按 cornerType 把指定的角裁成半径 radius 的圆角，四边各留 margin
 * （透明）。只圆一个角的变换可叠加使用，如先 TOP_LEFT 再 TOP_RIGHT
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.fenrofen.becheery.widget.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output matches the input size; outWidth and outHeight are not used. pool.get returns
        // a bitmap with all pixels transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must be enabled so the cut corners and margin stay transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels to the same coordinates, so a margin cuts off the image's
        // outer band instead of shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Radii run clockwise from the top-left corner, x and y for each corner.
        float r = radius;
        float[] radii;
        switch (cornerType) {
            case TOP_LEFT:
                radii = new float[]{r, r, 0, 0, 0, 0, 0, 0};
                break;
            case TOP_RIGHT:
                radii = new float[]{0, 0, r, r, 0, 0, 0, 0};
                break;
            default:
                // ALL, the only remaining constant, rounds all four corners.
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        // For example, 100x100 with a margin of 5 gives the rectangle (5, 5, 95, 95).
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 8, margin 0 and TOP_LEFT give the ID's hash plus 80000 plus 0 plus
        // 1.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string includes the enum constant's name and is hashed as UTF-8 bytes.
        messageDigest.update((ID + "(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")")
                .getBytes(Charset.forName("UTF-8")));
    }

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT
    }
}
