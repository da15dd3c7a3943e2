/*
 * Holds a video comment and its replies, read from user_reply into VideoReplyInfo items, with a
 * page number that starts at 0.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCommentInfo {

    public String sid;
    public String avatar;
    public String nickname;
    public String content;
    /**
     * The like count is a string, so parse it before doing arithmetic.
     */
    public String like_counts;
    public boolean is_like;
    public long created_time;
    @SerializedName("user_reply")
    public List<VideoReplyInfo> videoReplyList;
    /**
     * 该dataObj第几页
     */
    public int page = 0;

}
