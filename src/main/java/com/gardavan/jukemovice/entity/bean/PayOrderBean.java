/*
 * Holds the parameters needed to start a payment, an alternative content string, and the order and
 * coupon ids. toString renders every field as name='value' pairs.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 支付订单信息
 */

public class PayOrderBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public long timestamp;
    public String noncestr;
    /**
     * package is a Java keyword, so the JSON key package is mapped onto package1.
     */
    @SerializedName(value = "package")
    public String package1;
    public String sign;
    public String alipay_content;
    public String orderform_id;
    public String coupon_id;


    /**
     * Every value is wrapped in single quotes, the long timestamp included. Null fields print as
     * the text null, as in appid='null'.
     */
    @Override
    public String toString() {
        return "PayOrderBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", package1='" + package1 + '\'' +
                ", sign='" + sign + '\'' +
                ", alipay_content='" + alipay_content + '\'' +
                ", orderform_id='" + orderform_id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                '}';
    }
}
