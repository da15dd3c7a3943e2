/*
 * Gson reads the list key into billList. Each BillInfo entry carries a type code, an operate code,
 * a numeric creation time, and remark and balance text.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的账单列表
 */

public class MyBillListBean  {

    @SerializedName(value = "list")
    public List<BillInfo> billList;

    public class BillInfo {

      public String id ;

      public int type;//(0:全部 1:消费 2:退款 3:放映补偿)

      public int operate_type;//(0:消费 1:退款)

      public long created_time;

      public String remark;//备注

      public String balance;//余额

    }

}
