/*
 * Friend list. Gson reads the JSON key "list" into friendList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.FriendInfo;

import java.util.List;

/**
 * 我的朋友
 */
public class FriendBean {

    @SerializedName("list")
    public List<FriendInfo> friendList;
}
