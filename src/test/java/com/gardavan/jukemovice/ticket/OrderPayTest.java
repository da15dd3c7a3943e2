/*
 * Drives the ticket purchase through Robolectric. It covers the order screen built from the seat
 * screen's extras, the seat lock it requests, and the payment screen that loads the order, takes
 * coupons or once cards, pays by balance, WeChat, VIP card or Alipay, unlocks on leaving and ends
 * on timeout. The test instance is registered on the default EventBus before each test and
 * unregistered after, so FinishEvents posted by a payment land in finished. paid() expects exactly
 * one such event, which is why tests that pay twice clear the list in between. Server answers are
 * replaced with answer() before a screen asks, and recorded requests are cleared when a later call
 * must be checked.
 */
package com.gardavan.jukemovice.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.ui.activity.InvestActivity;
import com.gardavan.jukemovice.ui.activity.MyOrderActivity;
import com.gardavan.jukemovice.ui.activity.OrderActivity;
import com.gardavan.jukemovice.ui.activity.PayActivity;
import com.gardavan.jukemovice.ui.activity.PayCouponActivity;
import com.gardavan.jukemovice.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Confirming the order and locking the seats, paying for it. */
@Config(qualifiers = "h1200dp")
public class OrderPayTest extends AppTestCase {

    /**
     * Every FinishEvent delivered while the test is registered, in delivery order.
     */
    private final List<FinishEvent> finished = new ArrayList<>();

    @Subscribe
    public void onFinish(FinishEvent event) {
        finished.add(event);
    }

    @Before
    public void userWithCity() {
        saveCity();
        logIn();
        // Registered before any screen starts, so an event posted during a payment is heard.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default EventBus is shared, so without this it would keep the instance and hand
        // later tests' events to it.
        EventBus.getDefault().unregister(this);
    }

    /** The order screen as the seat screen opens it: 3排4座 and 3排5座 of the 10:30 show. */
    private static Intent order() {
        // Both seats cost 39.90, which makes the order total 79.80 below.
        Gson gson = new Gson();
        List<SelectSeatBean.Seat> seats = gson.fromJson("[{\"row\":\"3\",\"column\":\"4\",\"name\":\"3排4座\",\"ext_id\":\"0304\",\"area\":\"1#01\",\"status\":1,\"seatPrice\":\"39.90\"},"
                + "{\"row\":\"3\",\"column\":\"5\",\"name\":\"3排5座\",\"ext_id\":\"0305\",\"area\":\"1#01\",\"status\":1,\"seatPrice\":\"39.90\"}]",
                new TypeToken<List<SelectSeatBean.Seat>>() {}.getType());
        FilmPlayTimeInfo show = gson.fromJson("{\"schedule_id\":\"S2701161030\",\"cinema_id\":\"11\",\"hall_name\":\"1号厅\",\"show_version\":\"国语 2D\","
                + "\"play_id\":\"P501\",\"show_time_ux\":\"1800095400\",\"close_time_ux\":\"1800103080\",\"price\":39.9}", FilmPlayTimeInfo.class);
        // The cast picks the Serializable overload of putExtra; Gson builds the list as an
        // ArrayList, which is serializable. filmTime keeps its surrounding spaces, and they
        // reappear in the confirmation text.
        return new Intent().putExtra("filmName", "星河漫游").putExtra("filmDate", "01月16日").putExtra("filmTime", " 10:30-12:38 ")
                .putExtra("filmTags", "").putExtra("cinema_name", "星光影城（南山店）").putExtra("filmIv", "/img/film1.jpg")
                .putExtra("isEndorse", false).putExtra("selectSeatList", (Serializable) seats)
                .putExtra("filmPlayTimeInfo", show).putExtra("play_id", "P501");
    }

    @Test
    public void confirmingLocksTheSeatsAndOpensThePayment() {
        OrderActivity order = start(OrderActivity.class, order());
        assertEquals("星光影城（南山店）    1号厅", text(order, R.id.filmCinemaTv));
        assertEquals("3排4座  3排5座", text(order, R.id.selectSeatTv));
        // ¥79.80 is 2 × 39.90 with two decimals; totalPrice shows the same sum without the sign.
        assertEquals("¥79.80", text(order, R.id.filmPriceTv));
        assertEquals("79.80", text(order, R.id.totalPrice));

        click(order, R.id.payOrderBtn);
        assertTrue(text(dialog(), R.id.orderTv)
                .contains("《星河漫游》1号厅  01月16日 10:30-12:38   3排4座  3排5座"));
        // The lock goes out from the dialog's confirm button, after the pay button opened the
        // dialog.
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("tpp/api/v1/lock");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("tok7", sent.get("token"));
        assertEquals("S2701161030", sent.get("schedule_id"));
        assertEquals("P501", sent.get("play_id"));
        // Each seat goes out with only its area, ext_id and name; row, column, status and
        // seatPrice are dropped.
        assertEquals("[{\"area\":\"1#01\",\"ext_id\":\"0304\",\"name\":\"3排4座\"},{\"area\":\"1#01\",\"ext_id\":\"0305\",\"name\":\"3排5座\"}]", sent.get("seats"));

        waitFor(order::isFinishing);
        // The payment screen starts as the order screen finishes, carrying the order id and lock
        // key from the lock answer.
        Intent pay = started(PayActivity.class);
        assertEquals("11", pay.getStringExtra("cinema_id"));
        assertEquals("星光影城（南山店）", pay.getStringExtra("cinema_name"));
        assertEquals("T2701160018", pay.getStringExtra("order_id"));
        assertEquals("LK20270116a8f3c2", pay.getStringExtra("lock_seat_apply_key"));
        // The lock's deadline, 15 minutes on.
        assertEquals(System.currentTimeMillis() / 1000 + 15 * 60, Long.parseLong(pay.getStringExtra("expire_time")), 60);
    }

    @Test
    public void aRefusedLockStaysOnTheOrder() throws Exception {
        // Code 1 refuses the lock; its message becomes the toast and no other screen starts.
        answer("tpp/api/v1/lock", "{\"code\":1,\"message\":\"座位已被占用\"}");
        OrderActivity order = start(OrderActivity.class, order());
        click(order, R.id.payOrderBtn);
        tapInDialog(R.id.confirmBtn);
        waitFor(() -> "座位已被占用".equals(toast()));
        assertFalse(order.isFinishing());
        assertNull(nextStarted());
    }

    /** The payment of the locked order, expiring in the given seconds. */
    private PayActivity pay(long seconds) {
        return pay(seconds, false);
    }

    /**
     * expire_time is an absolute time in epoch seconds, now plus the given seconds. The wait for
     * the loading layout to go makes later checks see the loaded order information.
     */
    private PayActivity pay(long seconds, boolean endorse) {
        Intent intent = new Intent().putExtra("cinema_id", "11").putExtra("cinema_name", "星光影城（南山店）")
                .putExtra("order_id", "T2701160018").putExtra("lock_seat_apply_key", "LK20270116a8f3c2")
                .putExtra("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + seconds)).putExtra("isEndorse", endorse);
        PayActivity pay = start(PayActivity.class, intent);
        waitFor(() -> pay.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        return pay;
    }

    /**
     * The purchase-terms checkbox must be ticked first; unticked, the pay button only toasts a
     * reminder, as balancePaysTheOrder checks.
     */
    private void agreeAndPay(PayActivity pay) {
        ((CheckBox) pay.findViewById(R.id.checkBox)).setChecked(true);
        click(pay, R.id.confirmPayBtn);
    }

    /**
     * A completed payment finishes the screen, toasts success, opens the orders on tab 0 and posts
     * exactly one FinishEvent.
     */
    private void paid(PayActivity pay) {
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        Intent orders = started(MyOrderActivity.class);
        assertEquals(0, orders.getIntExtra("tab", -1));
        assertEquals(1, finished.size());
    }

    @Test
    public void balancePaysTheOrder() {
        PayActivity pay = pay(900);
        // Opening loads the order with use_coupon 1, and the coupon totals for types 1, 2, 3 and
        // 5.
        Map<String, String> info = request("tpp/api/v1/orderInfo");
        assertEquals("T2701160018", info.get("order_id"));
        assertEquals("11", info.get("cinema_id"));
        assertEquals("1", info.get("use_coupon"));
        assertEquals("1,2,3,5", request("Api/coupon/getCouponTotal").get("coupon_type"));
        // 900 seconds count down from 15:00, hence the leading 1.
        assertTrue(text(pay, R.id.timeTv).startsWith("1"));
        assertEquals("星河漫游", text(pay, R.id.filmName));
        assertEquals("3排4座 3排5座", text(pay, R.id.seatTv));
        assertEquals("原价：¥79.80", text(pay, R.id.filmPriceTv));
        assertEquals("79.80", text(pay, R.id.allPayPriceTv));
        // balanceTv shows the remain as a plain double, 100.0, while the dialog below formats it
        // as ¥100.00.
        assertEquals("100.0", text(pay, R.id.balanceTv));

        click(pay, R.id.confirmPayBtn);
        assertEquals("请先阅读并同意购票须知", toast());
        agreeAndPay(pay);
        assertEquals("账户余额¥100.00\n支付金额¥79.80", text(dialog(), R.id.remindTv));
        tapInDialog(R.id.confirmExit);
        Map<String, String> sent = request("tpp/api/v1/payOrder");
        assertEquals("1", sent.get("pay_type"));
        assertEquals("T2701160018", sent.get("order_id"));
        // No coupon was picked, so the payment goes out with use_coupon 0 and pay_type 1 for the
        // balance.
        assertEquals("0", sent.get("use_coupon"));
        paid(pay);
    }

    @Test
    public void anEndorsementShowsWhatTheOldOrderCost() throws Exception {
        // With isEndorse set, the screen shows the old order's true price of 39.90 rather than the
        // price of 10.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":100,\"price\":10,\"ticket_info\":{\"name\":\"星河漫游\","
                + "\"seats\":[],\"endorse_fee\":\"2\",\"endorse_refund_num\":\"0\",\"endorse_order_true_price\":\"39.90\"}}}");
        PayActivity pay = pay(900, true);
        assertEquals("支付¥39.90", text(pay, R.id.endorseOldPriceTv));
    }

    @Test
    public void tooLittleBalanceOffersATopUpAndReloadsAfter() throws Exception {
        // A remain of 50.0 under the 79.8 price counts as too little balance.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":50.0,\"price\":79.8,\"origin_price\":79.8,"
                + "\"ticket_info\":{\"name\":\"星河漫游\",\"seats\":[\"3排4座\",\"3排5座\"]}}}");
        PayActivity pay = pay(900);
        // Shown on opening, and again on paying by balance.
        assertEquals("账户余额不足，请先充值", text(dialog(), R.id.remindTv));
        agreeAndPay(pay);
        tapInDialog(R.id.confirmExit);
        // The top-up opens for a result with request code 50 and the current remain, and no
        // payment is sent.
        ShadowActivity.IntentForResult invest = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(InvestActivity.class.getName(), invest.intent.getComponent().getClassName());
        assertEquals(50, invest.requestCode);
        assertEquals(50.0, invest.intent.getDoubleExtra("remain", 0), 0);
        assertTrue(server.received("tpp/api/v1/payOrder").isEmpty());

        // The reload after the top-up reads this answer, which raises the balance to 150.0.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":150.0,\"price\":79.8,\"ticket_info\":{}}}");
        server.requests.clear();
        // Even a result code of 0 with no data reloads the order, and this reload leaves
        // use_coupon out, unlike the first load.
        shadowOf(pay).receiveResult(invest.intent, 0, null);
        assertNull(request("tpp/api/v1/orderInfo").get("use_coupon"));
        waitFor(() -> text(pay, R.id.balanceTv).equals("150.0"));
    }

    @Test
    public void payMethodBranches() throws Exception {
        // WeChat: nothing is paid until WeChat's answer comes back (a finished pay screen would
        // still hear it here, as Robolectric does not destroy it: WeChat goes first).
        PayActivity pay = pay(900);
        click(pay, R.id.weixinBtn);
        agreeAndPay(pay);
        // pay_type 3 is WeChat; the screen stays open until WXPayEntryActivity reports back.
        assertEquals("3", request("tpp/api/v1/payOrder").get("pay_type"));
        idle();
        assertFalse(pay.isFinishing());
        // errCode -2 gives the failure toast and leaves the payment open; errCode 0 then completes
        // it.
        start(WXPayEntryActivity.class, new Intent().putExtra("errCode", -2));
        idle();
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        start(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0));
        idle();
        paid(pay);

        // VIP card pays at once.
        finished.clear();
        // Cleared so paid() counts only this payment's event and request() finds only its
        // payOrder.
        server.requests.clear();
        pay = pay(900);
        click(pay, R.id.vipCardBtn);
        agreeAndPay(pay);
        // pay_type 4 is the VIP card, and paid() follows without any outside answer.
        assertEquals("4", request("tpp/api/v1/payOrder").get("pay_type"));
        paid(pay);

        // Alipay answers a failure here.
        finished.clear();
        server.requests.clear();
        PayActivity alipay = pay(900);
        click(alipay, R.id.zhifubaoBtn);
        agreeAndPay(alipay);
        // pay_type 2 is Alipay; after its failure the screen stays open and no FinishEvent is
        // posted.
        assertEquals("2", request("tpp/api/v1/payOrder").get("pay_type"));
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(alipay.isFinishing());
        assertTrue(finished.isEmpty());
    }

    @Test
    public void aZeroPriceIsPaidByBalanceAndAPaidOrderGoesToTheOrders() throws Exception {
        // A price of 0 hides WeChat, and even with Alipay picked the payment goes out as pay_type
        // 1 after a plain confirmation.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":0,\"price\":0,\"ticket_info\":{\"name\":\"星河漫游\",\"seats\":[]}}}");
        PayActivity pay = pay(900);
        assertEquals(View.GONE, pay.findViewById(R.id.weixinBtn).getVisibility());
        click(pay, R.id.zhifubaoBtn);
        agreeAndPay(pay);
        assertEquals("确定支付该订单吗？", text(dialog(), R.id.remindTv));
        tapInDialog(R.id.confirmExit);
        assertEquals("1", request("tpp/api/v1/payOrder").get("pay_type"));
        paid(pay);

        // Code 200 on a refused payment means it was paid already.
        finished.clear();
        answer("tpp/api/v1/payOrder", "{\"code\":200,\"message\":\"订单已支付\"}");
        pay = pay(900);
        agreeAndPay(pay);
        tapInDialog(R.id.confirmExit);
        waitFor(pay::isFinishing);
        started(MyOrderActivity.class);
    }

    @Test
    public void aCouponOrOnceCardComesBackFromTheirListAndReloadsTheOrder() throws Exception {
        PayActivity pay = pay(900);
        // The coupon row opens the coupon list for a result with request code 100, passing the
        // cinema id.
        click(pay, R.id.couponLayout);
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PayCouponActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(100, pick.requestCode);
        assertEquals("11", pick.intent.getStringExtra("cinemaId"));

        answer("Api/Coupon/couponList", "{\"code\":0,\"content\":{\"list\":[{\"id\":\"C88\",\"name\":\"观影代金券\",\"price\":10,"
                + "\"coupon_type\":3,\"type\":2,\"status\":1,\"start_time\":1798761600,\"end_time\":1830297600}]}}");
        PayCouponActivity coupons = start(PayCouponActivity.class, pick.intent);
        RecyclerView list = coupons.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 1);
        // Picking the coupon finishes the list with result code 100.
        click(row(list, 0, R.id.couponLayout));
        assertTrue(coupons.isFinishing());
        assertEquals(100, shadowOf(coupons).getResultCode());

        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":100,\"price\":69.8,\"coupon_price\":\"10\","
                + "\"ticket_info\":{\"name\":\"星河漫游\",\"seats\":[]}}}");
        server.requests.clear();
        // Returning result 100 reloads the order with use_coupon 1, and the 10 off gives 79.80 −
        // 10 = 69.80.
        shadowOf(pay).receiveResult(pick.intent, 100, shadowOf(coupons).getResultIntent());
        assertEquals("1", request("tpp/api/v1/orderInfo").get("use_coupon"));
        waitFor(() -> text(pay, R.id.couponTv).equals("10.0元观影代金券立减¥10.00"));
        assertEquals("69.80", text(pay, R.id.allPayPriceTv));

        // A once card comes back as 101 and is paid with its way of making up the difference.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":100,\"price\":0,\"ticket_info\":{\"name\":\"星河漫游\","
                + "\"seats\":[],\"times_card_id\":\"K5\",\"compensatio_way\":\"1\",\"card_pay_detail\":[{\"remark\":\"补券1张\",\"compensatio_way\":1}]}}}");
        com.gardavan.jukemovice.entity.info.OnceCardInfo card = new Gson().fromJson("{\"id\":\"K5\"}", com.gardavan.jukemovice.entity.info.OnceCardInfo.class);
        server.requests.clear();
        shadowOf(pay).receiveResult(pick.intent, 101, new Intent().putExtra("OnceCardInfo", card));
        Map<String, String> sent = request("tpp/api/v1/orderInfo");
        assertEquals("K5", sent.get("times_card_id"));
        assertEquals("1", sent.get("compensatio_way"));
        // The make-up layout shows once the card answer is applied; both card fields then go on to
        // payOrder.
        waitFor(() -> pay.findViewById(R.id.buQuanBuJiaLayout).getVisibility() == View.VISIBLE);
        agreeAndPay(pay);
        tapInDialog(R.id.confirmExit);
        Map<String, String> paid = request("tpp/api/v1/payOrder");
        assertEquals("K5", paid.get("times_card_id"));
        assertEquals("1", paid.get("compensatio_way"));
    }

    @Test
    public void backUnlocksTheSeatsAndTheCountdownEndsThePayment() {
        PayActivity pay = pay(900);
        // Back does not leave at once: it asks first, and confirming unlocks the seats with the
        // order id and lock key before finishing.
        pay.onBackPressed();
        assertEquals("订单尚未支付，离开将释放已选座位，确定离开吗？", text(dialog(), R.id.remindTv));
        tapInDialog(R.id.confirmExit);
        Map<String, String> sent = request("tpp/api/v1/unlock");
        assertEquals("T2701160018", sent.get("order_id"));
        assertEquals("LK20270116a8f3c2", sent.get("lock_seat_apply_key"));
        waitFor(pay::isFinishing);

        // With two seconds left, the countdown starts at 00:0x and on reaching 00:00 ends the
        // payment with the timeout toast.
        PayActivity late = pay(2);
        assertTrue(text(late, R.id.timeTv).startsWith("00:0"));
        waitFor(late::isFinishing);
        assertEquals("订单已超时，请重新下单", toast());
        assertEquals("00:00", text(late, R.id.timeTv));
    }
}
