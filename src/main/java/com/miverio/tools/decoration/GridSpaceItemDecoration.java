package com.miverio.tools.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.utils.DensityUtils;

/**
 * Even gaps in a grid of spanCount columns. The spacing is given in dp. Without includeEdge the
 * gaps are only between cells; with it the outer edges get the same gap too. Columns are taken
 * from the position, so every cell is expected to span one column.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(Context context, int spanCount, int spacingDp) {
        this(context, spanCount, spacingDp, false);
    }

    public GridSpaceItemDecoration(Context context, int spanCount, int spacingDp, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = DensityUtils.dp2px(context, spacingDp);
        this.includeEdge = includeEdge;
    }

    /**
     * Each column gives up the same total width, so the cells stay equally wide: with 2 columns
     * and a 10 px gap and no edges, the left cell gets right 5 and the right cell left 5.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
            outRect.bottom = 0;
        }
    }
}
