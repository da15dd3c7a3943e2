/*
 * Covers the two coupon tabs, turning a code into a coupon, writing off or using a coupon, and the
 * reload after a scan. When the screen opens, both tab fragments load, each with its own status
 * filter. That is why later reloads are read as the third or fourth couponList request.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.MyCouponActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.ui.fragment.InvalidationCouponFragment;
import com.gardavan.jukemovice.ui.fragment.MyCouponFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.BackendStandIn;

/** My coupons, the usable tab (MyCouponFragment) and the used or expired tab. */
public class MyCouponActivityTest extends WalletTestCase {

    private MyCouponActivity coupons;

    private RecyclerView open() {
        logIn();
        coupons = start(MyCouponActivity.class, new Intent(app, MyCouponActivity.class));
        // The test waits on the usable tab's list, which should hold three coupons.
        RecyclerView list = fragment(coupons, MyCouponFragment.class).getView().findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 3);
        return list;
    }

    @Test
    public void theTabsListCouponsAndACodeConverts() {
        RecyclerView list = open();
        assertEquals("10元观影代金券", text(row(list, 0, R.id.couponTv)));
        assertEquals("去核销", text(row(list, 2, R.id.useBtn)));
        // The usable tab asks for status 1, the other tab for 2 and 3 and hides the convert row.
        request("Api/Coupon/couponList", 2);
        Set<String> statuses = new HashSet<>();
        for (BackendStandIn.Request sent : server.received("Api/Coupon/couponList")) {
            statuses.add(sent.fields.get("status"));
            assertEquals("tok7", sent.fields.get("token"));
        }
        // A set is compared because the two tabs may load in either order.
        assertEquals(new HashSet<>(Arrays.asList("1", "2,3")), statuses);
        assertEquals(View.GONE, fragment(coupons, InvalidationCouponFragment.class).getView().findViewById(R.id.convertLayout).getVisibility());

        View usable = fragment(coupons, MyCouponFragment.class).getView();
        click(usable.findViewById(R.id.convertTv));
        // An empty code gives a toast and sends no request.
        assertEquals("请输入兑换码", toast());
        type(usable, R.id.convertEdt, "GX20261216");
        click(usable.findViewById(R.id.convertTv));
        assertEquals("GX20261216", request("Api/Coupon/exGroupCoupon").get("coupon_code"));
        // After 3 s of the overlay the list reloads.
        waitFor(() -> usable.findViewById(R.id.loadingLayout).getVisibility() == View.VISIBLE);
        // Moves the main looper 3 seconds ahead so that the delayed reload runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1", request("Api/Coupon/couponList", 3).get("status"));
    }

    @Test
    public void aCouponIsWrittenOffOrUsedAndTheScanReloads() {
        RecyclerView list = open();
        // coupon_type 4 is written off here after a confirmation.
        click(row(list, 2, R.id.couponLayout));
        tapInDialog(R.id.confirmExit);
        Map<String, String> fields = request("Api/Coupon/couponVerification");
        // cinema_id 12 and coupon_id 1003 belong to the coupon in row 2.
        assertEquals("12", fields.get("cinema_id"));
        assertEquals("1003", fields.get("coupon_id"));
        waitFor(() -> "使用成功".equals(toast()));
        request("Api/Coupon/couponList", 3);

        // Other coupons lead to the film tab to buy tickets.
        click(row(list, 0, R.id.couponLayout));
        Intent home = started(MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing home screen instead of stacking a new
        // one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(fragment(coupons, MyCouponFragment.class).getView().findViewById(R.id.scanIv));
        Intent scan = nextStarted();
        while (!ScanActivity.class.getName().equals(scan.getComponent().getClassName())) scan = nextStarted();
        // The scan result code 100, sent with no data, starts the delayed reload that the looper
        // jump then runs.
        shadowOf(coupons).receiveResult(scan, 100, null);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1", request("Api/Coupon/couponList", 4).get("status"));
    }
}
