package com.fenrofen.becheery.event;

/**
 * Posted when the home tab was tapped twice in quick succession.
 */
public class BackTopEvent {
}
