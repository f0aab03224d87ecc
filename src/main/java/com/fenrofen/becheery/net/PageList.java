package com.fenrofen.becheery.net;

import java.util.List;

/**
 * One page of a paged list: the items and the number of pages.
 */
public class PageList<T> {
    private List<T> list;
    private int pageCount;

    public List<T> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
