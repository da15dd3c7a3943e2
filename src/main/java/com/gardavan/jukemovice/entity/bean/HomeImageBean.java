package com.gardavan.jukemovice.entity.bean;

public class HomeImageBean {

     public String app_window_image; //首页广告图片地址
     public String url; //跳转链接地址
     /**
      * url_type and the IDs are strings here, while AdPageBean holds the same kinds of values as
      * ints.
      */
     public String url_type; //跳转类型
     public boolean is_url;
     public String news_id; //影视资讯id
     public String film_id; //电影id
     public String goods_id;// 卖品商品id
     public String card_image;// 权益图片地址
     public String good_category_id; //点映商品分类id
     public String mall_good_category_id; //商城商品分类id
     public boolean card_open; //是否开启权益送
}
