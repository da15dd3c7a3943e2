/*
 * Robolectric tests for four older screens: the film and cinema collection lists, the empty cinema
 * comment screen and the coupon picker. Each test opens an activity and waits until a RecyclerView
 * holds the expected number of rows. It then clicks rows or views and checks the fields the server
 * helper recorded for an API path, or the intent and result the screen produced. Tests that need a
 * token call logIn before opening, so the first request already carries "tok7". The coupon test
 * registers its couponList reply with answer before the picker opens, so the reply is in place for
 * the first load.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.ui.activity.CinemaDetailsActivity;
import com.gardavan.jukemovice.ui.activity.CollectionCinemaListActivity;
import com.gardavan.jukemovice.ui.activity.CollectionFilmListActivity;
import com.gardavan.jukemovice.ui.activity.CommentCinemaActivity;
import com.gardavan.jukemovice.ui.activity.CouponActivity;

import org.junit.Test;

import java.util.Map;

/** The old collection lists, CommentCinemaActivity and the old coupon picker. */
public class CollectionsAndPickersTest extends OrphanTestCase {

    @Test
    public void collectedFilmsArePickedAndRemoved() {
        logIn();
        CollectionFilmListActivity films = open(CollectionFilmListActivity.class, new Intent());
        RecyclerView list = films.findViewById(R.id.recycleFilm);
        // The rows come from the server's collection reply, so asserting before waitFor would see
        // an empty list.
        waitFor(() -> rows(list) == 2);
        assertEquals("熊猫大冒险", text(row(list, 1, R.id.filmNameTv)));

        // Outside manage mode a tap selects nothing.
        click(row(list, 0));
        // Outside manage mode nothing is ticked, so delete must send no request and the recorded
        // list for the delete path stays empty.
        click(films, R.id.deleteBtn);
        assertTrue(server.received("Api/User/deleteMyCollection").isEmpty());

        // Manage mode relabels its own button, so the same view toggles the mode back.
        click(films, R.id.managerBtn);
        assertEquals("完成", text(films, R.id.managerBtn));
        click(row(list, 1));
        // findViewById on the activity returns the first check_btn in the view tree, which is row
        // 0's box. Ticking row 1 leaves it clear, and ticking row 0 sets it.
        assertFalse(((CheckBox) films.findViewById(R.id.check_btn)).isChecked());
        click(row(list, 0));
        assertTrue(((CheckBox) films.findViewById(R.id.check_btn)).isChecked());
        click(films, R.id.deleteBtn);
        // Both rows are now ticked, so their ids go out as one comma-joined cid value in row
        // order.
        assertEquals("71,72", request("Api/User/deleteMyCollection").get("cid"));
        // A successful delete removes the deleted rows, which empties this two-row list.
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void collectedCinemasOpenTheirDetails() {
        logIn();
        CollectionCinemaListActivity cinemas = open(CollectionCinemaListActivity.class, new Intent());
        RecyclerView list = cinemas.findViewById(R.id.recycleCinema);
        waitFor(() -> rows(list) > 0);
        assertEquals("tok7", request("Api/User/starList").get("token"));
        assertEquals("星光影城（南山店）", text(row(list, 0, R.id.cinemaName)));
        click(row(list, 0));
        // The -1 default makes a missing or non-int cinema_id extra fail, rather than pass as
        // zero.
        assertEquals(11, started(CinemaDetailsActivity.class).getIntExtra("cinema_id", -1));
    }

    @Test
    public void theEmptyCinemaCommentScreenOnlyGoesBack() {
        CommentCinemaActivity comment = open(CommentCinemaActivity.class, new Intent());
        click(comment, R.id.back);
        // Back simply finishes the screen; no list or request is involved.
        assertTrue(comment.isFinishing());
    }

    @Test
    public void theCouponPickerOffersWhatThePriceReachesAndTicksOne() throws Exception {
        // Coupon 1002 needs 100, which neither price of 45 and 12 nor their sum of 57 reaches, so
        // only 1001 and 1004 should be listed. 1004 has no limit_money at all.
        answer("Api/Coupon/couponList", "{\"code\":0,\"message\":\"\",\"content\":{\"list\":["
                + "{\"id\":\"1001\",\"name\":\"10元观影代金券\",\"price\":10,\"limit_money\":30,\"created_time\":1739000000},"
                + "{\"id\":\"1002\",\"name\":\"满100减20\",\"price\":20,\"limit_money\":100,\"created_time\":1739000000},"
                + "{\"id\":\"1004\",\"name\":\"5元观影优惠券\",\"price\":5,\"created_time\":1739000000}]}}");
        logIn();
        CouponInfo chosen = new CouponInfo();
        chosen.id = "1004";
        // The coupon passed as couponInfo only needs its id, because the picker marks the row
        // whose id matches.
        CouponActivity picker = open(CouponActivity.class, new Intent().putExtra("filmPrice", 45.0).putExtra("goodsPrice", 12.0)
                .putExtra("type", "1").putExtra("coupon_type", "1,2").putExtra("cinema_id", 11).putExtra("couponInfo", chosen));
        RecyclerView list = picker.findViewById(R.id.recycleCoupon);
        waitFor(() -> rows(list) == 2);
        Map<String, String> sent = request("Api/Coupon/couponList");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("1,2", sent.get("coupon_type"));
        assertEquals("tok7", sent.get("token"));
        assertEquals("10元观影代金券", text(row(list, 0, R.id.couponTv)));
        // Row 1 is coupon 1004, ticked on load because it matches the couponInfo passed in.
        assertTrue(((CheckBox) row(list, 1, R.id.checkBox)).isChecked());

        // Selection is single: ticking row 0 clears the pre-ticked row 1.
        click(row(list, 0, R.id.couponLayout));
        assertTrue(((CheckBox) row(list, 0, R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) row(list, 1, R.id.checkBox)).isChecked());
        // Tapping the ticked row again clears it, so leaving no coupon chosen is allowed.
        click(row(list, 0, R.id.couponLayout));
        assertFalse(((CheckBox) row(list, 0, R.id.checkBox)).isChecked());

        // The ticked coupon goes back to the payment screen.
        click(row(list, 1, R.id.couponLayout));
        click(picker, R.id.confirmBtn);
        assertTrue(picker.isFinishing());
        // On confirm the picker finishes with result code 100 and returns the ticked coupon as a
        // Serializable couponInfo extra.
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("1004", ((CouponInfo) shadowOf(picker).getResultIntent().getSerializableExtra("couponInfo")).id);
    }
}
