package com.fenrofen.becheery.dto.bannerdto;

/**
 * Floating window of the free-trial home page.
 */
public class FreeTastFloatDTO extends BannerDTO {
}
