/*
 * Plain holder of paged list filters; page defaults to 0, size to 10, and is_confirmed to 0
 * despite the sample's 1.
 */
package com.gardavan.jukemovice.entity.vo;

public class DeliverListVo {

    /**
     * cinema_id :
     * token :
     * is_confirmed : 1
     * page :
     * size :
     */

    public String cinema_id;
    public String token;
    public int is_confirmed;
    public int group_id = 2;
    public int page = 0;
    public int size = 10;
}
