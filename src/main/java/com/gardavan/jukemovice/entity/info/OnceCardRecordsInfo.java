/*
 * Records one use of a card: card id, cinema, film, the kind of deduction, counts per session
 * type, a price difference and the creation time.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

public class OnceCardRecordsInfo {

    public String id;
    /**
     * 次卡ID
     */
    public String times_card_id;
    /**
     * 影城ID
     */
    public String cinema;
    /**
     * 影片ID
     */
    public String film;
    /**
     * 默认是1，则扣的是普通限制，值为2则要看3D限制有没有，有的话扣
     * 3D限制，若没有则要查看普通限制扣
     */
    public int num;
    /**
     * 普通场次，默认扣这个
     */
    public int general_num;

    /**
     * Unlike 3d_num, special_num keeps its JSON name with no annotation.
     */
    public int special_num;

    /**
     * 3D场次
     */
    @SerializedName("3d_num")
    public int three_num;

    /**
     * 标准差价
     */
    public String difference_price;

    /**
     * 最高和最低
     */
    public String total_num;

    public long created_time;

    public String movie;


}
