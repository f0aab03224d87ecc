package com.fenrofen.becheery.event;

/**
 * Posted when the stored profile icons changed.
 */
public class ProfileIconsRefreshEvent {
}
