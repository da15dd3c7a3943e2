/*
 * Plain holder of location, city and paging for a list; size defaults to 20.
 */
package com.gardavan.jukemovice.entity.vo;

public class FilmListVo {


    /**
     * lat : 0
     * lng : 0
     * city_code : 3301
     * page :
     */

    public Double lat;
    public Double lng;
    public String city_code;
    public String city_id;
    public int page;
    public int size = 20;
    public int group_id = 2;
}
