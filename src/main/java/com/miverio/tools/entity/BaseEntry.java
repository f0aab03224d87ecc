package com.miverio.tools.entity;

import java.io.Serializable;

/**
 * Common supertype of the response beans; serializable so they travel in intents and files.
 */
public class BaseEntry implements Serializable {
}
