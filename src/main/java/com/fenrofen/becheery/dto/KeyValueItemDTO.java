/*
 * Carries one label/value row, with a description that is optional.
 */
package com.fenrofen.becheery.dto;

/**
 * One label/value row of a detail list, with an optional description.
 */
public class KeyValueItemDTO {
    private String key;
    private String value;
    /**
     * Stays null unless the three-argument constructor was used, so readers must allow for a
     * missing description.
     */
    private String description;

    public KeyValueItemDTO(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueItemDTO(String key, String value, String description) {
        this(key, value);
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
