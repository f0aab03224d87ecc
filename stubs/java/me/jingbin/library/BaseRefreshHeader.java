// Stand-in for ByRecyclerView (me.jingbin.library.BaseRefreshHeader): the pull-to-refresh header that a ByRecyclerView shows
// as its first row (full width, wrap content); the header sets its own visible height as it is pulled.
package me.jingbin.library;

import android.view.View;

public interface BaseRefreshHeader {
    /** The list was pulled down (delta > 0) or pushed back up (delta < 0) by delta pixels. */
    void onMove(float delta);

    /** The finger was lifted: true if it was pulled far enough and now shows it is refreshing, else it hides itself. */
    boolean releaseAction();

    /** The refresh ended: hide. */
    void refreshComplete();

    View getHeaderView();

    /** The height now shown, 0 when hidden. */
    int getVisibleHeight();
}
