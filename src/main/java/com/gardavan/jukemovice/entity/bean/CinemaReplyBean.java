/*
 * Cinema review list, which Gson reads from the key "message_list" into cinemaReplyList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取影城点评列表
 */
public class CinemaReplyBean {

    @SerializedName("message_list")
    public List<CinemaReplyInfo> cinemaReplyList;

    public  class CinemaReplyInfo{

        public int type;
        public String avatar;
        public String reply_id;
        public String content;
        public String nickname;
        public String sid;
        public int status;
        /**
         * created_time and mid are longs, so values beyond the int range are kept without
         * overflow.
         */
        public long created_time;
        public long mid;
    }
}
