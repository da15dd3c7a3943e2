/*
 * Holds a single url string and nothing else.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 返回链接地址
 */

public class UrlBean {


    public String url;
}
