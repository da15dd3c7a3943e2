/*
 * Holds one boolean flag, which stays false when nothing assigns it.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 返回是否可用
 */

public class IsOkBean {

    public boolean is_ok;

}
