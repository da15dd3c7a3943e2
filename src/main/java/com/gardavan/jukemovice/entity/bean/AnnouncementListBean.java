/*
 * Announcement list. Announcement is a static nested class, so it can be built and serialized
 * without an outer instance.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表
 */
public class AnnouncementListBean implements Serializable {

    public List<Announcement> list;

    public  static class Announcement implements Serializable{
        public Integer id;
        public String title; //主题
        public String image; //封面图片
    }
}
