/*
 * Gift ranking entries, each with a user ID, avatar, nickname and a score count held as a string.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 * 礼物排行
 */
public class GiftRankBean {

    public List<GiftRankInfo> list;

    public  class GiftRankInfo {
        public String user_id;//用户ID
        public String avatar; //头像
        public String nickname; //昵称

        public String score_count;
    }
}
