/*
 * Covers the address list, where a row's default button, delete and edit each reach the server,
 * and the add or edit screen. On save, that screen checks name, phone, area and street in that
 * order before sending. The area comes from a picker dialog that goes province, city, then
 * district, and the area text is set only once a district is picked. Editing passes type 1 and the
 * address bean, which turns save into a put under that address id instead of a new save.
 */
package com.gardavan.jukemovice.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.ui.activity.AddReceivingAddressActivity;
import com.gardavan.jukemovice.ui.activity.AddressListActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/** The receiving addresses, and adding or editing one with the area picker. */
public class AddressTest extends ShopTestCase {

    /**
     * Every test needs the token, because each address call sends it.
     */
    @Before
    public void logInFirst() {
        logIn();
    }

    /**
     * Returns the toast left by the save tap, which names the first field that is still missing.
     */
    private String save(AddReceivingAddressActivity screen) {
        click(screen, R.id.saveBtn);
        return toast();
    }

    /** Opens the area picker and taps the names, one level after another. */
    private Dialog pick(AddReceivingAddressActivity screen, String... names) {
        click(screen, R.id.areaLayout);
        Dialog picker = dialog();
        RecyclerView areas = picker.findViewById(R.id.rv_area);
        for (String name : names) {
            // Each level loads asynchronously, so the picker waits for the name to end a row's
            // text before searching. Only rows the RecyclerView has laid out are searched.
            waitForText(areas, name + " | ");
            for (int i = 0; i < areas.getChildCount(); i++) {
                if (text(areas.getChildAt(i), R.id.tv_area).equals(name)) {
                    click(areas.getChildAt(i).findViewById(R.id.tv_area));
                    break;
                }
            }
        }
        return picker;
    }

    @Test
    public void theListSetsTheDefaultDeletesAndOpensAddAndEdit() {
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        waitForText(list, "李华");
        assertEquals("tok7", request("api/address").get("token"));
        assertTrue(texts(list).contains("小明 | 13800000000 | 广东省深圳市南山区科技园深南大道9988号 | "));

        // Row 1 is 李华's address, id 12. Making it the default resends the whole address with
        // is_default 1, and the list reloads, so two list requests have been made.
        click(row(list.findViewById(R.id.rv_address), 1, R.id.rb_is_defaul));
        Map<String, String> put = request("api/address/put");
        assertEquals("12", put.get("address_id"));
        assertEquals("1", put.get("is_default"));
        assertEquals("李华", put.get("consignee_name"));
        assertEquals("广州市", put.get("city"));
        assertEquals("tok7", put.get("token"));
        waitFor(() -> server.received("api/address").size() == 2);

        click(row(list.findViewById(R.id.rv_address), 1, R.id.tv_delete_address));
        Dialog confirm = dialog();
        assertEquals("是否删除地址？", text(confirm, R.id.remindTv));
        // Confirming the delete sends id 12 and reloads the list again, which makes three list
        // requests in all.
        click(confirm.findViewById(R.id.confirmExit));
        assertEquals("12", request("api/address/delete").get("address_id"));
        waitFor(() -> !confirm.isShowing() && server.received("api/address").size() == 3);

        click(row(list.findViewById(R.id.rv_address), 1, R.id.tv_edit_address));
        Intent edit = started(AddReceivingAddressActivity.class);
        // Edit passes type 1 and the row's bean; add passes no type at all.
        assertEquals(1, edit.getIntExtra("type", 0));
        assertEquals(12, ((AddressListBean.Address) edit.getSerializableExtra("addressBean")).id);
        click(list, R.id.btn_add_address);
        assertFalse(nextStarted().hasExtra("type"));
    }

    @Test
    public void aNewAddressIsCheckedInOrderAndSavedWithThePickedArea() {
        // Started with no extras, the screen adds a new address.
        AddReceivingAddressActivity add = start(AddReceivingAddressActivity.class, new Intent());
        assertEquals("请输入姓名", save(add));
        type(add, R.id.nameEdt, "王芳");
        assertEquals("请输入手机号", save(add));
        type(add, R.id.phoneEdt, "13700000000");
        assertEquals("请选择所在地区", save(add));

        Dialog picker = pick(add, "四川省", "成都市");
        // Closing the picker after only province and city leaves the area text empty, so save
        // would still ask for an area.
        click(picker.findViewById(R.id.img_close));
        assertEquals("closing before a district keeps no area", "", text(add, R.id.areaTv));
        // The three levels are joined without separators to make the area text.
        pick(add, "四川省", "成都市", "武侯区");
        assertEquals("四川省成都市武侯区", text(add, R.id.areaTv));
        assertEquals("请输入配送地址", save(add));

        type(add, R.id.addressEdt, "人民南路四段27号");
        click(add, R.id.saveBtn);
        Map<String, String> sent = request("api/address/save");
        assertEquals("王芳", sent.get("consignee_name"));
        assertEquals("13700000000", sent.get("mobile"));
        assertEquals("四川省", sent.get("province"));
        assertEquals("成都市", sent.get("city"));
        assertEquals("武侯区", sent.get("district"));
        assertEquals("人民南路四段27号", sent.get("address"));
        assertEquals("tok7", sent.get("token"));
        // A successful add finishes the screen and leaves its toast.
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
    }

    @Test
    public void editingShowsTheAddressAndSavesItUnderItsId() throws Exception {
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        waitForText(list, "李华");
        click(row(list.findViewById(R.id.rv_address), 1, R.id.tv_edit_address));
        // Starting the edit intent of row 1 fills the fields with its saved name and area.
        AddReceivingAddressActivity edit = start(AddReceivingAddressActivity.class, nextStarted());
        assertEquals("李华", text(edit, R.id.nameEdt));
        assertEquals("广东省广州市天河区", text(edit, R.id.areaTv));
        pick(edit, "浙江省", "杭州市", "西湖区");
        type(edit, R.id.addressEdt, "文三路90号");
        click(edit, R.id.saveBtn);
        Map<String, String> sent = request("api/address/put");
        assertEquals("12", sent.get("address_id"));
        // The edited address keeps is_default 0 as it was loaded, unlike the 1 the default button
        // sends.
        assertEquals("0", sent.get("is_default"));
        assertEquals("杭州市", sent.get("city"));
        assertEquals("文三路90号", sent.get("address"));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());

        // A failed put shows the server's message and leaves the screen open.
        answer("api/address/put", "{\"code\":1,\"message\":\"地址不存在\",\"content\":null}");
        AddReceivingAddressActivity again = start(AddReceivingAddressActivity.class, edit.getIntent());
        click(again, R.id.saveBtn);
        waitFor(() -> "地址不存在".equals(toast()));
        assertFalse(again.isFinishing());

        // The address list gets a new answer, after which a fresh list screen shows its no-data
        // layout.
        answer("api/address", list());
        AddressListActivity empty = start(AddressListActivity.class, new Intent());
        waitFor(() -> empty.findViewById(R.id.notDataLayout).isShown());
    }
}
