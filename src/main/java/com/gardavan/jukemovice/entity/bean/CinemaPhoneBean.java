/*
 * Phone lookup result nested one level deep, so the number is read as result.phone.
 */
package com.gardavan.jukemovice.entity.bean;

public class CinemaPhoneBean {

    public PhoneInfo result;


    public class PhoneInfo{
        public String phone;
    }
}
