/*
 * Nests the phone string one level down inside result.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 客服电话
 */

public class ServicePhoneBean {

    public Result result;

    public class Result {

        public String phone;
    }
}
