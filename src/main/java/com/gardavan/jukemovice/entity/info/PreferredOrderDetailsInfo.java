/*
 * Holds one shop order's details: status and payment codes, consignee and address, order, tracking
 * and refund numbers, amounts as strings, long timestamps, and display texts for status and
 * payment.
 */
package com.gardavan.jukemovice.entity.info;

public class PreferredOrderDetailsInfo {


    /**
     * 1=>待支付,2=>已支付，待发货，3=>已发货，4=>已完成，5=>已取消，6=>申请退货，7=>申请退款，8=>退货中
     */
    public int order_status;

    /**
     * 支付方式，1=>微信支付，2=>钱包余额
     */
    public int pay_type;
    public long expire_time;
    public String user_id;
    public String id;
    public String consignee_name;
    public String mobile;
    public String address;
    public String order_no;
    public String tracking_number;//配货单号
    public String refund_no;
    public String true_price;//实际支付
    public long created_time;
    public long pay_time;
    public long refund_time;

    /**
     * 0为待发货，1为已发货
     */
    public int delivery_status;


    public int notify_fail_num;

    public String express_corp_name;

    /**
     * A text form sent next to order_status. Nothing here keeps the two in step.
     */
    public String order_status_text;

    public String pay_type_text;

    public int make_invoice;




}
