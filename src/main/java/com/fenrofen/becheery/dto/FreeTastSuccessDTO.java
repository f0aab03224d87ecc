/*
 * Wraps one list of FreeTastHomeDTO.TryGoodsListDtoListDto items and returns that same list object
 * from its only getter.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class FreeTastSuccessDTO extends BaseEntry {

    private List<FreeTastHomeDTO.TryGoodsListDtoListDto> tryGoodsListDtoList;

    public List<FreeTastHomeDTO.TryGoodsListDtoListDto> getTryGoodsListDtoList() {
        return tryGoodsListDtoList;
    }
}
