/*
 * Exercises the balance payment screen, which loads a cinema list when it opens, and the shop
 * payment web page. The balance screen runs its checks in a fixed order: the list loaded, a cinema
 * picked, an amount entered, the amount within the balance, then a confirm dialog before any
 * payment request. The second test walks that order one toast at a time. The web test only checks
 * the URL built from the token and the order extra.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.PayOnlineActivity;
import com.gardavan.jukemovice.ui.activity.PayPreferredOrderActivity;

import org.junit.Test;

import java.util.Map;

/** PayOnlineActivity (paying a cinema from the balance) and PayPreferredOrderActivity. */
public class PayScreensTest extends OrphanTestCase {

    /**
     * The screen under test, set in each test so that pickCinema can act on it.
     */
    private PayOnlineActivity pay;

    /**
     * Needs pay open with its cinema list loaded; if the list failed, the choose button shows a
     * toast instead of the dialog.
     */
    private void pickCinema(int position) {
        click(pay, R.id.chooseCinemaBtn);
        RecyclerView cinemas = dialog().findViewById(R.id.recycleCinema);
        click(row(cinemas, position, R.id.cinemaLayout));
    }

    @Test
    public void theBalancePaysAPickedCinema() {
        logIn();
        pay = open(PayOnlineActivity.class, new Intent());
        request("Api/Pub/cinemaList");
        waitForText(pay, "到店消费可直接使用账户余额付款。");
        assertTrue(texts(pay).contains("100.00"));

        // Row 1 is the second cinema, id 12, which is the cinema_id sent below.
        pickCinema(1);
        assertEquals("星光影城（福田店）", text(pay, R.id.cinemaTv));
        // Ticking the goods option is what makes shop_type the goods label in the request.
        click(pay, R.id.goodsCheckLayout);
        type(pay, R.id.payMoneyEdt, "36.5");
        click(pay, R.id.confirmBtn);
        // Confirm only opens a dialog; the payment is sent only after its confirm button is
        // tapped.
        tapInDialog(R.id.confirmExit);
        Map<String, String> sent = request("Api/User/onlinePay");
        assertEquals("12", sent.get("cinema_id"));
        assertEquals("36.5", sent.get("money"));
        assertEquals("卖品", sent.get("shop_type"));
        assertEquals("tok7", sent.get("token"));
        waitFor(() -> "支付成功".equals(toast()));
    }

    @Test
    public void theChecksRunInTheirOrder() throws Exception {
        // The list call fails with code 1. Its message is toasted, the choose button then reports
        // the failure, and confirm stops at the missing cinema.
        answer("Api/Pub/cinemaList", "{\"code\":1,\"message\":\"暂无影院\",\"content\":null}");
        logIn();
        pay = open(PayOnlineActivity.class, new Intent());
        waitFor(() -> "暂无影院".equals(toast()));
        click(pay, R.id.chooseCinemaBtn);
        assertEquals("影院列表获取失败，请稍后重试", toast());
        click(pay, R.id.confirmBtn);
        assertEquals("请选择影院", toast());

        answer("Api/Pub/cinemaList", "{\"code\":0,\"message\":\"\",\"content\":{\"cinemas\":[{\"cinema_id\":11,\"cinema_name\":\"星光影城（南山店）\"}]}}");
        pay = open(PayOnlineActivity.class, new Intent());
        // The second screen makes the second list request. idle lets its answer be shown before a
        // cinema is picked from it.
        waitFor(() -> server.received("Api/Pub/cinemaList").size() == 2);
        idle();
        pickCinema(0);
        click(pay, R.id.confirmBtn);
        assertEquals("请输入支付金额", toast());
        // The balance is 100.00, so 100.01 is refused. Exactly 100 passes to the confirm dialog,
        // and nothing is paid until that dialog is confirmed.
        type(pay, R.id.payMoneyEdt, "100.01");
        click(pay, R.id.confirmBtn);
        assertEquals("账户余额不足", toast());
        type(pay, R.id.payMoneyEdt, "100");
        click(pay, R.id.confirmBtn);
        assertTrue(dialog().isShowing());
        assertTrue(server.received("Api/User/onlinePay").isEmpty());
    }

    @Test
    public void aShopOrderIsPaidOnTheShopPage() {
        logIn();
        PayPreferredOrderActivity web = open(PayPreferredOrderActivity.class, new Intent().putExtra("orderId", "M2502160008"));
        WebView page = web.findViewById(R.id.webView);
        // The page URL carries the token from logIn, from=Android and the orderId extra.
        assertEquals("https://shop.example/#/pay?token=tok7&from=Android&orderId=M2502160008", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
