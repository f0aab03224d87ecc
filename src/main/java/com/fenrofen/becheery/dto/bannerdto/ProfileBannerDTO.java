package com.fenrofen.becheery.dto.bannerdto;

/**
 * Banner of the profile page.
 */
public class ProfileBannerDTO extends BannerDTO {
}
