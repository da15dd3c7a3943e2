/*
 * The outer class holds no fields. Slider is a non-static inner class, so creating one needs an
 * enclosing AdSlidersBean instance.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 图片广告位APi
 */
public class AdSlidersBean {

    public class Slider {
        public int id;
        public int type;
        public String url;
        public String image;
        public String title;
        public String android_route;
        public int status;
        public int created_time;
        public int updata_time;
    }
}
