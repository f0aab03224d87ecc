package com.fenrofen.becheery.event;

/**
 * Posted when the N-yuan cart changed and its summary should reload.
 */
public class NyuanRefreshEvent {
}
