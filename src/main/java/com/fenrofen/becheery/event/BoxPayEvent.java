package com.fenrofen.becheery.event;

import com.fenrofen.becheery.dto.BoxPayDTO;

/**
 * Posted when the web page asks to pay for a blind box.
 */
public class BoxPayEvent {
    private final BoxPayDTO boxPayDTO;

    public BoxPayEvent(BoxPayDTO boxPayDTO) {
        this.boxPayDTO = boxPayDTO;
    }

    public BoxPayDTO getBoxPayDTO() {
        return boxPayDTO;
    }
}
