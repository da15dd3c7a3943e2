/*
 * Plain holder of a token and a goods list.
 */
package com.gardavan.jukemovice.entity.vo;

import java.util.HashMap;
import java.util.List;

public class ShopSubmitOrderVo {

    /**
     * token :
     * goods : [{"sku_id":"1","num":"1","mall_id":"1"},{"num":"1111111"}]
     */

    public String token;
    /**
     * Each entry maps key names to Integer values; the list is null until assigned.
     */
    public List<HashMap<String,Integer>> goods;
    public int group_id = 2;
}
