/*
 * Message count response: a boolean result plus the count held as a string.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 获取信息总条数
 */
public class InfoBean {

    public boolean result;
    public String info; //信息条数
}
