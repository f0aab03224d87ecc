// Stand-in for ByRecyclerView (me.jingbin.library.decoration.SpacesItemDecoration): puts a drawable after each row but the
// first headerNoShowSize rows and the last one, as tall (or, across, as wide) as the drawable.
package me.jingbin.library.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final boolean vertical;
    private final int headerNoShowSize;
    private Drawable divider;

    /** @param orientation RecyclerView.VERTICAL (1) or HORIZONTAL (0) */
    public SpacesItemDecoration(Context context, int orientation, int headerNoShowSize) {
        this.context = context;
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.headerNoShowSize = headerNoShowSize;
    }

    public SpacesItemDecoration setDrawable(int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
        return this;
    }

    private int size(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (divider == null || position < headerNoShowSize || position >= parent.getAdapter().getItemCount() - 1) return 0;
        return Math.max(0, vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) outRect.set(0, 0, 0, size(view, parent));
        else outRect.set(0, 0, size(view, parent), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int size = size(child, parent);
            if (size == 0) continue;
            if (vertical) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, child.getTop(), left + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
