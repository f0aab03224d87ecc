// Stand-in for ByRecyclerView (me.jingbin.library.BaseLoadMore): the footer row of a ByRecyclerView that shows the
// load-more state.
package me.jingbin.library;

import android.view.View;

public interface BaseLoadMore {
    int STATE_LOADING = 0;
    int STATE_COMPLETE = 1;
    int STATE_NO_MORE = 2;

    void setState(int state);

    View getLoadingMoreView();
}
