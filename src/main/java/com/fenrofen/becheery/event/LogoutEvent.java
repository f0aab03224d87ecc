package com.fenrofen.becheery.event;

/**
 * Posted after the user logged out.
 */
public class LogoutEvent {
}
