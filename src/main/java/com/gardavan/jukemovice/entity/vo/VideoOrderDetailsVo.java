/*
 * Plain holder of a token and one order key, both null until set.
 */
package com.gardavan.jukemovice.entity.vo;

public class VideoOrderDetailsVo {

    /**
     * order_id : 8181695ad980f907fef8e79f8fde091b
     */

    public String token;
    public String order_id;
    public int group_id = 2;
}
