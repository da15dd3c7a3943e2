/*
 * Tests the top-up category list, which opens a product screen for the chosen category, and that
 * product screen. The product screen loads product types and prices by category id and pays by
 * creating an order. Payment needs a login, an installed app for the chosen method and an account
 * number, checked in that order before any order is created. Balance pay ends with the screen
 * finished and a success toast, and Alipay ends with a failure toast. The product screen finishes
 * at once when it is started without a category.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.ShopRechargeCategoryActivity;
import com.gardavan.jukemovice.ui.activity.ShopRechargeCategoryDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Top-up products, from their categories to paying by balance. */
@Config(qualifiers = "w360dp-h1200dp")
public class RechargeProductsTest extends ShopTestCase {

    /**
     * Opens the product screen for category 11 with an icon and a name, and waits until its three
     * prices are laid out.
     */
    private ShopRechargeCategoryDetailActivity products() {
        ShopRechargeCategoryDetailActivity detail = start(ShopRechargeCategoryDetailActivity.class, new Intent()
                .putExtra("rechargeId", 11).putExtra("icon", "/img/recharge_tencent.png").putExtra("name", "腾讯视频"));
        RecyclerView prices = detail.findViewById(R.id.rv_recharge_price);
        waitFor(() -> prices.getChildCount() == 3);
        return detail;
    }

    /**
     * Clears earlier requests, so the order request read back is the one this tap sends.
     */
    private Map<String, String> pay(ShopRechargeCategoryDetailActivity detail) {
        server.requests.clear();
        click(detail, R.id.btn_recharge_payment);
        return request("tpp/api/v1/productCreateOrder");
    }

    @Test
    public void aProductIsChosenAndPaidByBalance() {
        logIn();
        ShopRechargeCategoryActivity categories = start(ShopRechargeCategoryActivity.class, new Intent());
        RecyclerView list = categories.findViewById(R.id.rv_recharge_category);
        // The six rows mix group headings and categories. Row 2 is 爱奇艺, id 12.
        waitFor(() -> list.getChildCount() == 6);
        assertEquals("2", request("tpp/api/v1/rechargeCategory").get("group_id"));
        assertEquals("视频会员 | 腾讯视频 | 爱奇艺 | 优酷 | 音乐会员 | QQ音乐 | ", texts(list));
        click(row(list, 2, R.id.cl_recharge));
        Intent chosen = started(ShopRechargeCategoryDetailActivity.class);
        assertEquals(12, chosen.getIntExtra("rechargeId", -1));
        assertEquals("爱奇艺", chosen.getStringExtra("name"));

        ShopRechargeCategoryDetailActivity detail = products();
        assertEquals("11", request("tpp/api/v1/rechargeProducts").get("category_id"));
        assertTrue(texts(detail).startsWith("返回 | 腾讯视频 | 充值账号类型：手机号码 | VIP会员 | 超级影视VIP | 月卡 | ￥25.00 | "));
        assertEquals("￥25.00", text(detail, R.id.tv_payment_price));
        // Picking the second type reloads the prices, now two. The second price, product 1202,
        // sets the total to 488.00.
        click(row(detail.findViewById(R.id.rv_recharge_type), 1, R.id.cl_recharge_type));
        RecyclerView prices = detail.findViewById(R.id.rv_recharge_price);
        waitFor(() -> prices.getChildCount() == 2);
        click(row(prices, 1, R.id.cl_recharge_price));
        assertEquals("￥488.00", text(detail, R.id.tv_payment_price));

        type(detail, R.id.et_recharge_account, "13800000000");
        Map<String, String> sent = pay(detail);
        assertEquals("1202", sent.get("product_id"));
        assertEquals("13800000000", sent.get("account"));
        // Balance is the default method and is sent as pay_type 1.
        assertEquals("1", sent.get("pay_type"));
        assertEquals("tok7", sent.get("token"));
        waitFor(detail::isFinishing);
        assertEquals("充值成功", toast());
    }

    @Test
    public void theChecksComeInOrderAndAlipayEndsUnpaid() throws Exception {
        ShopRechargeCategoryActivity categories = start(ShopRechargeCategoryActivity.class, new Intent());
        RecyclerView list = categories.findViewById(R.id.rv_recharge_category);
        waitFor(() -> list.getChildCount() == 6);
        click(row(list, 1, R.id.cl_recharge));
        // While logged out, a category tap toasts and opens login instead of the product screen.
        assertEquals("未登录，请先登录", toast());
        started(LoginActivity.class);

        ShopRechargeCategoryDetailActivity detail = products();
        click(detail, R.id.btn_recharge_payment);
        assertEquals("未登录，请先登录", toast());
        started(LoginActivity.class);
        logIn();
        // WeChat is refused because it is not installed. Switching to Alipay moves on to the
        // account check.
        click(detail, R.id.ll_payment_weixin);
        click(detail, R.id.btn_recharge_payment);
        assertEquals("未安装微信,请重新选择支付方式", toast());
        click(detail, R.id.ll_payment_zhifubao);
        click(detail, R.id.btn_recharge_payment);
        assertEquals("请填写需要充值的账号", toast());
        idle();
        // idle lets pending work run, which shows that the refused taps created no order.
        assertTrue(server.received("tpp/api/v1/productCreateOrder").isEmpty());

        type(detail, R.id.et_recharge_account, "13800000000");
        Map<String, String> sent = pay(detail);
        // Alipay sends pay_type 2 with the first product, 1101, and the unpaid result shows a
        // failure toast.
        assertEquals("2", sent.get("pay_type"));
        assertEquals("1101", sent.get("product_id"));
        waitFor(() -> "支付失败".equals(toast()));

        // Without a rechargeId extra the screen finishes at once.
        ShopRechargeCategoryDetailActivity none = start(ShopRechargeCategoryDetailActivity.class, new Intent());
        assertTrue(none.isFinishing());
    }
}
