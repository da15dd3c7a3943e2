/*
 * Drives the shop's category list and good-detail screens against canned server replies, checking
 * the requests they send, the text they show, the cart total and the screens they open. combo
 * builds the good that is passed in the intent, and detail starts the detail screen and waits for
 * its specification line. tappableImage walks the view tree to find the banner's clickable image.
 * The first test follows the main path through the list, the detail, the banner pictures and the
 * store list. The other tests cover an empty category list, a missing good, the stock cap, a
 * sold-out good, type-1 goods and a phone without a dialer.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.ui.activity.FilmPicturesActivity;
import com.gardavan.jukemovice.ui.activity.ShopGoodDetailActivity;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.ShopRechargeCategoryActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** A category's goods and a good's details. */
@Config(qualifiers = "w360dp-h1600dp")
public class ShopGoodsTest extends ShopTestCase {

    /**
     * Only the stock varies, and it sets the cart cap on the detail screen: 1 allows a single add,
     * and 0 shows the sold-out row instead of the add button.
     */
    private static ShopGoodsBean.Good combo(int stock) {
        ShopGoodsBean.Good good = new ShopGoodsBean.Good();
        good.id = 203;
        good.name = "双人观影套餐";
        good.price = "36.00";
        good.stock = stock;
        return good;
    }

    private ShopGoodDetailActivity detail(ShopGoodsBean.Good good) {
        ShopGoodDetailActivity detail = start(ShopGoodDetailActivity.class, new Intent().putExtra("good", good));
        // The specification label appears only once the detail is shown, so assertions made after
        // this never read an empty screen.
        waitForText(detail, "规格：");
        return detail;
    }

    /** The first shown image under root that answers a tap. */
    private static View tappableImage(View root) {
        // Searches depth-first in child order and returns the first match, so the first shown
        // banner page wins; the result is null when nothing matches.
        if (root instanceof ImageView && root.isShown() && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tappableImage(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCategoryListsItsGoodsAndAGoodShowsItsDetailsAndStores() {
        // seleteId picks the category to load; here the list request must carry category id 2 and
        // a page size of 10.
        ShopMoreGoodListActivity more = start(ShopMoreGoodListActivity.class, new Intent().putExtra("seleteId", 2));
        RecyclerView goods = more.findViewById(R.id.rv_goods);
        waitFor(() -> rows(goods) == 5);
        Map<String, String> sent = request("api/mall/goodsList");
        assertEquals("2", sent.get("mall_goods_category_id"));
        assertEquals("10", sent.get("size"));
        assertEquals("零食饮料 | 影视周边 | 生活日用 | 影音会员 | ", texts(more.findViewById(R.id.rv_goods_category)));
        assertTrue(texts(goods).endsWith("海盐薯片 | ￥9.90 | 已售罄 | 没有更多了 | "));
        // One tap on row 1's add button puts one unit in the cart, so the bar total equals that
        // good's price, ¥8.00.
        click(row(goods, 1, R.id.img_add_commodity));
        assertEquals("支付：￥8.00", text(more, R.id.tv_shopping_cart_price));

        // Clearing the recorded requests makes the next request() return the goodsList call for
        // the newly tapped category, not the first one.
        server.requests.clear();
        click(row(more.findViewById(R.id.rv_goods_category), 0, R.id.cl_category));
        assertEquals("1", request("api/mall/goodsList").get("mall_goods_category_id"));
        // The fourth category opens the recharge screen instead of reloading the goods list.
        click(row(more.findViewById(R.id.rv_goods_category), 3, R.id.cl_category));
        started(ShopRechargeCategoryActivity.class);
        click(row(goods, 2));
        assertEquals(203, ((ShopGoodsBean.Good) nextStarted().getSerializableExtra("good")).id);

        // The detail screen asks for goods_id taken from the passed good, then shows the server's
        // name, price, original price and specification.
        ShopGoodDetailActivity detail = detail(combo(30));
        assertEquals("203", request("api/mall/goodsDetail").get("goods_id"));
        assertTrue(texts(detail).contains("双人观影套餐 | ￥36.00 | ￥45.00 | 规格：爆米花+2杯可乐 | 品牌门店 | "));
        click(detail, R.id.img_add_good);
        assertEquals("1", text(detail, R.id.tv_good_count));
        // The cart still holds the ¥8.00 good added on the list screen, so one combo gives 36.00 +
        // 8.00 = ¥44.00.
        assertEquals("支付：￥44.00", text(detail, R.id.tv_shopping_cart_price));

        Banner banner = detail.findViewById(R.id.good_detail_banner);
        assertEquals(2, banner.getRealCount());
        // Tapping a banner image opens the pictures screen with every banner image URL, in order,
        // under "picture".
        click(tappableImage(banner));
        Intent pictures = started(FilmPicturesActivity.class);
        assertEquals(Arrays.asList("https://img.example/img/combo_1.jpg", "https://img.example/img/combo_2.jpg"),
                (ArrayList<?>) pictures.getSerializableExtra("picture"));

        // The store list is requested for the good's brand_id and replaces the detail content
        // under the title "品牌门店".
        click(detail, R.id.ll_shop_stores);
        assertEquals("1", request("api/mall/store").get("brand_id"));
        RecyclerView stores = detail.findViewById(R.id.rv_stores);
        waitFor(() -> stores.getChildCount() == 2);
        assertEquals("品牌门店", text(detail, R.id.tv_title));
        assertTrue(texts(stores).startsWith("聚看影城（国贸店） | 北京市朝阳区建国门外大街1号国贸商城B1层 | "));
        // With CALL_PHONE granted, the phone icon of a store starts an ACTION_DIAL intent for that
        // store's number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(stores, 0, R.id.img_call_phone));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-65001234", call.getDataString());
        // Back from the store list returns to the detail view in the same activity, without
        // finishing it.
        click(detail, R.id.img_back);
        assertEquals("商品详情", text(detail, R.id.tv_title));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void noCategoriesNoGoodAndAnEmptyStockEachEndTheirWay() throws Exception {
        // With no categories, the list screen shows a toast and finishes by itself.
        answer("api/mall/goodsCategoryList", list());
        ShopMoreGoodListActivity more = start(ShopMoreGoodListActivity.class, new Intent());
        waitFor(more::isFinishing);
        assertEquals("该分类暂时没有商品出售", toast());

        // Without a "good" extra, the detail screen finishes at once.
        ShopGoodDetailActivity none = start(ShopGoodDetailActivity.class, new Intent());
        assertTrue(none.isFinishing());
        assertEquals("请选择商品", toast());

        // The cap is the stock of the good that was tapped, whatever the details say.
        ShopGoodDetailActivity detail = detail(combo(1));
        // With a stock of 1, the second add is refused with a toast and the count stays at 1.
        click(detail, R.id.img_add_good);
        click(detail, R.id.img_add_good);
        assertEquals("已没有更多的库存了", toast());
        assertEquals("1", text(detail, R.id.tv_good_count));
        // Removing the last unit hides both the count and the order bar.
        click(detail, R.id.img_remove_good);
        assertFalse(detail.findViewById(R.id.tv_good_count).isShown());
        assertFalse(detail.findViewById(R.id.ll_submit_order).isShown());

        ShopGoodDetailActivity soldOut = detail(combo(0));
        assertFalse(soldOut.findViewById(R.id.img_add_good).isShown());
        assertTrue(soldOut.findViewById(R.id.ll_not_stock).isShown());
    }

    @Test
    public void goodsOfType1HaveNoStoresAndACallWithoutADialerSaysSo() throws Exception {
        // A type-1 good with an empty specification has no store row and shows one image instead
        // of the banner, and the specification reads "无".
        answer("api/mall/goodsDetail", "{\"code\":0,\"content\":{\"detail\":{\"id\":201,\"name\":\"焦糖爆米花（大桶）\","
                + "\"image\":\"/img/p.jpg\",\"price\":\"19.90\",\"specifications\":\"\",\"desc\":\"\",\"brand_id\":1,\"mall_goods_type\":1,\"stock\":50}}}");
        ShopGoodDetailActivity popcorn = detail(combo(50));
        assertFalse(popcorn.findViewById(R.id.ll_shop_stores).isShown());
        assertFalse(popcorn.findViewById(R.id.good_detail_banner).isShown());
        assertTrue(popcorn.findViewById(R.id.img_good).isShown());
        assertTrue(texts(popcorn).contains("规格：无"));

        // Deleting the canned file makes the next detail screen get the reply used in the first
        // test again, which has stores.
        new java.io.File(answers.getRoot(), "api/mall/goodsDetail.json").delete();
        ShopGoodDetailActivity combo = detail(combo(30));
        click(combo, R.id.ll_shop_stores);
        RecyclerView stores = combo.findViewById(R.id.rv_stores);
        waitFor(() -> stores.getChildCount() == 2);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // checkActivities(true) makes Robolectric fail any start for which no activity resolves,
        // as on a phone without a dialer, so the app shows its no-dialer toast.
        shadowOf(app).checkActivities(true);
        click(row(stores, 1, R.id.img_call_phone));
        assertEquals("手机没有拨号功能", toast());
    }
}
