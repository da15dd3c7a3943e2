/*
 * Plain holder of profile fields to change; every field is public and mutable, with no checks.
 */
package com.gardavan.jukemovice.entity.vo;

public class ChangeUserInfoVo {

    /**
     * name : abc
     * desc : 这是我的简介
     * gender : 1
     * birth_day : 2017-01-01
     */

    public String name;
    public String desc;
    public String gender;
    public String token;
    public String birth_day;
    public String nickname;
    /**
     * province and city start as empty strings rather than null, unlike the other text fields.
     */
    public String province = "";
    public String city = "";
    public int group_id = 2;
    public int last_cinema_id;
}
