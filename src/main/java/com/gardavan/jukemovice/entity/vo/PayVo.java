package com.gardavan.jukemovice.entity.vo;

public class PayVo {

    /**
     * order_id : ca7032ae7420e726b62b06d175fac73b
     * use_coupon : 0
     * compensatio_way:0,
     * pay_type : wxpay
     * pay_source:app
     */
    public String order_id;
    public String token;
    /**
     * 优惠卷ID
     */
    public String use_coupon;
    public String pay_type;
    /**
     * 场次 ID 购卡性赠送或者地推活动的将此参数为空字符串
     */
    public String times_card_id;
    /**
     * 电影院 ID 购卡性赠送或者地推活动的将此参数为空字符串
     */
    public String cinema_id;

    public int group_id = 2;
    /**
     * pay_source defaults to android while the sample shows app; pay_way carries app instead.
     */
    public String pay_source = "android";
    public String compensatio_way;
    public String pay_way = "app";
}
