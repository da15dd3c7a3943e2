/*
 * Wraps only the order list, which Gson reads from the list key into preferredOrderList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;

import java.util.List;

/**
 * 周边订单列表
 */

public class PreferredOrderListBean {

    @SerializedName(value = "list")
    public List<PreferredOrderInfo> preferredOrderList;

}
