package com.fenrofen.becheery.dto.bannerdto;

/**
 * Banner of the free-trial home page.
 */
public class FreeTastBannerDTO extends BannerDTO {
}
