/*
 * Carries the count as a String, not an int, given at construction.
 */
package com.gardavan.jukemovice.event;

/**
 * 失效一次卡数量
 */
public class InvalidationOnceCardCountEvent {
    public InvalidationOnceCardCountEvent(String count) {
        this.count = count;
    }

    public String count;
}
