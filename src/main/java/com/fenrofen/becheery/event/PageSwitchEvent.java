package com.fenrofen.becheery.event;

/**
 * Posted to switch the main page to a tab (0 to 3); index -1 opens the category tab at
 * categoryId.
 */
public class PageSwitchEvent {
    private final int index;
    private final int categoryId;

    public PageSwitchEvent(int index) {
        this(index, -1);
    }

    public PageSwitchEvent(int index, int categoryId) {
        this.index = index;
        this.categoryId = categoryId;
    }

    public int getIndex() {
        return index;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
