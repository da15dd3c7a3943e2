/*
 * Holds a count, a comment, and a Balance whose remain and score are both strings.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 购买跳转信息
 */

public class PayOnlineInfo {

    public int reply_msg_num;
    public String comment;
    public Balance balance;

    public class Balance {
        public String remain;
        public String score;
    }
}
