/*
 * Tests the shop tab inside the main screen: what it requests and shows, how the add and remove
 * buttons change each good's count and the cart bar total, and where taps on titles, "more" links,
 * recommended goods and grid rows lead. Checkout is checked to require a login and a non-empty
 * cart. openShop saves a city, opens the tab and stores its view in the shop field, which grid and
 * bar read. Each test therefore calls openShop before using them.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.ShopGoodDetailActivity;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.ShopPaymentActivity;
import com.gardavan.jukemovice.ui.activity.ShopRechargeCategoryActivity;
import com.gardavan.jukemovice.ui.fragment.HomeShopFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The shop tab, its cart and where it leads. */
@Config(qualifiers = "w360dp-h2400dp")
public class ShopTabTest extends ShopTestCase {

    /**
     * Set by openShop; it is null until that runs.
     */
    private View shop;

    /** Opens the shop tab and waits until it shows the text. */
    private void openShop(String text) {
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.homeShopBtn);
        shop = fragment(main, HomeShopFragment.class).getView();
        waitForText(shop, text);
    }

    /** The grid of goods of the n-th category section. */
    private RecyclerView grid(int n) {
        // Only shown grids count, in layout order, so n skips any section that is hidden.
        return (RecyclerView) shown(shop, R.id.rv_goods).get(n);
    }

    private String bar() {
        View bar = shop.findViewById(R.id.ll_submit_order);
        // Returns null when the order bar is hidden, which is how an empty cart shows.
        return bar.isShown() ? text(bar, R.id.tv_shopping_cart_price) : null;
    }

    @Test
    public void theShopShowsItsGoodsAndTheCartLeadsToCheckoutBehindLogin() {
        openShop("焦糖爆米花（大桶）");
        // The tab asks for slider group 2 and the top-level categories (pid 0), then six goods per
        // category from page 0.
        assertEquals("2", request("api/mall/sliderList").get("group_id"));
        assertEquals("0", request("api/mall/goodsCategoryList").get("pid"));
        Map<String, String> goods = request("api/mall/goodsList");
        assertEquals("6", goods.get("size"));
        assertEquals("0", goods.get("page"));
        assertEquals(2, ((Banner) shop.findViewById(R.id.banner_shop)).getRealCount());
        assertEquals(2, rows(shop.findViewById(R.id.rv_recommend_goods)));
        assertEquals("零食饮料 | 影视周边 | 生活日用 | 影音会员 | ", texts(shop.findViewById(R.id.rv_title_category)));
        assertTrue(texts(shop).contains("零食饮料 | 更多 | 焦糖爆米花（大桶） | ￥19.90 | ￥28.00 | "));

        View popcorn = row(grid(0), 0);
        click(popcorn.findViewById(R.id.img_add_commodity));
        click(popcorn.findViewById(R.id.img_add_commodity));
        assertEquals("2", text(popcorn, R.id.tv_commodity_count));
        // Two popcorn give 2 × 19.90 = ¥39.80, one ¥36.00 good from row 2 raises it to ¥75.80, and
        // removing one popcorn leaves ¥55.90.
        assertEquals("支付：￥39.80", bar());
        click(row(grid(0), 2, R.id.img_add_commodity));
        assertEquals("支付：￥75.80", bar());
        click(popcorn.findViewById(R.id.img_remove_commodity));
        assertEquals("1", text(popcorn, R.id.tv_commodity_count));
        assertEquals("支付：￥55.90", bar());

        // Logged out, submitting opens the login screen; after logIn the same tap opens payment in
        // submit mode.
        click(shop.findViewById(R.id.tv_submit_order));
        started(LoginActivity.class);
        logIn();
        click(shop.findViewById(R.id.tv_submit_order));
        Intent pay = started(ShopPaymentActivity.class);
        assertTrue(pay.getBooleanExtra("isSubmitOrder", false));
    }

    @Test
    public void categoriesGoodsAndTopUpsOpenTheirScreens() {
        openShop("焦糖爆米花（大桶）");
        RecyclerView titles = shop.findViewById(R.id.rv_title_category);
        // Each title opens the goods list with that category's id as seleteId; the fourth title
        // opens the recharge screen instead.
        click(row(titles, 1));
        Intent category = started(ShopMoreGoodListActivity.class);
        assertEquals(2, category.getIntExtra("seleteId", -1));
        click(row(titles, 3));
        started(ShopRechargeCategoryActivity.class);

        click(shown(shop, R.id.tv_shop_item_more).get(2));
        assertEquals(4, nextStarted().getIntExtra("seleteId", -1));
        // The category icon opens the goods list without any seleteId.
        click(shop.findViewById(R.id.img_category));
        Intent all = started(ShopMoreGoodListActivity.class);
        assertFalse(all.hasExtra("seleteId"));

        click(row((RecyclerView) shop.findViewById(R.id.rv_recommend_goods), 1).findViewById(R.id.img_rec_good));
        Intent detail = started(ShopGoodDetailActivity.class);
        assertEquals(205, ((ShopGoodsBean.Good) detail.getSerializableExtra("good")).id);
        click(row(grid(0), 1));
        assertEquals("可乐（中杯）", ((ShopGoodsBean.Good) nextStarted().getSerializableExtra("good")).name);
    }

    @Test
    public void theCartStopsAtTheStockAndEmptiesToNothing() throws Exception {
        // The poster has a stock of 2 and the ticket holder a stock of 0.
        answer("api/mall/goodsList", list(good(301, "限量海报", "20.00", 2), good(302, "纪念票夹", "15.00", 0)));
        openShop("限量海报");
        View poster = row(grid(0), 0);
        // The third add goes over the stock of 2, so it is refused with a toast; the count stays 2
        // and the total is 2 × 20.00 = ¥40.00.
        for (int i = 0; i < 3; i++) click(poster.findViewById(R.id.img_add_commodity));
        assertEquals("已没有更多的库存了", toast());
        assertEquals("2", text(poster, R.id.tv_commodity_count));
        assertEquals("支付：￥40.00", bar());
        View soldOut = row(grid(0), 1);
        assertFalse(soldOut.findViewById(R.id.img_add_commodity).isShown());
        assertTrue(soldOut.findViewById(R.id.ll_not_stock).isShown());

        // Removing down to zero hides the count and the minus button, and the bar disappears.
        click(poster.findViewById(R.id.img_remove_commodity));
        click(poster.findViewById(R.id.img_remove_commodity));
        assertFalse(poster.findViewById(R.id.tv_commodity_count).isShown());
        assertFalse(poster.findViewById(R.id.img_remove_commodity).isShown());
        assertNull(bar());

        logIn();
        // With the user logged in but the cart empty, tapping submit opens nothing.
        click(shop.findViewById(R.id.tv_submit_order));
        assertNull("an empty cart goes nowhere", nextStarted());
    }

    @Test
    public void theHealthCategoryIsLeftOutAndCategoriesWithoutGoodsLoseTheirSection() throws Exception {
        // The padded " 医药保健 " category is dropped from the title row, while the other two
        // categories stay.
        answer("api/mall/goodsCategoryList", list("{\"id\":1,\"name\":\"零食饮料\"}", "{\"id\":3,\"name\":\" 医药保健 \"}",
                "{\"id\":4,\"name\":\"生活日用\"}"));
        // With every goods list empty, all section titles are hidden once the goodsList replies
        // have arrived.
        answer("api/mall/goodsList", list());
        openShop("零食饮料");
        waitFor(() -> !server.received("api/mall/goodsList").isEmpty());
        waitFor(() -> shown(shop, R.id.tv_shop_item_title).isEmpty());
        assertEquals("零食饮料 | 生活日用 | ", texts(shop.findViewById(R.id.rv_title_category)));
    }
}
