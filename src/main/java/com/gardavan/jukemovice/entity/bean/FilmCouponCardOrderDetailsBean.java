package com.gardavan.jukemovice.entity.bean;

public class FilmCouponCardOrderDetailsBean {

    public String id; //商品ID（优惠券ID）
    public String user_id; //用户ID
    public String order_sn; //流水号
    public int num;  //数量
    public int order_status;  //订单状态
    public String expire_time; //过期时间
    public long pay_time;
    public String remark; //备注
    public String use_explain; //使用说明
    public int order_type;  //订单类型
    public String order_status_text; //订单状态文本
    public String price; //价格
    public int pay_type;//支付方式
    /**
     * Either array stays null when its key is missing, and a missing key is not the same as an
     * empty array.
     */
    public String[] allow_cinema;   //允许影城
    public String[] forbid_cinema;  //禁止影城



}
