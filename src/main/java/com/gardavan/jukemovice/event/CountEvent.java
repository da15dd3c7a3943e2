/*
 * Carries one int count, set in the constructor but public and still writable.
 */
package com.gardavan.jukemovice.event;

public class CountEvent {
    public CountEvent(int count) {
        this.count = count;
    }

    public int count;
}
