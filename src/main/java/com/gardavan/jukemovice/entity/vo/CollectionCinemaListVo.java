/*
 * Plain holder of a token plus a location whose coordinates default to 0.0.
 */
package com.gardavan.jukemovice.entity.vo;

public class CollectionCinemaListVo {

    /**
     * lat : 0
     * lng : 0
     */

    public String token;
    public double lat;
    public double lng;
    public int group_id = 2;
}
