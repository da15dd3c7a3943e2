/*
 * Plain holder of a cinema, city code and show key; cinema_id is an int, so unset it reads 0.
 */
package com.gardavan.jukemovice.entity.vo;

public class CinemaAllFilmVo {

    /**
     * cinema_id : 501880
     * city_code : 3301
     * show_id : c00R9d9rfRN5pZYX6U/Ezw==
     */

    public int cinema_id;
    public String city_code;
    public String show_id;
    public int group_id = 2;
}
