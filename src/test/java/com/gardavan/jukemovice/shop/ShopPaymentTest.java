/*
 * Tests the payment screen: it turns the cart into an order or loads an unpaid one, shows the
 * address, goods and total, runs the expiry countdown, and pays by balance, Alipay or WeChat.
 * Before each test the user is logged in and the cart singleton holds two popcorn and one combo.
 * checkout opens the screen in submit mode and waits for the countdown. orderDetail swaps in the
 * canned order reply. pay clears the recorded requests, taps submit and returns the pay request's
 * fields.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.ui.activity.AddressListActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderActivity;
import com.gardavan.jukemovice.ui.activity.ShopPaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Checking out the cart, or an unpaid order, and paying for it. */
@Config(qualifiers = "w360dp-h1200dp")
public class ShopPaymentTest extends ShopTestCase {

    /**
     * Runs before each test; the cart totals 2 × 19.90 + 1 × 36.00 = ¥75.80.
     */
    @Before
    public void logInWithACart() {
        logIn();
        addToCart(201, "焦糖爆米花（大桶）", "19.90", 2);
        addToCart(203, "双人观影套餐", "36.00", 1);
    }

    /**
     * Adds the good one unit at a time; a stock of 50 keeps these adds below the cap.
     */
    private static void addToCart(int id, String name, String price, int count) {
        ShopGoodsBean.Good good = new ShopGoodsBean.Good();
        good.id = id;
        good.name = name;
        good.price = price;
        good.stock = 50;
        for (int i = 0; i < count; i++) YXShoppingCartManager.getInstance().addGood(good);
    }

    private ShopPaymentActivity checkout() {
        ShopPaymentActivity pay = start(ShopPaymentActivity.class, new Intent().putExtra("isSubmitOrder", true));
        // checkout returns once the countdown shows text, and the tests then read that as the
        // order being loaded.
        waitFor(() -> text(pay, R.id.tv_payment_countdown).length() > 0);
        return pay;
    }

    /** An unpaid order's details that expire at the time, in seconds. */
    private void orderDetail(long expireTime, boolean needAddress) throws Exception {
        // expire_time is in epoch seconds; need_address decides whether the address row is shown.
        answer("api/mall/orderDetail", "{\"code\":0,\"content\":{\"order\":{\"id\":1023,\"expire_time\":" + expireTime
                + "},\"price\":16.0,\"need_address\":" + needAddress + ",\"goods\":[{\"id\":202,\"name\":\"可乐（中杯）\","
                + "\"image\":\"/img/c.jpg\",\"number\":2,\"price\":16.0}]}}");
    }

    private Map<String, String> pay(ShopPaymentActivity pay) {
        // Clearing the requests first makes request() return this tap's pay call rather than an
        // earlier one.
        server.requests.clear();
        click(pay, R.id.tv_submit_payment);
        return request("api/mall/pay");
    }

    @Test
    public void theCartBecomesAnOrderThatIsPaidByBalanceWithTheFirstAddress() {
        // In submit mode the cart goes to api/mall/buy as a JSON array of id and number in cart
        // order; then the detail of the returned order 1024 and the address list are fetched.
        ShopPaymentActivity pay = checkout();
        Map<String, String> buy = request("api/mall/buy");
        assertEquals("tok7", buy.get("token"));
        JsonArray goods = JsonParser.parseString(buy.get("goods")).getAsJsonArray();
        assertEquals(JsonParser.parseString("{\"id\":201,\"number\":2}"), goods.get(0));
        assertEquals(JsonParser.parseString("{\"id\":203,\"number\":1}"), goods.get(1));
        assertEquals("1024", request("api/mall/orderDetail").get("mall_order_id"));
        assertEquals("tok7", request("api/address").get("token"));
        // Line totals are price times count (2 × 19.90 = ¥39.80), and the bar shows their sum,
        // 39.80 + 36.00 = ¥75.80.
        assertTrue(texts(pay).contains("小明 | 13800000000 | 广东省深圳市南山区科技园深南大道9988号 | "
                + "焦糖爆米花（大桶） | ￥39.80 | x2 | 双人观影套餐 | ￥36.00 | x1 | 余额支付 | 余额：100.00币 | "));
        assertEquals("支付：￥75.80", text(pay, R.id.tv_payment_price));

        // Balance is pay_type 1, and address_id 11 is the first address listed.
        Map<String, String> sent = pay(pay);
        assertEquals("1", sent.get("pay_type"));
        assertEquals("1024", sent.get("mall_order_id"));
        assertEquals("11", sent.get("address_id"));
        assertEquals("tok7", sent.get("token"));
        // A successful payment shows a toast, opens the order list, finishes the screen and
        // empties the cart.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        started(PreferredOrderActivity.class);
        assertFalse(YXShoppingCartManager.getInstance().isShopping());
    }

    @Test
    public void anUnpaidOrderIsShownFromTheServerAndTakesTheAddressChosenInTheList() throws Exception {
        // An orderId without isSubmitOrder loads that order directly, so no buy call is sent.
        ShopPaymentActivity pay = start(ShopPaymentActivity.class, new Intent().putExtra("orderId", "1023"));
        waitForText(pay, "可乐（中杯） | ￥16.00 | x2 | ");
        assertEquals("1023", request("api/mall/orderDetail").get("mall_order_id"));
        assertTrue(server.received("api/mall/buy").isEmpty());
        // The total is printed as the server's raw 16.0, while the line items are formatted as
        // ￥16.00.
        assertEquals("支付：￥16.0", text(pay, R.id.tv_payment_price));

        // Tapping the address opens the address list. The test then starts it itself with one
        // answered address, and the still-open payment screen shows that address and pays with id
        // 12.
        click(pay, R.id.cl_shop_address);
        started(AddressListActivity.class);
        answer("api/address", list("{\"id\":12,\"province\":\"广东省\",\"city\":\"广州市\",\"district\":\"天河区\",\"town\":\"\","
                + "\"address\":\"天河路385号\",\"consignee_name\":\"李华\",\"mobile\":\"13900000000\",\"is_default\":0}"));
        start(AddressListActivity.class, new Intent());
        waitForText(pay, "李华 | 13900000000 | 广东省广州市天河区天河路385号 | ");
        assertEquals("12", pay(pay).get("address_id"));
    }

    @Test
    public void theCountdownEndsTheOrderAndAnOrderWithoutDeliveryShowsNoAddress() throws Exception {
        // The order expires 125 s ahead; a second or two may pass before the first tick, so the
        // pattern accepts 03 to 05 seconds. need_address false hides the address row.
        orderDetail(System.currentTimeMillis() / 1000 + 125, false);
        ShopPaymentActivity pay = checkout();
        assertTrue(text(pay, R.id.tv_payment_countdown).matches("剩余时间：02分0[345]秒"));
        assertFalse(pay.findViewById(R.id.cl_shop_address).isShown());

        // Advancing the main looper 126 s runs the countdown past expiry: the screen shows
        // "expired", shows a toast and hides the pay bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertEquals("订单已过期", text(pay, R.id.tv_payment_countdown));
        assertEquals("订单已过期，请重新下单", toast());
        assertFalse(pay.findViewById(R.id.ll_submit_payment).isShown());

        // An order that expired 60 s before loading is marked expired at once, without a pay bar,
        // and the screen stays open.
        orderDetail(System.currentTimeMillis() / 1000 - 60, true);
        ShopPaymentActivity expired = checkout();
        assertEquals("订单已过期", text(expired, R.id.tv_payment_countdown));
        assertFalse(expired.findViewById(R.id.ll_submit_payment).isShown());
        assertFalse(expired.isFinishing());
    }

    @Test
    public void weChatAndAlipayEndUnpaidAndAFailedPaymentSaysWhy() throws Exception {
        ShopPaymentActivity pay = checkout();
        // Choosing WeChat without its app installed only shows a toast; idle lets queued work run
        // before the check that no pay call was sent.
        click(pay, R.id.ll_payment_weixin);
        click(pay, R.id.tv_submit_payment);
        assertEquals("未安装微信,请重新选择支付方式", toast());
        idle();
        assertTrue(server.received("api/mall/pay").isEmpty());

        click(pay, R.id.ll_payment_zhifubao);
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_zhifubao)).isChecked());
        assertFalse(((android.widget.CheckBox) pay.findViewById(R.id.cb_balance)).isChecked());
        // Alipay is pay_type 2; under the default pay reply the screen ends with a failure toast.
        assertEquals("2", pay(pay).get("pay_type"));
        waitFor(() -> "支付失败".equals(toast()));

        // Installing a package named com.tencent.mm makes WeChat count as installed, so the
        // payment goes out as pay_type 3.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        answer("api/mall/pay", "{\"code\":0,\"content\":{\"is_ok\":true,\"pay_content\":{\"appid\":\"wx0\",\"partnerid\":\"1\","
                + "\"prepayid\":\"p1\",\"noncestr\":\"n\",\"timestamp\":1736906400,\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}}");
        click(pay, R.id.ll_payment_weixin);
        assertEquals("3", pay(pay).get("pay_type"));
        // Resetting the toasts makes the wait below see a new failure toast rather than the
        // earlier Alipay one.
        ShadowToast.reset();
        // A WX_PAY_RESULT broadcast with resultCode -2 makes the screen show a failure toast, hide
        // its loading view and open nothing.
        app.sendBroadcast(new Intent("intent.action.WX_PAY_RESULT").putExtra("resultCode", -2).setPackage(app.getPackageName()));
        waitFor(() -> "支付失败".equals(toast()) && !pay.findViewById(R.id.loading_layout).isShown());
        assertNull(nextStarted());

        // A reply with code 1 shows its message as a toast, and both the screen and the cart are
        // kept.
        answer("api/mall/pay", "{\"code\":1,\"message\":\"库存不足\",\"content\":null}");
        click(pay, R.id.cl_payment_balance);
        pay(pay);
        waitFor(() -> "库存不足".equals(toast()));
        assertFalse(pay.isFinishing());
        assertTrue(YXShoppingCartManager.getInstance().isShopping());
    }
}
