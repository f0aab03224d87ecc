package com.fenrofen.becheery.event;

/**
 * Posted to clear the text of the search field.
 */
public class EtRemoveEvent {
}
