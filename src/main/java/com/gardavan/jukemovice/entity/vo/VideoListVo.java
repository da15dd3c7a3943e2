/*
 * Plain holder of a token and paging, with size taken from LOAD_VIDEO_SIZE.
 */
package com.gardavan.jukemovice.entity.vo;

public class VideoListVo {

    /**
     * page : 1
     * size : 30
     */

    public static final int LOAD_VIDEO_SIZE = 30;

    public String token;
    public int page;
    public int group_id = 2;
    public int size = LOAD_VIDEO_SIZE;
}
