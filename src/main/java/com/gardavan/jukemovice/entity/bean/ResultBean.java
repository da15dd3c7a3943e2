/*
 * Generic envelope: a code of 0 means success, the message defaults to empty, and content carries
 * the payload of type T.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 网络请求中接口返回结果
 */
public class ResultBean<T> {

    public int code = 0;
    public String message = "";
    public T content;


    public boolean isSuccessful() {
        return code == 0 ? true : false;
    }
}
