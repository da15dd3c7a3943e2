/*
 * Plain holder of a location and city code; lat and lng default to 0.0 when not set.
 */
package com.gardavan.jukemovice.entity.vo;

public class CinemaListVo {

    /**
     * lat : 0
     * city_code : 3301
     * lng : 0
     */

    public double lat;
    public String city_code;
    public double lng;
    public int group_id = 2;
}
