package com.gardavan.jukemovice.entity.info;

public class GoodsOrderInfo {

    public double price;
    /**
     * 是否退货 1能退货，0不能退货
     */
    public int is_return;
    /**
     * Status and pay codes are ints while number stays text; parse number before arithmetic.
     */
    public String orderform_id;
    /**
     * 取餐状态 0未取餐，1已取餐
     */
    public int d_status;
    /**
     * 支付方式 1微信支付宝等，2影票钱包余额
     */
    public int pay_type;
    public String cover;
    public String name;
    public String cinema_name;
    /**
     * 商品详情数量，计算的
     */
    public String number;
    /**
     * 1待使用 2已使用 3已过期 4已作废
     */
    public int order_status;
    public long create_time;



}
