package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Blind-box payment request from the web page. type 0 pays a box order, type 1 a first draw.
 */
public class BoxPayDTO extends BaseEntry {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
