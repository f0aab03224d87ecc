package com.fenrofen.becheery.event;

/**
 * Posted with the category the category page should select.
 */
public class CategoryIdEvent {
    private final int id;

    public CategoryIdEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
