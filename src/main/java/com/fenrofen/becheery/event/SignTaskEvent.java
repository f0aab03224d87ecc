package com.fenrofen.becheery.event;

/**
 * Posted when a browsing task of the sign-in page ends; finish tells whether it was completed.
 */
public class SignTaskEvent {
    private final boolean finish;

    public SignTaskEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
