/*
 * Plain holder of a token, lock key and order key, all null until set.
 */
package com.gardavan.jukemovice.entity.vo;

public class UnLockVo {

    /**
     * order_id : 14e89e82ada2d73fd0fa8f975df67d79
     */

    public String token;
    public String lock_seat_apply_key;
    public String order_id;
    public int group_id = 2;
}
