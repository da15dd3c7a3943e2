/*
 * Holds one reply to a video comment: ids, the reply target's name, like count and flag, author
 * details, content and time.
 */
package com.gardavan.jukemovice.entity.info;

public class VideoReplyInfo {

        /**
         * rid stays "0" when the JSON has no rid.
         */
        public String rid = "0";
        public String user_id;
        public String to_user_name;
        public String like_counts;
        public boolean is_like;
        public String avatar;
        public String reply_id;
        public String nickname;
        public String content;
        public String sid;
        public long created_time;

}
