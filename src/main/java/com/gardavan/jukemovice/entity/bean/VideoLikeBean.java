/*
 * Holds a like flag and a like count kept as text.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 视频点赞数据
 */

public class VideoLikeBean {

    public boolean is_like;
    public String like_counts;


}
