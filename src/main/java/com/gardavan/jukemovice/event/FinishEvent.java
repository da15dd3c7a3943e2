package com.gardavan.jukemovice.event;

/**
 * 关闭activity事件
 */
public class FinishEvent {
}
