/*
 * Lists the bills, uses manage mode to delete one picked bill or every bill, and checks the reload
 * and the handling of an expired login. open() waits for the four rows of the first page before
 * any other step.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyBillActivity;

import org.junit.Test;

/** My bills, with the manage mode that deletes some. */
public class MyBillActivityTest extends WalletTestCase {

    private MyBillActivity bills;

    private RecyclerView open() {
        logIn();
        bills = start(MyBillActivity.class, new Intent(app, MyBillActivity.class));
        RecyclerView list = bills.findViewById(R.id.recycleBill);
        waitFor(() -> rows(list) == 4);
        return list;
    }

    @Test
    public void billsAreListedAndAPickedOneIsDeleted() {
        RecyclerView list = open();
        // The first load asks for page 0.
        assertEquals("0", request("Api/User/myBill").get("page"));
        assertEquals("购买电影票《长河落日》2张", text(row(list, 0, R.id.remarkTv)));
        // Money going out is shown as "- ¥" and money coming in as "+ ¥", each with one decimal
        // place.
        assertEquals("- ¥76.0", text(row(list, 0, R.id.moneyTv)));
        assertEquals("+ ¥100.0", text(row(list, 1, R.id.moneyTv)));

        click(bills, R.id.tv_manager);
        assertEquals(View.VISIBLE, bills.findViewById(R.id.ll_delete_layout).getVisibility());
        click(row(list, 1, R.id.img_chack));
        click(bills, R.id.tv_delete);
        assertEquals("是否删除账单", text(dialog(), R.id.orderTv));
        tapInDialog(R.id.confirmBtn);
        // Only row 1 was ticked, so only its id 9002 is sent.
        assertEquals("9002", request("api/user/deleteBills").get("bill_id"));
        assertEquals("tok7", request("api/user/deleteBills").get("token"));

        // The list reloads from page 0 and manage mode ends.
        assertEquals("0", request("Api/User/myBill", 2).get("page"));
        assertEquals(View.GONE, bills.findViewById(R.id.ll_delete_layout).getVisibility());
        assertEquals("管理", text(bills, R.id.tv_manager));
    }

    @Test
    public void selectAllDeletesEveryBillAndAnExpiredLoginGoesToLogin() throws Exception {
        RecyclerView list = open();
        click(bills, R.id.tv_manager);
        click(bills, R.id.tv_select_all);
        click(bills, R.id.tv_delete);
        tapInDialog(R.id.confirmBtn);
        // Select all sends every id in list order, joined by ", ".
        assertEquals("9001, 9002, 9003, 9004", request("api/user/deleteBills").get("bill_id"));

        // A code 50003 answer shows its message, closes the screen and starts LoginActivity.
        answer("Api/User/myBill", "{\"code\":50003,\"message\":\"登录已过期\",\"content\":null}");
        MyBillActivity expired = start(MyBillActivity.class, new Intent(app, MyBillActivity.class));
        waitFor(expired::isFinishing);
        assertEquals("登录已过期", toast());
        started(LoginActivity.class);
    }
}
