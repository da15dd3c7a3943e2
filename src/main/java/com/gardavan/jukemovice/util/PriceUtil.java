/*
 * Formats and rounds yuan prices to two decimals, and derives member prices from a discount where
 * 10 means full price.
 */
package com.gardavan.jukemovice.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格工具类（单位：元）
 */
public class PriceUtil {

    /**
     * 保留两位小数的价格文字
     */
    public static String toPriceString(double price) {
        // Always shows two decimals, so 5 gives "5.00".
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 四舍五入到两位小数的价格
     */
    public static double toPriceDouble(double price) {
        // BigDecimal.valueOf starts from the double's shortest text, so 2.345 rounds half up to
        // 2.35.
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 会员价：原价按折扣（10 为不打折）计算
     */
    public static double getVipPriceDouble(double price, double discount) {
        // For example, price 40 at discount 8.5 gives 40 * 8.5 / 10 = 34.0.
        return toPriceDouble(price * discount / 10);
    }

    public static String getVipPriceString(double price, double discount) {
        return toPriceString(getVipPriceDouble(price, discount));
    }
}
