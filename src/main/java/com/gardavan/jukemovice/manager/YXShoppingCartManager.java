/*
 * Keeps one process-wide shopping cart as a list of goods, and each entry carries its own count
 * and is matched by id. Adding a good already in the cart raises that entry's count. Removing
 * lowers the count until it reaches one, and then drops the entry. The total price sums count
 * times price over all entries. Clearing empties the list and posts a ShoppingCartEvent on the
 * default EventBus. The list is a plain ArrayList handed out by reference, and no method here
 * locks it.
 */
package com.gardavan.jukemovice.manager;

import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 购物车管理器
 */
public class YXShoppingCartManager {
    /**
     * Volatile so that the double-checked getInstance never hands out a reference to a half-built
     * instance.
     */
    private static volatile YXShoppingCartManager yxShoppingCartManager;

    private final ArrayList<ShopGoodsBean.Good> goodArrayList = new ArrayList<>();

    //双重判断生成单例
    public static  YXShoppingCartManager getInstance() {
         if (yxShoppingCartManager == null) {
             synchronized (YXShoppingCartManager.class) {
                 if (yxShoppingCartManager == null) {
                     yxShoppingCartManager = new YXShoppingCartManager();
                 }
             }
         }
        return yxShoppingCartManager;
    }

    private YXShoppingCartManager() {
    }

    //获取所有加入购物车的商品
    public ArrayList<ShopGoodsBean.Good> getGoodArrayList() {
        // Returns the live list itself, so a caller that edits it changes the cart.
        return goodArrayList;
    }

    //把商品加入购物车
    public void addGood(ShopGoodsBean.Good good) {
        if (good == null) {
            return;
        }
        boolean addGood = true;
        for (int i = 0; i < goodArrayList.size(); i++) {
            ShopGoodsBean.Good nowGood = goodArrayList.get(i);
            if (good.id == nowGood.id) {
                //如果加入购物车的商品已经在购物车里面 直接把数量增加一
                nowGood.count++;
                addGood = false;
                break;
            }
        }
        if (addGood) {
            // A new entry always starts at 1 whatever count it carried, and the caller's own
            // object is stored, so later changes to it show in the cart.
            good.count = 1;
            goodArrayList.add(good);
        }
    }

    //把商品移除购物车 返回-1为全部移除 或者 返回当前商品剩余数量
    public int removeGood(ShopGoodsBean.Good good) {
        if (good == null) {
            return -1;
        }
        return removeGood(good.id);
    }

    //移除商品
    public int removeGood(int goodId) {
        for (int i = 0; i < goodArrayList.size(); i++) {
            ShopGoodsBean.Good nowGood = goodArrayList.get(i);
            if (goodId == nowGood.id) {
                // A count of 3 returns 2 and keeps the entry; a count of 1 removes the entry and
                // returns -1.
                if (nowGood.count <= 1) {  //如果当前商品的数量小于等于1 移除该商品
                    goodArrayList.remove(i);
                    return -1;
                } else {  //不为空就数量减一
                    nowGood.count--;
                    return nowGood.count;
                }
            }
        }
        // An id that is not found also gives -1, so the result cannot tell "absent" from "just
        // removed".
        return -1;
    }

    //获取购物车里的商品总价格
    public String getShoppingCartPrice() {
        // Each line total is a BigDecimal product, but it is added into this float; count 2 at
        // price 12.5 adds 25.0, which is formatted as "25.00".
        float resultPrice = 0;
        for (ShopGoodsBean.Good good : goodArrayList) {
            BigDecimal temp = new BigDecimal(good.count).multiply(new BigDecimal(good.price));
            resultPrice += temp.doubleValue();

        }
        // The default-locale number format may add grouping separators, so 1234.5 can come out as
        // "1,234.50".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(resultPrice);
    }

    //获取购物车里面某样商品的数量
    public int getGoodCount(ShopGoodsBean.Good good) {
        if (good == null) {
            return -1;
        }
        return getGoodCount(good.id);
    }

    //获取购物车里面某个商品的数量
    public int getGoodCount(int goodId) {
        for (ShopGoodsBean.Good good : goodArrayList) {
            if (goodId == good.id) {
                return good.count;
            }
        }
        // -1 marks a good that is not in the cart.
        return -1;
    }

    //获取某一样商品 用户去结算界面数据填充
    public ShopGoodsBean.Good getShoppingCartGood(int goodId) {
        for (ShopGoodsBean.Good good : goodArrayList) {
            if (goodId == good.id) {
                return good;
            }
        }
        return null;
    }

    //清空购物车  并且发送通知
    public void clearShoppingCart() {
        goodArrayList.clear();
        // The event is posted after the list is emptied, so subscribers already see an empty cart.
        EventBus.getDefault().post(new ShoppingCartEvent(true));
    }

    //判断购物车是否为空
    public boolean isShopping() {
        // True when the cart holds at least one entry.
        return goodArrayList.size() > 0;
    }
}
