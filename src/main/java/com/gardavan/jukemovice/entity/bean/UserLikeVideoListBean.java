/*
 * Wraps only the video entries, which Gson reads from the list key into videoList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.VideoInfo;

import java.util.List;

/**
 * 用户喜欢的视频
 */

public class UserLikeVideoListBean {


    @SerializedName("list")
    public List<VideoInfo> videoList;
}
