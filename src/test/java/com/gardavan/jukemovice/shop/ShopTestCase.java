package com.gardavan.jukemovice.shop;

import android.view.View;
import android.view.ViewGroup;

import com.gardavan.jukemovice.AppTestCase;

import java.util.ArrayList;
import java.util.List;

/** The shop's screens: shown views and the shop's list answers. */
abstract class ShopTestCase extends AppTestCase {

    /** The shown views with this id under root, in layout order. */
    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** A good as the shop's lists send it. */
    static String good(int id, String name, String price, int stock) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"image\":\"/img/g" + id + ".jpg\",\"price\":\"" + price
                + "\",\"origin_price\":\"\",\"mall_goods_type\":1,\"stock\":" + stock + "}";
    }

    static String list(String... items) {
        return "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[" + String.join(",", items) + "]}}";
    }
}
