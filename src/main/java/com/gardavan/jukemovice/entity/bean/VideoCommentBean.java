/*
 * Wraps only the comment entries, which Gson reads from the list key.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.VideoCommentInfo;

import java.util.List;

/**
 * 视频评论列表
 */

public class VideoCommentBean {


    @SerializedName("list")
    public List<VideoCommentInfo> videoCommentList;
}
