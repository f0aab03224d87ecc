package com.fenrofen.becheery.event;

/**
 * Posted with the tab selected in the floating tab bar of the home page.
 */
public class FloatTabRefreshEvent {
    private final int selectIndex;

    public FloatTabRefreshEvent(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
