/*
 * Carries whether a video is hidden; the flag is fixed at construction.
 */
package com.gardavan.jukemovice.event;

public class VideoHiddenEvent {
    private boolean isHidden;

    public VideoHiddenEvent(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isHidden() {
        return isHidden;
    }
}
