/*
 * Carries one public isVideo flag, given at construction.
 */
package com.gardavan.jukemovice.event;

public class HomeBtnEvent {

    public HomeBtnEvent(boolean isVideo) {
            this.isVideo = isVideo;
        }

    public boolean isVideo;

}
