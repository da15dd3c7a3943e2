/*
 * Tests two tabs of GiftCardActivity: group coupons with their orders, and stored-value cards.
 * tab() logs in, opens the activity and returns the root view of the fragment of the given class,
 * so each test works inside one tab. Screens reached from a click are launched by passing the
 * recorded intent back to start. The stored-value tests walk the input checks in order, then the
 * buy request, the give and use dialogs, and the list reloads that follow them.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.FilmCouponCardOrderActivity;
import com.gardavan.jukemovice.ui.activity.FilmCouponCardOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.GiftCardActivity;
import com.gardavan.jukemovice.ui.fragment.FilmCouponCardFragment;
import com.gardavan.jukemovice.ui.fragment.StoredValueCardFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Map;

/** GiftCardActivity: group coupons with their orders, and stored-value cards to buy, give and use. */
public class GiftCardTest extends OrphanTestCase {

    /**
     * Set by tab(); holds the activity that the fragments live in.
     */
    private GiftCardActivity cards;

    private View tab(Class<? extends Fragment> cls) {
        logIn();
        cards = open(GiftCardActivity.class, new Intent());
        return fragment(cards, cls).getView();
    }

    @Test
    public void groupCouponsListOnAPullAndTheirOrdersOpen() {
        View tab = tab(FilmCouponCardFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycle);
        // The group coupon tab loads nothing until a pull, so autoRefresh is what sends the first
        // list request.
        assertEquals(0, rows(list));
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(list) == 2);
        assertEquals("5", text(row(list, 0, R.id.couponTv)));
        assertEquals("IMAX双人观影团购券", text(row(list, 1, R.id.nameTv)));
        click(row(list, 0, R.id.bottomLayout));
        assertEquals("限2D/3D普通厅，每次限兑1张", text(row(list, 1, R.id.couponDetailTv)));

        click(tab.findViewById(R.id.orderBtn));
        // A click only records the started intent; start(cls, started(cls)) launches the activity
        // from that intent so its screen can be checked.
        FilmCouponCardOrderActivity orders = start(FilmCouponCardOrderActivity.class, started(FilmCouponCardOrderActivity.class));
        RecyclerView orderList = orders.findViewById(R.id.recycle);
        waitFor(() -> rows(orderList) == 2);
        // Orders are requested 20 to a page.
        assertEquals("20", request("Api/group_coupon/orderList").get("size"));
        assertEquals("已完成", text(row(orderList, 1, R.id.statusTv)));
        click(row(orderList, 1, R.id.layout));

        FilmCouponCardOrderDetailsActivity details = start(FilmCouponCardOrderDetailsActivity.class, started(FilmCouponCardOrderDetailsActivity.class));
        assertEquals("G2501200004", request("Api/group_coupon/orderDetail").get("orderform_id"));
        // Details fill in only after the orderDetail reply, so the test waits for the order number
        // text before reading the rest.
        waitForText(details, "GC202501200004");
        String shown = texts(details);
        assertTrue(shown, shown.contains(" × 2"));
        // Several cinemas are listed one per line, joined by a newline.
        assertTrue(shown, shown.contains("星光影城（南山店）\n星光影城（福田店）"));
        assertTrue(shown, shown.contains("¥118.00"));
        click(details, R.id.anotherOneTv);
        assertEquals("G2501200004", request("Api/group_coupon/buyAgain").get("orderform_id"));
    }

    @Test
    public void aStoredValueCardIsBoughtWithTheCheckedAmount() {
        View tab = tab(StoredValueCardFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 2);
        assertEquals("100.00", text(row(list, 0, R.id.giftCardPrice)));

        click(tab.findViewById(R.id.confirmBtn));
        // Confirm with no amount chosen or typed gives the choose-an-amount toast.
        assertEquals("请选择充值金额", toast());
        // A lone "." is read as zero, so the shown amount is 0.00, not a parse failure.
        type(tab, R.id.investMoneyEdt, ".");
        assertEquals("0.00", text(tab, R.id.investMoneyTv));
        type(tab, R.id.investMoneyEdt, "5");
        click(tab.findViewById(R.id.confirmBtn));
        // A typed 5 is below the 10 minimum and is rejected before any request.
        assertEquals("单张充值金额不能少于10元", toast());

        click(tab.findViewById(R.id.investTv2));
        click(tab.findViewById(R.id.addGoodsBtn));
        click(tab.findViewById(R.id.subtractGoodsBtn));
        click(tab.findViewById(R.id.subtractGoodsBtn));
        // The count goes 1, 2, 1, 1: it does not drop below 1.
        assertEquals("1", text(tab, R.id.buyGoodsCountTv));
        click(tab.findViewById(R.id.addGoodsBtn));
        // Adding again gives a count of 2, and the total of 400.00 implies a unit amount of
        // 200.00. The buy request sends that unit amount and the count separately.
        assertEquals("400.00", text(tab, R.id.allPriceTv));
        click(tab.findViewById(R.id.confirmBtn));
        Map<String, String> sent = request("Api/cash_card/buy");
        assertEquals("200.00", sent.get("money"));
        assertEquals("2", sent.get("num"));
        assertEquals("3", sent.get("type"));

        // WeChat's answer reloads the cards.
        app.sendBroadcast(new Intent("intent.action.WX_PAY_RESULT").putExtra("resultCode", 0));
        // A resultCode of 0 in the pay broadcast reloads the card list, seen as the second
        // myCarsCard request, and shows the success toast.
        waitFor(() -> server.received("Api/cash_card/myCarsCard").size() == 2);
        assertEquals("支付成功", toast());
    }

    @Test
    public void aCardIsGivenOrUsedOnceTheDialogIsFilled() {
        View tab = tab(StoredValueCardFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 2);

        click(row(list, 1, R.id.sendBtn));
        Dialog give = dialog();
        // The give dialog checks the phone field before the count, so each empty field gives its
        // own toast in that order.
        tapInDialog(R.id.confirmBtn);
        assertEquals("请输入对方手机号", toast());
        type(give, R.id.phoneEdt, "13900000000");
        tapInDialog(R.id.confirmBtn);
        assertEquals("请输入赠送数量", toast());
        type(give, R.id.numberEdt, "1");
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("Api/cash_card/give");
        // Row 1's card id goes out, together with the typed count and phone.
        assertEquals("502", sent.get("cash_card_id"));
        assertEquals("1", sent.get("num"));
        assertEquals("13900000000", sent.get("to_user_mobile"));
        // The dialog closes only after the give request succeeds.
        waitFor(() -> !give.isShowing());

        click(row(list, 0, R.id.useBtn));
        Dialog use = dialog();
        // The use dialog hides the phone field and needs only a count.
        assertEquals(View.GONE, use.findViewById(R.id.phoneEdt).getVisibility());
        type(use, R.id.numberEdt, "2");
        tapInDialog(R.id.confirmBtn);
        sent = request("Api/cash_card/recharge");
        assertEquals("501", sent.get("cash_card_id"));
        assertEquals("2", sent.get("num"));
        waitFor(() -> !use.isShowing());
        // At least three card list requests are expected: the first load plus a reload after each
        // of give and use.
        assertFalse(server.received("Api/cash_card/myCarsCard").size() < 3);
    }
}
