package com.fenrofen.becheery.event;

/**
 * Posted when goods were added to or removed from the favourites.
 */
public class CollectEvent {
}
