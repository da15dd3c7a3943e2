/*
 * Pairs one discount goods item with a selection flag so that a list can mark which goods are
 * chosen.
 */
package com.gardavan.jukemovice.entity;

import com.gardavan.jukemovice.entity.info.GoodsInfo;

public class AddBuyGoodsEntity {

    public GoodsInfo.DiscountGoods discountGoods;
    public boolean isSelect = false;  //是否选中

    public AddBuyGoodsEntity(GoodsInfo.DiscountGoods discountGoods,boolean isSelect)
    {
        this.discountGoods = discountGoods;
        this.isSelect = isSelect;
    }
}
