/*
 * Plain holder of location, city, show and date filters for a paged listing.
 */
package com.gardavan.jukemovice.entity.vo;

public class FilmAllPlayCinemaVo {

    /**
     * lat : 0
     * city_code : 3301
     * lng : 0
     * show_id : c00R9d9rfRN5pZYX6U/Ezw==
     */

    public double lat;
    public String city_code;
    public double lng;
    public String show_id;
    /**
     * Paging defaults to page 0 and size 100 unless callers override them.
     */
    public int page = 0;
    public String show_date;
    public String city;
    public String movie_number;
    public int group_id = 2;
    public int size = 100;
}
