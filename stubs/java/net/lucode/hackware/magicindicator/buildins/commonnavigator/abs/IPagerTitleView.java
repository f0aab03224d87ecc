// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title; CommonNavigator adds it as a View and tells
// it when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
