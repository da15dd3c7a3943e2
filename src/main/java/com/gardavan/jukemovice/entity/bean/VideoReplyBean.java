/*
 * Wraps only the reply entries, which Gson reads from the list key.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;

import java.util.List;

/**
 * 视频回复
 */

public class VideoReplyBean {

    @SerializedName("list")
    public List<VideoReplyInfo> videoReplyList;

}
