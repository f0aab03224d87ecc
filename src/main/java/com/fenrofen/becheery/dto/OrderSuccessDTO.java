/*
 * Read-only wrapper around a single GoodsDTO list, exposed through one getter.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class OrderSuccessDTO extends BaseEntry {


    private List<GoodsDTO> goodsDtoList;

    public List<GoodsDTO> getGoodsDtoList() {
        return goodsDtoList;
    }

}
