/*
 * Tests the snack order list and its details screen. After logIn, the fragment is hosted without
 * arguments and waits for two orders. The test then taps the first row, launches the recorded
 * intent and checks the order detail request, the shown text, the QR image and the intent for
 * calling the cinema.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.GoodsOrderDetailsActivity;
import com.gardavan.jukemovice.ui.fragment.GoodsOrderFragment;

import org.junit.Test;

/** The legacy snack orders: GoodsOrderFragment and GoodsOrderDetailsActivity. */
public class GoodsOrdersTest extends OrphanTestCase {

    @Test
    public void aSnackOrderOpensWithItsPickUpCode() {
        logIn();
        // host attaches the fragment with null arguments, so the list must load without any.
        GoodsOrderFragment orders = host(new GoodsOrderFragment(), null);
        RecyclerView list = orders.getView().findViewById(R.id.goodsOrderRecycle);
        waitFor(() -> rows(list) == 2);
        // The list asks for page "0" first.
        assertEquals("0", request("Api/Order/getGoodsList").get("page"));
        assertEquals("双人爆米花套餐", text(row(list, 0, R.id.goodsNameTv)));
        assertEquals("2份", text(row(list, 1, R.id.goodsCountTv)));
        assertEquals("已完成", text(row(list, 1, R.id.statusTv)));
        click(row(list, 0, R.id.layout));

        GoodsOrderDetailsActivity details = start(GoodsOrderDetailsActivity.class, started(GoodsOrderDetailsActivity.class));
        assertEquals("S2502221930", request("Api/Order/goodsOrderDetail").get("orderform_id"));
        // The pick-up code appears only after the goodsOrderDetail reply, so waiting for it
        // ensures the rest of the screen is filled.
        waitForText(details, "取货码：836204");
        String shown = texts(details);
        assertTrue(shown, shown.contains("A12 | 星光影城（南山店） | 深圳市南山区科技南路18号海岸广场4楼"));
        assertTrue(shown, shown.contains("¥34.90"));
        assertTrue(shown, shown.contains("余额支付"));
        assertEquals(1, rows(details.findViewById(R.id.goodsRecycle)));
        // The QR view must hold a BitmapDrawable with a bitmap; the cast fails if another drawable
        // type is set.
        assertNotNull(((BitmapDrawable) ((ImageView) details.findViewById(R.id.qrcodeIv)).getDrawable()).getBitmap());

        // CALL_PHONE is granted before the tap, so the call path runs instead of stopping at a
        // permission request. It yields an ACTION_DIAL intent with a tel: URI.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.callCinemaLayout);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0755-86001234", call.getDataString());
    }
}
