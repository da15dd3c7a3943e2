/*
 * Works out which pickup ways every goods item in a selection supports.
 */
package com.gardavan.jukemovice.util;

import com.gardavan.jukemovice.entity.info.GoodsInfo;

import java.util.List;

/**
 * 卖品工具类
 */
public class GoodsUtil {

    /**
     * 所选卖品都支持的取货方式：0 自取，1 送到座位，2 快递配送
     */
    public static boolean[] getGoodsService(List<GoodsInfo> goodsInfoList) {
        // Self-pickup is never turned off, and an empty list leaves all three ways true.
        boolean[] services = {true, true, true};
        for (GoodsInfo goodsInfo : goodsInfoList) {
            // ANDing means one item without delivery turns that way off for the whole selection.
            services[1] &= goodsInfo.isDistribution;
            services[2] &= goodsInfo.isCourier;
        }
        return services;
    }
}
