/*
 * Adds, edits and deletes ticket holders through the form dialog, checking the order in which
 * fields are validated and the fields that are sent. open() waits for the two holders of the first
 * load before any other step.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.MyRealNameActivity;

import org.junit.Test;

import java.util.Map;

/** Ticket holders (real-name records): add, edit and delete. */
public class MyRealNameActivityTest extends WalletTestCase {

    private MyRealNameActivity holders;

    private RecyclerView open() {
        logIn();
        holders = start(MyRealNameActivity.class, new Intent(app, MyRealNameActivity.class));
        RecyclerView list = holders.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    @Test
    public void aHolderIsAddedOnceNameIdAndPhoneAreGiven() {
        RecyclerView list = open();
        assertEquals("王小明", text(row(list, 0, R.id.nameTv)));

        click(holders, R.id.createBtn);
        Dialog form = dialog();
        // Fields are checked in order: name, then id number, then phone. Each missing field gives
        // its own toast, and nothing is saved until all three are filled.
        tapInDialog(R.id.createBtn);
        assertEquals("请输入姓名", toast());
        type(form, R.id.nameEdt, "李华");
        tapInDialog(R.id.createBtn);
        assertEquals("请输入身份证号", toast());
        type(form, R.id.codeEdt, "440304199205063319");
        tapInDialog(R.id.createBtn);
        assertEquals("请输入手机号", toast());
        assertTrue(server.received("Api/customer/save").isEmpty());

        type(form, R.id.phoneEdt, "13900000000");
        // Choosing the children button sends type 2.
        click(form.findViewById(R.id.childrenRbtn));
        tapInDialog(R.id.createBtn);
        Map<String, String> fields = request("Api/customer/save");
        assertEquals("李华", fields.get("real_name"));
        assertEquals("440304199205063319", fields.get("id_card_number"));
        assertEquals("13900000000", fields.get("mobile"));
        assertEquals("2", fields.get("type"));
        waitFor(() -> "添加成功".equals(toast()));
        assertFalse(form.isShowing());
        // A second listCustomer request shows that the list reloads after a save.
        request("Api/customer/listCustomer", 2);
    }

    @Test
    public void aHolderIsEditedAndAnotherDeleted() {
        RecyclerView list = open();
        click(row(list, 0, R.id.changeInfoBtn));
        Dialog form = dialog();
        // The edit form opens already filled with the holder from that row.
        assertEquals("440304199001012316", text(form, R.id.codeEdt));
        type(form, R.id.phoneEdt, "13900000001");
        tapInDialog(R.id.createBtn);
        Map<String, String> fields = request("Api/customer/put");
        assertEquals("501", fields.get("id"));
        assertEquals("13900000001", fields.get("mobile"));
        // The edit goes to the put endpoint with holder id 501, and type 1 is sent because the
        // type was left unchanged.
        assertEquals("1", fields.get("type"));
        waitFor(() -> "修改成功".equals(toast()));

        click(row(list, 1, R.id.deleteBtn));
        tapInDialog(R.id.confirmExit);
        assertEquals("502", request("Api/customer/delete").get("id"));
        // Deleting the holder removes its row and leaves one.
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", toast());
    }
}
