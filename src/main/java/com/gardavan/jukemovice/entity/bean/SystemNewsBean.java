/*
 * Gson reads the list key into SystemNewsInfo entries. A separate url string sits beside them, and
 * each entry's creation time arrives as text.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系统消息列表
 */

public class SystemNewsBean {

    @SerializedName(value = "list")
    public List<SystemNewsInfo> systemNewsList;
    public String url;

    public class SystemNewsInfo{

        public String id;
        public String title;
        public int theme;
        public String content;
        public String created_time;
    }
}
