package com.fenrofen.becheery.event;

/**
 * Posted when the free-trial pages should reload.
 */
public class FreeTastRefreshEvent {
}
