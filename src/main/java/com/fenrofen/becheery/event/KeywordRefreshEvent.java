package com.fenrofen.becheery.event;

/**
 * Posted when the default search keyword changed.
 */
public class KeywordRefreshEvent {
}
