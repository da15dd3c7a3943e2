/*
 * Plain holder of sign-up details; lat, lng and last_cinema_id start at 0, and text fields at
 * null.
 */
package com.gardavan.jukemovice.entity.vo;

public class RegisterVo {

    /**
     * code : 3660
     * gender : 1
     * lat : 0
     * lng : 0
     * birth_day : 1990-01-01
     */

    public String mobile;
    public String code;
    public int last_cinema_id;
    public String password;
    public String referee_number;
    public String gender;
    public double lat = 0;
    public double lng = 0;
    public int group_id = 2;
    public String birth_day;
    public String nickname;
}
