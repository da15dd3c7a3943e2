/*
 * Gift card list bound from the key "list". money and num are strings, so parse them before
 * arithmetic. start_time and end_time bound the card's usable period.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 礼品卡列表
 */
public class GiftCardBean {

    @SerializedName("list")
    public List<GiftCardInfo> giftCardInfoList;

    public class GiftCardInfo {

        public String id;
        public String money; //金额
        public String num; //数量
        public String from_user_id; //赠送方ID
        public long start_time;//使用开始时间
        public long end_time;//使用结束时间
        public long created_time;//创建时间

    }
}
