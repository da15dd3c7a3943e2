/*
 * Plain holder of sid, rid, content and token, all null until set.
 */
package com.gardavan.jukemovice.entity.vo;

public class ReplyVo {

    /**
     * sid : 1
     * rid : 1
     * content : 1
     */

    public String sid;
    public String rid;
    public String content;
    public String token;
    public int group_id = 2;
}
