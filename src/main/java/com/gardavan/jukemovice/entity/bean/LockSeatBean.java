/*
 * Keeps an order id, a seat-lock key and the expiry as text; it is Serializable, so standard Java
 * serialization can write it.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;

/**
 * 锁定座位返回
 */

public class LockSeatBean implements Serializable {

    public String order_id;
    public String lock_seat_apply_key;//锁座申请key
    public String expire_time;

}
