/*
 * Plain holder of token, city and location with paging; defaults are page 0, size 100, coordinates
 * 0.0.
 */
package com.gardavan.jukemovice.entity.vo;

public class WannaSeeMoviceVo {

    /**
     * city_code : 110000
     * page :
     * size :
     * lat : 0
     * lng : 0
     */

    public String token;
    public String city_code;
    public int page = 0;
    public int size = 100;
    public double lat;
    public double lng;
    public int group_id = 2;
    public String city_id;
}
