/*
 * Goods order list. Gson binds the JSON key "list" to goodsOrderList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.GoodsOrderInfo;

import java.util.List;

/**
 * 获取商品订单列表
 */
public class GoodsOrderListBean {

    @SerializedName("list")
    public List<GoodsOrderInfo> goodsOrderList;
}
