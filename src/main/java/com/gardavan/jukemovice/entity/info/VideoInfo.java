/*
 * Holds one video as Gson parses it: author, path, address taken from addr, counts as strings,
 * location, status, and like and follow flags, plus a gift ranking and local display flags.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;

import java.util.List;

public class VideoInfo {

    public String id;
    public String user_id;
    public String video_user_id;
    public long created_time;
    public String path;
    @SerializedName("addr")
    public String address;
    public String title;
    public String share_counts;
    public String like_counts;
    public String comment_counts;
    public String nickname;
    /**
     * Starts as an empty string rather than null, and upload_type starts as "2", when the JSON
     * lacks these keys. An explicit JSON null still overwrites them.
     */
    public String avatar = "";
    public int status;
    public String lng;
    public String lat;
    public String upload_type = "2";
    public boolean is_like;
    public boolean is_follow;

    public List<GiftRankBean.GiftRankInfo> giftRankList;

    /**
     * 是否可见
     */
    public boolean isVisible = true;

    public boolean isDeleteIv = false;
    public String create_time_text;

}
