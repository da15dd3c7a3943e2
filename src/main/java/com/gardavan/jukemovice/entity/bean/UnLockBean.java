/*
 * Holds one boolean, unlock, which is false unless set.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 解锁是否成功
 */

public class UnLockBean  {

    public boolean unlock;

}
