package com.fenrofen.becheery.event;

/**
 * Posted when an address was added, edited, deleted or made the default.
 */
public class AddressRefreshEvent {
}
