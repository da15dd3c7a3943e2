/*
 * Carries one public flag, given at construction.
 */
package com.gardavan.jukemovice.event;

public class FollowCountsEvent {

    public FollowCountsEvent(boolean isFollowChange) {
        this.isFollowChange = isFollowChange;
    }

    public boolean isFollowChange;
}
