// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a View drawn behind the titles of a CommonNavigator,
// as wide as the whole strip, that marks the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** The titles' bounds in the strip, in page order; given again after each layout. */
    void onPositionDataProvide(List<Rect> titleBounds);

    /** The pager shows page position shifted by positionOffset (0..1) towards the next one. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
