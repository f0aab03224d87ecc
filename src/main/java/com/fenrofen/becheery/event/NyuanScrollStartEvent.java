package com.fenrofen.becheery.event;

/**
 * Posted when the N-yuan goods list starts scrolling.
 */
public class NyuanScrollStartEvent {
}
