package com.fenrofen.becheery.event;

/**
 * Posted when the stored profile banners changed.
 */
public class ProfileBannerRefreshEvent {
}
