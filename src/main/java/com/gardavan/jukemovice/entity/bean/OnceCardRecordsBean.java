/*
 * Wraps only the usage record list, which Gson reads from the list key into recordsList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.OnceCardRecordsInfo;

import java.util.List;

/**
 * 次卡使用记录
 */

public class OnceCardRecordsBean {

    @SerializedName(value = "list")
    public List<OnceCardRecordsInfo> recordsList;
}
