package com.gardavan.jukemovice.entity.vo;

public class InvestVo {

    /**
     * money : 1
     * type : wx
     * is_card : 1
     * pass : 233
     * send_code : asdfasdf
     */

    public String token;
    public String money;
    public String type;
    /**
     * is_card is the string "0" by default, not an int, so callers set "1" as text.
     */
    public String is_card = "0";
    public String pass; //商家取券码
    public String send_code;//商家取券码二维码
    public String code; //支付 WEB专用
    public int group_id = 2;
}
