/*
 * Holds a single text string and nothing else.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 提示文字
 */

public class RemindTextBean {

    public String text;
}
