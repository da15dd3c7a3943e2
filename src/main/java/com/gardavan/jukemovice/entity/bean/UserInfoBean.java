/*
 * Pairs a UserInfo with two int card counts.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.UserInfo;

/**
 * 用户信息
 */

public class UserInfoBean {

    public UserInfo userInfo;

    public int times_card_count;
    public int times_card_invalid_count;
}
