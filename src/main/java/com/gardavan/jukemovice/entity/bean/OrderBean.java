package com.gardavan.jukemovice.entity.bean;

public class OrderBean {

    /**
     * Gson reads a JSON array here, and the field is null when orderform is absent.
     */
    public String[] orderform;

    /**
     * The pay deadline in epoch seconds, handed on to PayActivity as the lock answer's is.
     */
    public String expire_time;

}
