/*
 * Goods list bound from the JSON key "goods", plus two private double values.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.GoodsInfo;

import java.util.List;

public class GoodsListBean {

    @SerializedName("goods")
    public List<GoodsInfo> goodsList;
    private double pounDage;
    private double discount;
}
