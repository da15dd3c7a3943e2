package com.gardavan.jukemovice.entity.bean;

public class OrderBean {

    /**
     * Gson reads a JSON array here, and the field is null when orderform is absent.
     */
    public String[] orderform;

}
