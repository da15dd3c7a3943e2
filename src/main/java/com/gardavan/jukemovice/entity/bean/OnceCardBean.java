/*
 * Pairs a count, kept as text, with the card entries that Gson reads from the list key.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;

import java.util.List;

/**
 * 我的次卡
 */

public class OnceCardBean  {


    public String count;

    @SerializedName(value = "list")
    public List<OnceCardInfo> cardList;

}
