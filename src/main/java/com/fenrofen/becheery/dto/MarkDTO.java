/*
 * Holds two point balances, available and frozen, as ints returned unchanged by their getters.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class MarkDTO extends BaseEntry {

    private int availablePoint;
    private int frozenPoint;

    public int getAvailablePoint() {
        return availablePoint;
    }

    public int getFrozenPoint() {
        return frozenPoint;
    }
}
