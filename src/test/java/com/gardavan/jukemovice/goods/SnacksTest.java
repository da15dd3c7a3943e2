/*
 * Covers the snack shop of cinema 11, the order screen it leads to, and payment. Before each test
 * the user logs in, the shop starts with the cinema's id and name, and the test waits for its
 * three goods rows. Row 0 is a set meal, row 1 a cola limited to two per user, and row 2 is sold
 * out. order() fills a standard cart and replays the shop's next intent into OrderActivity. Each
 * pick-up mode maps to a pick_status: immediate and later are 1 (later adds a time), to-seat is 2
 * with the seat as remark, and delivery is 3 with the address as remark.
 */
package com.gardavan.jukemovice.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.GoodsShopActivity;
import com.gardavan.jukemovice.ui.activity.MyOrderActivity;
import com.gardavan.jukemovice.ui.activity.OrderActivity;
import com.gardavan.jukemovice.ui.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Snacks from the cinema page, the order in goods mode, and its payment. */
@Config(qualifiers = "h1200dp")
public class SnacksTest extends AppTestCase {

    /**
     * Set in openShop and read by add, order and each test.
     */
    private GoodsShopActivity shop;

    @Before
    public void openShop() {
        logIn();
        shop = start(GoodsShopActivity.class, new Intent()
                .putExtra("cinema_id", 11).putExtra("cinema_name", "星光影城（南山店）"));
        RecyclerView goods = shop.findViewById(R.id.recycle_goods);
        // Tests tap rows by index, so all three goods rows must be laid out first.
        waitFor(() -> goods.getChildCount() == 3);
    }

    private void add(int position, int times) {
        // Looks up the row on every tap and presses its plus button.
        for (int i = 0; i < times; i++) click(row(shop.findViewById(R.id.recycle_goods), position, R.id.addGoodsBtn));
    }

    /** One set meal and two colas, confirmed: the order screen as the shop opens it. */
    private OrderActivity order() {
        add(0, 1);
        add(1, 2);
        // Confirming the cart starts the order screen, whose intent is taken as the next one
        // started.
        click(shop, R.id.confirmOrderBtn);
        OrderActivity order = start(OrderActivity.class, nextStarted());
        // The order screen sends is_distribution on start; this request is taken here so tests
        // start after it.
        request("Api/Config/is_distribution");
        return order;
    }

    @Test
    public void snacksAreOrderedAndPaidByBalance() throws Exception {
        // Categories are asked for this cinema, then goods of category 1.
        assertEquals("11", request("Api/Common/getGoodsCategory").get("cinema_id"));
        assertEquals("1", request("Api/Common/goods").get("category"));
        add(0, 1);
        add(1, 2);
        // 69 is one set meal plus two colas. Together with the 4479 for 99 meals and 2 colas in
        // another test, this gives a meal price of 45 and a cola price of 12: 45 + 2 × 12 = 69.
        assertEquals("¥69.00", text(shop, R.id.goodsPrice));
        assertEquals("64.50", text(shop, R.id.goodsVipPrice));

        click(shop, R.id.confirmOrderBtn);
        Intent orderIntent = nextStarted();
        // The cart total reaches the order screen as a double extra.
        assertEquals(69.0, orderIntent.getDoubleExtra("goodsPrice", 0), 0.001);
        OrderActivity order = start(OrderActivity.class, orderIntent);
        assertEquals("tok7", request("Api/Config/is_distribution").get("token"));
        assertEquals("69.00", text(order, R.id.totalPrice));
        // The set meal's add-on, fries for 8.
        click(row(order.findViewById(R.id.addBuyGoodsRecycle), 0, R.id.checkBox));
        // 69 + 8 = 77 once the add-on is ticked.
        assertEquals("77.00", text(order, R.id.totalPrice));

        click(order, R.id.payOrderBtn);
        // Paying asks for confirmation first; the order request only goes out after confirmBtn.
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("Api/Order/goodsOrderNew");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("1", sent.get("pick_status"));
        // Two colas are sent as id 502 with number 2. A second entry, id 601 with group 11 and
        // number 1, is sent with its group id.
        assertTrue(sent.get("goods_info").contains("{\"id\":\"502\",\"number\":2}"));
        assertTrue(sent.get("goods_info").contains("{\"id\":\"601\",\"goods_group_id\":\"11\",\"number\":1}"));

        // The pay screen gets what it reads, as on the ticket path, and opens.
        Intent payIntent = started(PayActivity.class);
        assertEquals("11", payIntent.getStringExtra("cinema_id"));
        assertEquals("G2701160012", payIntent.getStringExtra("order_id"));
        // expire_time is in seconds, about 15 minutes ahead, with 60 seconds of slack for test
        // timing.
        assertEquals(System.currentTimeMillis() / 1000 + 15 * 60, Long.parseLong(payIntent.getStringExtra("expire_time")), 60);
        // A balance of 100 covers the 69 price, so the balance payment below can succeed.
        answer("tpp/api/v1/orderInfo", "{\"code\":0,\"content\":{\"remain\":100.0,\"price\":69.0,"
                + "\"origin_price\":69.0,\"use_coupon_num\":0,\"ticket_info\":{}}}");
        PayActivity pay = start(PayActivity.class, payIntent);
        Map<String, String> info = request("tpp/api/v1/orderInfo");
        assertEquals("G2701160012", info.get("order_id"));
        assertEquals("11", info.get("cinema_id"));
        waitFor(() -> text(pay, R.id.allPayPriceTv).equals("69.00"));

        // Ticking the box and confirming twice sends payOrder with pay_type 1. The success toast
        // and the move to My orders follow.
        click(pay, R.id.checkBox);
        click(pay, R.id.confirmPayBtn);
        tapInDialog(R.id.confirmExit);
        Map<String, String> paid = request("tpp/api/v1/payOrder");
        assertEquals("1", paid.get("pay_type"));
        assertEquals("G2701160012", paid.get("order_id"));
        waitFor(() -> app.getString(R.string.pay_success).equals(toast()));
        started(MyOrderActivity.class);
    }

    @Test
    public void theCinemaPageOpensTheShopForItsCinema() {
        // The cinema page gets the id as an int and passes it to the shop as an int, together with
        // the name.
        CinemaFilmActivity cinema = start(CinemaFilmActivity.class, new Intent()
                .putExtra("cinema_id", 11).putExtra("cinema_name", "星光影城（南山店）"));
        click(cinema, R.id.goodsShopBtn);
        Intent opened = started(GoodsShopActivity.class);
        assertEquals(11, opened.getIntExtra("cinema_id", -1));
        assertEquals("星光影城（南山店）", opened.getStringExtra("cinema_name"));
    }

    @Test
    public void shopCountsStayWithinTheLimits() {
        RecyclerView goods = shop.findViewById(R.id.recycle_goods);
        // Sold out: no buttons.
        assertEquals(View.GONE, row(goods, 2, R.id.addGoodsBtn).getVisibility());
        // Two colas per user.
        add(1, 3);
        assertEquals(app.getString(R.string.goods_limit) + "2" + app.getString(R.string.ge), toast());
        assertEquals("2", text(row(goods, 1, R.id.buyGoodsCountTv)));
        // At most 99 of an unlimited item.
        add(0, 100);
        assertEquals("99", text(row(goods, 0, R.id.buyGoodsCountTv)));
        assertEquals("¥4479.00", text(shop, R.id.goodsPrice));

        // Back to zero: out of the cart.
        for (int i = 0; i < 101; i++) click(row(goods, 0, R.id.subtractGoodsBtn));
        click(row(goods, 1, R.id.subtractGoodsBtn));
        click(row(goods, 1, R.id.subtractGoodsBtn));
        assertEquals("0", text(row(goods, 0, R.id.buyGoodsCountTv)));
        click(shop, R.id.confirmOrderBtn);
        // An empty cart gives a toast and starts no activity.
        assertEquals(app.getString(R.string.please_buy_goods), toast());
        assertNull(nextStarted());
    }

    @Test
    public void orderCountsKeepOneAndTheUserLimit() {
        OrderActivity order = order();
        RecyclerView goods = order.findViewById(R.id.goodsRecycle);
        // On the order screen minus cannot go below 1, plus cannot pass the cola limit, and the
        // total stays 69.
        click(row(goods, 0, R.id.subtractGoodsBtn));
        assertEquals("1", text(row(goods, 0, R.id.buyGoodsCountTv)));
        click(row(goods, 1, R.id.addGoodsBtn));
        assertEquals(app.getString(R.string.goods_limit) + "2" + app.getString(R.string.ge), toast());
        assertEquals("69.00", text(order, R.id.totalPrice));
    }

    @Test
    public void pickUpLaterNeedsATimeFromThePicker() {
        OrderActivity order = order();
        // Choosing pick-up later without a time is refused with a toast and no order request.
        click(order, R.id.takeGoodsAfterBtn);
        click(order, R.id.payOrderBtn);
        assertEquals(app.getString(R.string.choose_take_goods_time), toast());
        assertTrue(server.received("Api/Order/goodsOrderNew").isEmpty());

        click(order, R.id.chooseTakeGoodsTimeBtn);
        // The picker's OK fills in a time formatted as yyyy-MM-dd HH:mm, and that exact text is
        // sent as distribution_time.
        tapInDialog(app.getString(android.R.string.ok));
        String time = text(order, R.id.takeGoodsTimeTv);
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(order, R.id.payOrderBtn);
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("Api/Order/goodsOrderNew");
        assertEquals("1", sent.get("pick_status"));
        assertEquals(time, sent.get("distribution_time"));
    }

    @Test
    public void toSeatNeedsASeatFromTheSeatDialog() throws Exception {
        // No recent films and an empty distribution config, so the seat dialog has no seat to
        // offer.
        answer("Api/User/myRecentlyFilm", "{\"code\":0,\"content\":[]}");
        answer("Api/Config/is_distribution", "{\"code\":0,\"content\":{}}");
        OrderActivity order = order();
        click(order, R.id.toSeatRb);
        // Choosing to-seat asks the server for the user's recent films at this cinema before the
        // seat dialog shows.
        assertEquals("11", request("Api/User/myRecentlyFilm").get("cinema_id"));
        waitFor(() -> dialog() != null);
        // Confirming the dialog with no seat toasts, and paying afterwards is still refused
        // without sending an order.
        tapInDialog(R.id.confirm);
        assertEquals(app.getString(R.string.please_select_seat), toast());
        click(order, R.id.payOrderBtn);
        assertEquals(app.getString(R.string.please_select_seat), toast());
        assertTrue(server.received("Api/Order/goodsOrderNew").isEmpty());
    }

    @Test
    public void toSeatSendsTheChosenSeat() {
        OrderActivity order = order();
        click(order, R.id.toSeatRb);
        waitFor(() -> dialog() != null);
        tapInDialog(R.id.confirm);
        // The seat text starts with a time and ends with the hall, row and seat.
        String seat = text(order, R.id.seatTv);
        assertTrue(seat, seat.endsWith(" 1号厅5排8座"));
        click(order, R.id.payOrderBtn);
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("Api/Order/goodsOrderNew");
        assertEquals("2", sent.get("pick_status"));
        assertEquals(seat, sent.get("remark"));
        // The whole text goes as remark, and its first 16 characters as distribution_time: a
        // yyyy-MM-dd HH:mm time is 10 + 1 + 5 = 16 characters.
        assertEquals(seat.substring(0, 16), sent.get("distribution_time"));
    }

    @Test
    public void deliveryNeedsAnAddressAndSkipsTheConfirmation() {
        OrderActivity order = order();
        // Delivery with no address is refused with a toast and no order request.
        click(order, R.id.deliveryRb);
        click(order, R.id.payOrderBtn);
        assertEquals(app.getString(R.string.please_enter_address), toast());
        assertTrue(server.received("Api/Order/goodsOrderNew").isEmpty());

        type(order, R.id.addressEdt, "南山区科技南路18号3栋1201");
        // With an address typed in, this tap sends the order at once, with no confirmation dialog
        // tapped. The address goes as remark and no distribution_time is sent.
        click(order, R.id.payOrderBtn);
        Map<String, String> sent = request("Api/Order/goodsOrderNew");
        assertEquals("3", sent.get("pick_status"));
        assertEquals("南山区科技南路18号3栋1201", sent.get("remark"));
        assertNull(sent.get("distribution_time"));
    }
}
