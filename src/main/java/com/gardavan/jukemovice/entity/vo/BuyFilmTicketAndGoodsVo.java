/*
 * Plain holder for a ticket-plus-goods purchase; all fields are public and unchecked, and strings
 * left unset stay null.
 */
package com.gardavan.jukemovice.entity.vo;

public class BuyFilmTicketAndGoodsVo {

    /**
     * fare_policy_id : B8A07472932F0B53A88BA5025D60A93F
     * seat_id : 8#8,8#9
     * remark :
     * pick_status : 0
     */

    public String token;
    public String cinema_id;
    public String coupon_id;
    public String distribution_time;
    public String fare_policy_id;
    public String film_id;
    /**
     * May list several seats separated by commas, as in the sample above.
     */
    public String seat_id;
    public String rushbuy_id; //秒杀ID
    public String remark;
    public String pick_status; //接货方式 1自提 0 外送
    public String goods_info; //商品信息
    public int group_id = 2;
}
