/*
 * Keeps only the resultStatus entry of the given result map; a missing key leaves it null.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus 为 "9000" 表示支付成功
 */
public class AliPayResultBean {

    private String resultStatus;

    public AliPayResultBean(Map<String, String> result) {
        resultStatus = result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
