package com.fenrofen.becheery.event;

/**
 * Posted after a VIP membership was bought.
 */
public class VipOpenedEvent {
}
