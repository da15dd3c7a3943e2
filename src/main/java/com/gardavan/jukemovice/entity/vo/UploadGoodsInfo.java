/*
 * One goods line of key, group key and count; Serializable, and built only through its
 * three-argument constructor.
 */
package com.gardavan.jukemovice.entity.vo;

import java.io.Serializable;

public class UploadGoodsInfo implements Serializable {
    /**
     * id : aaa
     * goods_group_id : 3
     * number : 1
     */

    public String id;
    public String goods_group_id;
    /**
     * The 0 initializer is always replaced by the constructor argument.
     */
    public int number = 0;

    public UploadGoodsInfo(String id, String goods_group_id, int number) {
        this.id = id;
        this.goods_group_id = goods_group_id;
        this.number = number;
    }
}
