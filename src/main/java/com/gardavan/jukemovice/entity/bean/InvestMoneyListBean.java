/*
 * Holds a list of selectable amount entries, each with a value, an id, a sell price as text and
 * three boolean flags.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

public class InvestMoneyListBean {


    public List<InvestMoneyInfo> section;


    public class InvestMoneyInfo{
      public String value;
      public String id;
      public  boolean isSelect;
      public  boolean return_money;
      public  boolean send_coupon;
      public String sell_price;
    }
}
