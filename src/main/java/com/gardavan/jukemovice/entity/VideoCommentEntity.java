/*
 * Wraps either a top-level comment or a second-level reply as one row for a multi-type adapter
 * from the BaseRecyclerViewAdapterHelper library, which reads getItemType to pick the row layout.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.VideoCommentInfo;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;

public class VideoCommentEntity implements MultiItemEntity {

    /**
     * These are the only item type values defined here: pass 0 for a top-level comment row and 1
     * for a second-level reply row.
     */
    public static final int comment_top = 0;//顶级回复列表
    public static final int comment_second = 1;//次级回复列表

    /**
     * Set only in the constructor and never changed afterwards, so a row keeps its type for its
     * whole lifetime.
     */
    private int itemType;
    private String sid;
    private VideoCommentInfo videoCommentInfo;
    private VideoReplyInfo videoReplyInfo;

    /**
     * Stores both info objects exactly as given, with no check against itemType, so either one may
     * be null.
     */
    public VideoCommentEntity(int itemType, VideoCommentInfo videoCommentInfo, VideoReplyInfo videoReplyInfo, String sid) {
        this.itemType = itemType;
        this.videoCommentInfo = videoCommentInfo;
        this.videoReplyInfo = videoReplyInfo;
        this.sid = sid;
    }


    @Override
    public int getItemType() {
        return itemType;
    }


    public VideoCommentInfo getVideoCommentInfo() {
        return videoCommentInfo;
    }

    public void setVideoCommentInfo(VideoCommentInfo videoCommentInfo) {
        this.videoCommentInfo = videoCommentInfo;
    }

    public VideoReplyInfo getVideoReplyInfo() {
        return videoReplyInfo;
    }

    public void setVideoReplyInfo(VideoReplyInfo videoReplyInfo) {
        this.videoReplyInfo = videoReplyInfo;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
