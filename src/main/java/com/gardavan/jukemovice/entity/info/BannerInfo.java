/*
 * Holds one banner entry filled by Gson from JSON. The annotated fields take snake_case keys such
 * as good_category_id, is_url and url_type, and the rest keep their JSON names.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

public class BannerInfo {

    public String picture;
    public String title;
    public String url;
    public String film_id;
    public String news_id;
    public String goods_id;


    @SerializedName("good_category_id")
    private String goodCategoryId;

    /**
     * Gson reads is_url as a JSON boolean into this field.
     */
    @SerializedName("is_url")
    public boolean isURL;

    /**
     * 跳转类型：0=》外部跳转，1=》内部跳转，2=》电影详情
     * 3=》影讯详情，4=》商品详情，5=》商品服务大分类，6=》自定义弹窗，
     * 7=》积分大转盘，8=》观影打卡，9=》积分商城，
     * 10=》我的卡券，11=》我是会员，12=》观影日志，
     * 13=》成长值列表，14=》优惠券列表，15=》抽奖页面，16=》我的门票，17=》视频上传
     */
    @SerializedName("url_type")
    public String urlType;

}
