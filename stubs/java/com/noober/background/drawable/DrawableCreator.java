// Stand-in for BackgroundLibrary (com.noober.background.drawable.DrawableCreator): builds a GradientDrawable from a shape,
// a fill, rounded corners and a stroke, in code or from a BL* view's bl_* attributes.
package com.noober.background.drawable;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.R;

public class DrawableCreator {
    public enum Shape { Rectangle, Oval }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private int solidColor = Color.TRANSPARENT, strokeColor;
        private float cornersRadius, strokeWidth;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            d.setShape(shape == Shape.Oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            d.setColor(solidColor);
            d.setCornerRadius(cornersRadius);
            if (strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
            return d;
        }
    }

    /** Sets the view's background from its bl_* attributes, if it has any. */
    public static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.BackgroundLibrary);
        if (a.getIndexCount() > 0) {
            // Only the shape, solid fill, a single corner radius and the stroke are read. The
            // library's gradients, state colours, per-corner radii and dashes are ignored, and its
            // line or ring shapes fall back to a rectangle.
            view.setBackground(new Builder()
                    .setShape(a.getInt(R.styleable.BackgroundLibrary_bl_shape, 0) == 1 ? Shape.Oval : Shape.Rectangle)
                    .setSolidColor(a.getColor(R.styleable.BackgroundLibrary_bl_solid_color, Color.TRANSPARENT))
                    .setCornersRadius(a.getDimension(R.styleable.BackgroundLibrary_bl_corners_radius, 0))
                    .setStrokeColor(a.getColor(R.styleable.BackgroundLibrary_bl_stroke_color, Color.TRANSPARENT))
                    .setStrokeWidth(a.getDimension(R.styleable.BackgroundLibrary_bl_stroke_width, 0))
                    .build());
        }
        a.recycle();
    }
}
