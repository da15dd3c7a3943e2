/*
 * Holds a count with video entries that Gson reads from the data key, not from list.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.VideoInfo;

import java.util.List;

/**
 * 用户发布的视频列表
 */

public class UserVideoListBean  {

    public int count;
    @SerializedName("data")
    public List<VideoInfo> videoList;
}
