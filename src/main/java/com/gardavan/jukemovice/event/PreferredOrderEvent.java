package com.gardavan.jukemovice.event;

/**
 * 优惠卷操作
 */
public class PreferredOrderEvent {
}
