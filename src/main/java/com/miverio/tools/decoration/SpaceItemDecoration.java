package com.miverio.tools.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps in a list, in pixels, along the list's orientation (left/right for a horizontal
 * LinearLayoutManager, top/bottom otherwise): space between neighbouring items and edge before the
 * first and after the last one. The (Context, spanCount, spacingDp) form spaces a grid like
 * GridSpaceItemDecoration.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;
    private GridSpaceItemDecoration grid;

    public SpaceItemDecoration(int space) {
        this(0, space);
    }

    public SpaceItemDecoration(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    public SpaceItemDecoration(Context context, int spanCount, int spacingDp) {
        this(0, 0);
        grid = new GridSpaceItemDecoration(context, spanCount, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (grid != null) {
            grid.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 ? edge : space;
        int after = position == state.getItemCount() - 1 ? edge : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
