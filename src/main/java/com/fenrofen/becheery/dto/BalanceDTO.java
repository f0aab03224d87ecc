/*
 * Holds one record read-only: an unparsed time string, a description, a type code and an integer
 * point value.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * One balance record. type 0 is income, any other type spending.
 */
public class BalanceDTO extends BaseEntry {
    private String createTime;
    private String sourceDesc;
    private int type;
    private int point;

    public String getCreateTime() {
        return createTime;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public int getType() {
        return type;
    }

    public int getPoint() {
        return point;
    }
}
