/*
 * Holds two ints, pounDage and discount, with goods entries that Gson reads from the goods key.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.RecGoodsInfo;

import java.util.List;

/**
 * 推荐的零食信息
 */

public class RecGoodsBean {

    public int pounDage;
    public int discount;
    @SerializedName(value = "goods")
    public List<RecGoodsInfo> goodsList;
}
