/*
 * Ticket order details. Several fields are renamed by SerializedName, so the JSON keys poster,
 * show_time_ux, show_name, seats and price differ from the Java field names.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取影票订单详情
 */
public class FilmTicketOrderDetailsBean {

    @SerializedName("poster")
    public String cover;
    public String pay_way_text; //支付方式
    public String order_status_text; //支付状态
    public String close_time;
    public int order_status; //支付状态码
    public String show_time;
    @SerializedName("show_time_ux")
    public long start_time; //开始时间戳
    public String pay_type_text; //支付类型
    public String cinema_name;//影院名称
    public String ticket_flag; //放映标识
    public String hall;//放影厅
    @SerializedName("show_name")
    public String movie_name; //电影名称
    @SerializedName("seats")
    public List<String> seatList;//座位表
    /**
     * The JSON "price" lands in true_price as a double, while price_str is a separate text field,
     * so keep the two apart.
     */
    @SerializedName("price")
    public double true_price; //实际支付
    public String order_sn; //订单号
    public String price_str; //真实价格
    public double coupon_price; //优惠券抵扣金额
    /**
     * order_id and order_sn are separate fields in the response.
     */
    public String order_id; //订单号
    public String created_time; //下单时间
    public String expire_time;//过期时间
}
