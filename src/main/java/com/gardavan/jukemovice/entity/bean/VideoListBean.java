/*
 * Wraps only video entries, which Gson reads from the list key into videoInfoList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.VideoInfo;

import java.util.List;

/**
 * 视频列表
 */

public class VideoListBean  {

    @SerializedName("list")
    public List<VideoInfo> videoInfoList;

}
