package com.fenrofen.becheery.event;

/**
 * Posted to make the home page reload.
 */
public class HomeRefreshEvent {
}
