/*
 * Tests the shop order screen, whose tabs hold an order list and delivery lists. It runs on a tall
 * screen so that every row is laid out and can be counted with getChildCount. Each test starts
 * logged in, with the order list open and its three orders shown. The tests then cancel, pay and
 * delete orders and open logistics or details from rows, check coupon codes and the invoice in the
 * details, and confirm a delivery, which moves the tabs to the received tab. pullUp draws the
 * touch gesture that loads a next page.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.OrderLogisticsActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.ShopPaymentActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The shop orders, their details and logistics, and the deliveries. */
@Config(qualifiers = "w360dp-h1600dp")
public class PreferredOrderTest extends ShopTestCase {

    /**
     * The order activity and its list, opened afresh before each test.
     */
    private PreferredOrderActivity orders;
    private RecyclerView list;

    @Before
    public void openOrders() {
        logIn();
        orders = start(PreferredOrderActivity.class, new Intent());
        list = orders.findViewById(R.id.preferredOrderRecycle);
        // getChildCount counts laid-out rows; the tall screen lets it reach all three.
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void theOrdersAreCancelledPaidAndOpenLogisticsAndDetails() {
        Map<String, String> sent = request("Api/mall/orderList");
        assertEquals("tok7", sent.get("token"));
        assertEquals("0", sent.get("page"));
        // Row 0 is the paid order 1024, which shows the logistics button and no pay button.
        assertTrue(texts(row(list, 0)).startsWith("YX20250115100001 | 已付款 | 焦糖爆米花（大桶） | 规格：大桶 | ￥39.80 | x2 | "));
        assertTrue(row(list, 0, R.id.btn_check_logistics).isShown());
        assertFalse(row(list, 0, R.id.payOrderBtn).isShown());

        // Row 1 is order 1023. Cancelling it changes its status text in place and hides its pay
        // button.
        click(row(list, 1, R.id.cancelOrderBtn));
        assertEquals("1023", request("Api/mall/cancel").get("mall_order_id"));
        waitFor(() -> "订单已取消".equals(toast()));
        assertEquals("已取消", text(row(list, 1), R.id.tv_order_type));
        assertFalse(row(list, 1, R.id.payOrderBtn).isShown());

        click(row(list, 0, R.id.btn_check_logistics));
        Intent logistics = started(OrderLogisticsActivity.class);
        assertEquals("1024", logistics.getStringExtra("mall_order_id"));
        click(row(list, 0, R.id.layout));
        Intent details = started(PreferredOrderDetailsActivity.class);
        assertEquals("1024", details.getStringExtra("mall_order_id"));

        // The logistics intent is started for real, so it loads tracking for 1024 and copies the
        // waybill number to the clipboard.
        OrderLogisticsActivity track = start(OrderLogisticsActivity.class, logistics);
        assertEquals("1024", request("api/mall/getLogistics").get("mall_order_id"));
        waitForText(track, "顺丰速运 SF1402385567201");
        click(track, R.id.btn_copy);
        assertEquals("物流单号已复制到粘贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1402385567201", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnpaidOrderIsPaidOnThePaymentScreen() throws Exception {
        // With only an unpaid order (status 1) in the list, its row offers a pay button.
        answer("Api/mall/orderList", list("{\"id\":\"1023\",\"order_no\":\"YX20250114183002\",\"order_status\":1,"
                + "\"created_time\":1798545600,\"goods\":[]}"));
        orders = start(PreferredOrderActivity.class, new Intent());
        RecyclerView unpaid = orders.findViewById(R.id.preferredOrderRecycle);
        waitFor(() -> unpaid.getChildCount() == 1);
        // Noon UTC on 29 December 2026, which lies in the first week of 2027.
        assertTrue(text(row(unpaid, 0), R.id.tv_order_time).startsWith("下单时间：2026-12-29 "));
        // Paying opens the payment screen with the order id and finishes the order list.
        click(row(unpaid, 0, R.id.payOrderBtn));
        Intent pay = started(ShopPaymentActivity.class);
        assertEquals("1023", pay.getStringExtra("orderId"));
        assertTrue(orders.isFinishing());
    }

    @Test
    public void theDetailsGiveEachCouponItsOwnCode() {
        // Loads order 1024 by id. The coupon package appears as two rows, each with its own code,
        // while the popcorn keeps one row marked x2.
        PreferredOrderDetailsActivity details = start(PreferredOrderDetailsActivity.class,
                new Intent().putExtra("mall_order_id", "1024"));
        assertEquals("1024", request("Api/mall/orderDetail").get("mall_order_id"));
        RecyclerView goods = details.findViewById(R.id.goodsRecycle);
        waitFor(() -> goods.getChildCount() == 3);
        assertTrue(texts(details).contains("已发货 | 快递公司 | 顺丰速运 | 快递单号 | SF1402385567201 | 小明 | 13800000000 | "));
        assertEquals("焦糖爆米花（大桶） | ¥39.8 | x2 | 双人观影套餐 | ¥36.0 | 使用 | 双人观影套餐 | ¥36.0 | 使用 | ", texts(goods));
        // This order has no invoice, so the invoice layout stays hidden.
        assertFalse(details.findViewById(R.id.invoiceLayout).isShown());

        click(row(goods, 2, R.id.btn_use_coupon));
        Dialog coupon = dialog();
        assertEquals("883016752292", text(coupon, R.id.tv_code));
        // The coupon dialog also draws a code image as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) coupon.findViewById(R.id.img_coupon)).getDrawable()).getBitmap());
        click(row(goods, 1, R.id.btn_use_coupon));
        assertEquals("883016752291", text(dialog(), R.id.tv_code));
    }

    @Test
    public void anOrderWithoutAnAddressStillShowsItsInvoice() throws Exception {
        // The address is empty, so the delivery section hides, but the invoice title is still
        // shown.
        answer("Api/mall/orderDetail", "{\"code\":0,\"message\":\"\",\"content\":{\"order\":{\"id\":\"1030\",\"order_no\":\"YX20250120100001\","
                + "\"address\":\"\",\"pay_time\":0},\"price\":36.0,\"goods\":[],\"invoice\":{\"type\":1,\"invoice_title\":\"深圳星光文化有限公司\"}}}");
        PreferredOrderDetailsActivity details = start(PreferredOrderDetailsActivity.class,
                new Intent().putExtra("mall_order_id", "1030"));
        waitForText(details, "深圳星光文化有限公司");
        assertTrue(details.findViewById(R.id.invoiceLayout).isShown());
        assertFalse(details.findViewById(R.id.deliveryLayout).isShown());
    }

    @Test
    public void inManageModeATappedOrderIsTheOneDeleted() {
        // In manage mode a tap on a row toggles its pick instead of opening details. Row 1 is
        // picked, and row 0 is picked then unpicked, so only 1023 is deleted.
        click(orders, R.id.tv_manager);
        assertTrue(row(list, 1, R.id.img_chack).isShown());
        click(row(list, 1, R.id.layout));
        click(row(list, 0, R.id.layout));
        click(row(list, 0, R.id.layout));
        click(orders, R.id.tv_delete);
        click(dialog().findViewById(R.id.confirmBtn));
        assertEquals("1023", request("api/mall/deleteOrders").get("mall_order_id"));
    }

    @Test
    public void theDeliveryTabsComeBackWhenTheScreenIsRecreated() {
        // A controller is built so that the activity can be recreated. Tab 2, the received tab,
        // asks for deliveries with is_confirmed 1.
        ActivityController<PreferredOrderActivity> screen = Robolectric.buildActivity(PreferredOrderActivity.class, new Intent()).setup();
        SlidingTabLayout tabs = screen.get().findViewById(R.id.tabLayout);
        click((View) tabs.getTitleView(2).getParent());
        idle();
        // With the requests cleared first, only a request made after the recreation can satisfy
        // the wait.
        server.requests.clear();
        screen.recreate();
        waitFor(() -> server.received("api/mall/deliverList").stream().anyMatch(sent -> "1".equals(sent.fields.get("is_confirmed"))));
    }

    @Test
    public void manageSelectsAllOrdersAndDeletesThem() {
        // Manage mode relabels the button to cancel and shows the delete bar.
        click(orders, R.id.tv_manager);
        assertEquals("取消", text(orders, R.id.tv_manager));
        assertTrue(orders.findViewById(R.id.ll_delete_layout).isShown());
        click(orders, R.id.tv_select_all);
        click(orders, R.id.tv_delete);
        Dialog confirm = dialog();
        click(confirm.findViewById(R.id.confirmBtn));
        Map<String, String> sent = request("api/mall/deleteOrders");
        // Select all joins every order id in list order. group_id is compared as parsed JSON, not
        // as raw text.
        assertEquals("1024,1023,1019", sent.get("mall_order_id"));
        assertEquals("tok7", sent.get("token"));
        assertEquals(JsonParser.parseString("2"), JsonParser.parseString(sent.get("group_id")));
        // After the delete the dialog closes, manage mode ends and the list reloads, which makes
        // two order list requests.
        waitFor(() -> !confirm.isShowing());
        assertEquals("管理", text(orders, R.id.tv_manager));
        assertFalse(orders.findViewById(R.id.ll_delete_layout).isShown());
        waitFor(() -> server.received("Api/mall/orderList").size() == 2);

        // Toggling manage twice without deleting returns to the plain state.
        click(orders, R.id.tv_manager);
        click(orders, R.id.tv_manager);
        assertEquals("管理", text(orders, R.id.tv_manager));
        assertFalse(orders.findViewById(R.id.ll_delete_layout).isShown());
    }

    @Test
    public void aDeliveryIsConfirmedAndTheReceivedTabShowsIt() {
        SlidingTabLayout tabs = orders.findViewById(R.id.tabLayout);
        // Tab 1 holds the deliveries still to arrive; its fragment is taken from the pager adapter
        // to reach its list.
        click((View) tabs.getTitleView(1).getParent());
        ViewPager pages = orders.findViewById(R.id.viewPager);
        Fragment waiting = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        RecyclerView deliveries = waiting.getView().findViewById(R.id.preferredOrderRecycle);
        waitFor(() -> deliveries.getChildCount() == 1);
        Map<String, String> sent = request("api/mall/deliverList");
        assertEquals("tok7", sent.get("token"));
        assertTrue(texts(row(deliveries, 0)).startsWith("工作日送达 | 焦糖爆米花（大桶） | "));
        // The requests are cleared, so the next list request is the one the gesture caused; page 1
        // follows page 0.
        server.requests.clear();
        pullUp(waiting.getView().findViewById(R.id.refreshLayout));
        assertEquals("1", request("api/mall/deliverList").get("page"));
        waitFor(() -> rows(deliveries) == 2);

        // Confirming receipt of delivery 301 toasts, switches to tab 2 and leads to two delivery
        // list requests after the clear.
        click(row(deliveries, 0, R.id.btn_order_deliver));
        Dialog confirm = dialog();
        assertEquals("是否确认收货？", text(confirm, R.id.remindTv));
        server.requests.clear();
        click(confirm.findViewById(R.id.confirmExit));
        assertEquals("301", request("api/mall/confirm").get("logistics_id"));
        waitFor(() -> "确认收货成功".equals(toast()));
        waitFor(() -> tabs.getCurrentTab() == 2);
        waitFor(() -> server.received("api/mall/deliverList").size() == 2);

        // The confirmation reloaded the first page, so the next one is the second again.
        server.requests.clear();
        pullUp(waiting.getView().findViewById(R.id.refreshLayout));
        assertEquals("1", request("api/mall/deliverList").get("page"));
    }

    /** A finger drawn up from the bottom of the list, as to load the next page. */
    private static void pullUp(View view) {
        // All events share one time stamp. DOWN is 10 px above the bottom edge, and each MOVE and
        // the UP are 300 px higher, so the finger travels upward.
        long now = SystemClock.uptimeMillis();
        float bottom = view.getHeight() - 10;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? bottom : bottom - 300, 0));
        }
    }
}
