package com.fenrofen.becheery.dto;

/**
 * A picture or video of a review: its url and its type (1 picture, 2 video, 3 and 4 the empty
 * picture and video cells of the grid).
 */
public class MediaDTO {
    private String path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
