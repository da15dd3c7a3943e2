package com.gardavan.jukemovice.entity.info;

/**
 * Codes such as card_level, status and card_type arrive as strings; compare them with "1", not 1.
 */
public class VipCardInfo {

    /**
     * id
     */
    public String id;

    /**
     * 卡号
     */
    public String card_number;

    /**
     * 影院别名logo
     */
    public String image;

    /**
     * 影院ID
     */
    public String cinema_id;

    /**
     * 用户id
     */
    public String user_id;

    /**
     * 顾客姓名
     */
    public String username;

    /**
     * 创建时间
     */
    public String create_time;

    /**
     * 手机号码
     */
    public String mobile;

    /**
     * 1:普通, 2:金牌, 3:白金, 4:钻石
     */
    public String card_level;

    /**
     * 影院别名
     */
    public String cinema_name;

    /**
     * 数字代表影院（STAR_CINEMA）OPEN_CINEMA
     */
    public String cinema_sn;

    /**
     * 0正常、1正在使用、2无效、3已退卡、4退卡中、5退次卡中、6退次卡完结
     */
    public String status;

    /**
     * 是否可充值
     */
    public String can_recharge;

    /**
     * 类型
     * 1 储值卡
     * 2 月卡
     * 3 次卡(计次)
     */
    public String card_type;

    /**
     * 余额
     */
    public double remain;

    /**
     * 积分
     */
    public String score;

    /**
     * 最低充值金额
     */
    public String min_add_money;

    /**
     * end_time is a long while create_time is text; remain is the only double, and the other
     * amounts are strings.
     */
    public long end_time;


}
