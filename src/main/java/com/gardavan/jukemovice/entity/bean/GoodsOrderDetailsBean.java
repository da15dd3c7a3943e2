package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *        获取产品订单详情
 */
public class GoodsOrderDetailsBean {

    /**
     * This GoodsInfo is the nested class below, not the shared info type of the same name.
     */
    @SerializedName("goods")
    public List<GoodsInfo> goodsList;
    public String cinema_name; //影城名称
    public String cinema_addr; //影城地址
    public String cinema_phone; //影城电话
    public double true_price; //总金额
    /**
     * price_str and remark are prebuilt strings, for example price X quantity. They are not
     * recomputed from goodsList.
     */
    public String price_str; //拼接商品价格和数量(商品价格X商品数量)
    public String remark; //商品名称和数量拼接(商品名称X商品数量)
    public String ticket_flag1; //取票标识
    public String ticket_flag2; //取票标识
    public String order_sn; //订单号
    public int order_status; //订单状态
    public long created_time; //创建时间
    public String ticket_code; //取票码
    public String sequenceId; //取票码编号

    public String qrcode; //取票图片二维码
    public String pick_status; //取货状态
    public int pay_type; //支付方式
    public String pay_type_str; //支付方式
    public double coupon_price;
    public String distribution_time ;
    /**
     * d_status is an int, while pick_status is a string.
     */
    public int d_status; //配送状态

    public class GoodsInfo {
        public String name;
        public String detail;//商品描述
        public String cover;//商品图片
        public String price;//商品价格
        public int number;//商品数量
        public int type;
    }
}
