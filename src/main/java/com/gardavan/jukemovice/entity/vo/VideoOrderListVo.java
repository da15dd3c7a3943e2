/*
 * Plain holder of a token and paging, defaulting to page 0 and size 100.
 */
package com.gardavan.jukemovice.entity.vo;

public class VideoOrderListVo {

    /**
     * page : 1
     * size : 10
     */

    public String token;
    public int page = 0;
    public int size = 100;
    public int group_id = 2;
}
