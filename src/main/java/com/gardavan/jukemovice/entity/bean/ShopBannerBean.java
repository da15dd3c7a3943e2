/*
 * Holds a list of banner entries, each an int id and an image.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

public class ShopBannerBean {
    public List<BannerInfo> list;

    public class BannerInfo{
        public int id;
        public String image;
    }

}
