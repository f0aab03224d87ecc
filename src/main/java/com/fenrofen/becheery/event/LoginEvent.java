package com.fenrofen.becheery.event;

/**
 * Posted after the user logged in.
 */
public class LoginEvent {
}
