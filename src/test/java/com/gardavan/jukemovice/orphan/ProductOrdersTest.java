/*
 * Hosts the product order list fragment in a plain activity after login, then follows a tap into
 * the order details screen and tests the delete mode. In delete mode the picked order ids are
 * joined by commas into one delete request. After that the list is fetched again and the delete
 * bar hides. A reload that returns no orders shows the no-data layout.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.VideoOrderDetailsActivity;
import com.gardavan.jukemovice.ui.fragment.VideoOrderFragment;

import org.junit.Test;

/** The product orders: VideoOrderFragment, its delete mode, and VideoOrderDetailsActivity. */
public class ProductOrdersTest extends OrphanTestCase {

    private VideoOrderFragment orders;
    private RecyclerView list;

    /**
     * Shared set-up for both tests: waits for the fragment's first load to show its two orders.
     */
    private void open() {
        logIn();
        orders = host(new VideoOrderFragment(), null);
        list = orders.getView().findViewById(R.id.videoOrderRecycle);
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void aProductOrderOpensItsDetails() {
        open();
        assertEquals("tok7", request("tpp/api/v1/productOrderList").get("token"));
        assertEquals("视频会员月卡", text(row(list, 0, R.id.nameTv)));
        click(row(list, 0, R.id.layout));
        // The tap only records an intent; starting it for real lets the details screen read the
        // order id and load that order's info.
        VideoOrderDetailsActivity details = start(VideoOrderDetailsActivity.class, started(VideoOrderDetailsActivity.class));
        assertEquals("P2502150003", request("tpp/api/v1/productOrderInfo").get("order_id"));
        waitForText(details, "¥25.00");
        String shown = texts(details);
        assertTrue(shown, shown.contains("视频会员月卡 | 订单类型 | 直充 | 支付方式 | 余额支付 | 支付金额 | ¥25.00 | 下单时间 | 2025-02-15 20:31"));
    }

    @Test
    public void pickedOrdersAreDeletedAndTheListReloads() throws Exception {
        open();
        orders.setChangeDeleteState(true);
        idle();
        View bar = orders.getView().findViewById(R.id.ll_delete_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // In delete mode a tap on the row body picks the row just as its check icon does. Row 1
        // (P2502100001) is picked first and row 0 (P2502150003) second, and the ids are joined in
        // that order.
        click(row(list, 1, R.id.layout));
        click(row(list, 0, R.id.img_chack));
        click(orders.getView().findViewById(R.id.tv_delete));
        tapInDialog(R.id.confirmBtn);
        assertEquals("P2502100001,P2502150003", request("tpp/api/v1/deleteProductOrders").get("order_id"));
        waitFor(() -> server.received("tpp/api/v1/productOrderList").size() == 2);
        assertEquals(View.GONE, bar.getVisibility());

        // An empty list shows the no-data row.
        answer("tpp/api/v1/productOrderList", "{\"code\":0,\"message\":\"\",\"content\":{\"order\":[]}}");
        // Select all picks every row, so the following delete clears the list, and the empty
        // reload follows.
        orders.setChangeDeleteState(true);
        click(orders.getView().findViewById(R.id.tv_select_all));
        click(orders.getView().findViewById(R.id.tv_delete));
        tapInDialog(R.id.confirmBtn);
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.notDataLayout).getVisibility());
    }
}
