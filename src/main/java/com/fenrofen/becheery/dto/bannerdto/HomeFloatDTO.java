package com.fenrofen.becheery.dto.bannerdto;

/**
 * Floating window of the home page.
 */
public class HomeFloatDTO extends BannerDTO {
}
