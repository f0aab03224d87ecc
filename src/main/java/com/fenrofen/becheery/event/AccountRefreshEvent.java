package com.fenrofen.becheery.event;

/**
 * Posted when the user's account data changed and screens showing it should reload.
 */
public class AccountRefreshEvent {
}
