/*
 * Models a coupon as Gson parses it. The goods key may hold a single object or an array, so it is
 * kept as a raw Object, and getGoodsList turns either shape into a list of GoodsInfo. Each goods
 * entry it returns gets this coupon's price written into it.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CouponInfo implements Serializable {

    public String id;
    public String user_id;
    public String icon;
    public String name;
    public String remark;
    public long start_time;
    public long end_time;
    public int type;// 1优惠券 2代金券
    public double price;
    public int buy;// 购买平台 1线下 2线上
    public int status;// 1未使用2已使用3已过期4已作废

    public boolean open_special_hall;
    public String special_explain;

    /**
     * Starts at 0.0 and keeps that value when the JSON omits limit_money.
     */
    @SerializedName("limit_money")
    public double limitMoney = 0.0;


    /**
     * Left untyped because Gson turns a JSON object here into a LinkedTreeMap and a JSON array
     * into an ArrayList. Read it through getGoodsList.
     */
    @SerializedName("goods")
    public Object goodsList;

    /**
     * Builds a new list on each call by writing goodsList back to JSON and parsing that as
     * GoodsInfo. Null or any other type gives an empty list, and entries whose name is null are
     * dropped. For example, an object with a name and id 5 on a coupon priced 10 gives one
     * GoodsInfo whose price is 10.
     */
    public List<GoodsInfo> getGoodsList() {

        List<GoodsInfo> list = new ArrayList<>();
        if (goodsList != null && goodsList instanceof LinkedTreeMap) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(goodsList);
            GoodsInfo info = gson.fromJson(jsonStr, GoodsInfo.class);
            // An object with no name, such as an empty one, leaves the list empty.
            if (info == null || info.name == null) {

            } else {
                // Replaces the goods price with the coupon price.
                info.price = price;
                list.add(info);
            }
        } else if (goodsList != null && goodsList instanceof ArrayList) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(goodsList);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GoodsInfo objects rather than maps.
            Type userListType = new TypeToken<ArrayList<GoodsInfo>>() {
            }.getType();
            ArrayList<GoodsInfo> groupList = gson.fromJson(jsonStr, userListType);
            for (int i = 0; i < groupList.size(); i++) {
                if (groupList == null || groupList.get(i).name == null) {

                } else {
                    // Each kept entry takes the coupon price, the same as in the single-object
                    // case.
                    groupList.get(i).price = price;
                    list.add(groupList.get(i));
                }

            }
        }

        return list;
    }

    public String product_id;

    public long created_time;

    /**
     * 是否选中
     */
    public Boolean isSelect = false;

    /**
     * 是否使用
     */
    public Boolean isUse = false;

    public String cinema_id;


    public String limit_goods;

    /**
     * 优惠券使用场景 1影院 2商品服务
     */
    public String use_scenarios;



    /**
     * 优惠券使用限制 1仅限内购商城
     */
    public String limit_rules;


    public String use_cinema;


    public int admin_id;

    public int shop_id;

    public int coupon_type;


    public int give;


    public int coupon_set_id;

    public String coupon_expire;

    public String coupon_rules;

    public int orderform_id;


    public int send_type;








}
