/*
 * Plain holder of a movie key, token and paging; page and size both default to 0.
 */
package com.gardavan.jukemovice.entity.vo;

public class FilmInfoVo {


    /**
     * movie_id : 110270
     */

    public String movie_id;
    public String token;
    public int page;
    public int size;
    public int group_id = 2;
}
