/*
 * Ticket order list for the order centre. Gson binds the JSON key "list" to filmTicketInfoList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.FilmTicketInfo;

import java.util.List;

/**
 * 订单中心影票订单列表
 */
public class FilmTicketListBean {
    @SerializedName("list")
    public List<FilmTicketInfo> filmTicketInfoList;
}
