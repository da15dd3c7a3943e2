/*
 * Carries the count as a String, not an int, given at construction.
 */
package com.gardavan.jukemovice.event;

/**
 * 有效一次卡数量
 */
public class OnceCardCountEvent {
    public OnceCardCountEvent(String count) {
        this.count = count;
    }

    public String count;
}
