/*
 * Carries one public flag, given at construction.
 */
package com.gardavan.jukemovice.event;

public class FansCountsEvent {

    public FansCountsEvent( boolean isFansChange) {
        this.isFansChange = isFansChange;
    }

    public boolean isFansChange;

}
