/*
 * Gift list. Gson maps the JSON key "list" onto giftList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.GiftInfo;

import java.util.List;

/**
 * 礼物列表
 */
public class GiftInfoBean {

    @SerializedName("list")
    public List<GiftInfo> giftList;
}
