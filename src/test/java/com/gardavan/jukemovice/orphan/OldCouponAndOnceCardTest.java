/*
 * Tests the old coupon and once-card screens: an unused list, a link to a screen of invalid items
 * with used and overdue tabs, and for once cards, redeem, records and use. statuses collects the
 * distinct status values sent to a path, which shows that the three list fragments each ask for a
 * different status. onceCards hosts OnceCardFragment with the isPay argument. Use then either goes
 * to MainActivity or finishes the host with a result.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;
import com.gardavan.jukemovice.ui.activity.InvalidationActivity;
import com.gardavan.jukemovice.ui.activity.InvalidationOnceCardActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardRecordsActivity;
import com.gardavan.jukemovice.ui.fragment.NotUsedCouponFragment;
import com.gardavan.jukemovice.ui.fragment.OnceCardFragment;
import com.gardavan.jukemovice.ui.fragment.OverdueCouponFragment;
import com.gardavan.jukemovice.ui.fragment.OverdueOnceCardFragment;
import com.gardavan.jukemovice.ui.fragment.UseOnceCardFragment;
import com.gardavan.jukemovice.ui.fragment.UsedCouponFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

import server.BackendStandIn;

/**
 * The old coupon screens (NotUsedCouponFragment, InvalidationActivity) and the old
 * once-card screens (OnceCardFragment, InvalidationOnceCardActivity).
 */
public class OldCouponAndOnceCardTest extends OrphanTestCase {

    /**
     * Collected into a HashSet, so repeats and order do not matter; requests without a status add
     * a null element.
     */
    private Set<String> statuses(String path) {
        Set<String> all = new HashSet<>();
        for (BackendStandIn.Request sent : server.received(path)) all.add(sent.fields.get("status"));
        return all;
    }

    @Test
    public void unusedCouponsLeadToTheUsedAndExpiredOnes() {
        logIn();
        NotUsedCouponFragment coupons = host(new NotUsedCouponFragment(), null);
        RecyclerView list = coupons.getView().findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 3);
        // The unused list asks for status "1".
        assertEquals("1", request("Api/Coupon/couponList").get("status"));
        click(coupons.getView().findViewById(R.id.invalidationCoupon));
        InvalidationActivity invalid = start(InvalidationActivity.class, started(InvalidationActivity.class));

        assertEquals("已失效的券", text(invalid, R.id.titleCenter));
        View used = fragment(invalid, UsedCouponFragment.class).getView();
        View overdue = fragment(invalid, OverdueCouponFragment.class).getView();
        // Both tabs load at once; waiting on both makes sure all their list requests are recorded
        // before statuses runs.
        waitFor(() -> rows(used.findViewById(R.id.recycle)) == 3 && rows(overdue.findViewById(R.id.recycle)) == 3);
        // Together with the unused list's "1", the two tabs must bring the set to three distinct
        // statuses.
        assertEquals(Set.of("1", "2", "3"), statuses("Api/Coupon/couponList"));
        // The used tab hides the redeem input, and the overdue tab hides the link to invalid
        // items.
        assertEquals(View.GONE, used.findViewById(R.id.convertLayout).getVisibility());
        assertEquals(View.GONE, overdue.findViewById(R.id.invalidationCoupon).getVisibility());
    }

    /**
     * isPay decides what use does: false opens MainActivity, true returns the card to the host
     * activity.
     */
    private OnceCardFragment onceCards(boolean pay) {
        logIn();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPay", pay);
        OnceCardFragment cards = host(new OnceCardFragment(), arguments);
        waitFor(() -> rows(cards.getView().findViewById(R.id.recycle)) == 2);
        return cards;
    }

    @Test
    public void aOnceCardIsRedeemedUsedAndItsInvalidOnesShown() {
        OnceCardFragment cards = onceCards(false);
        View view = cards.getView();
        RecyclerView list = view.findViewById(R.id.recycle);
        assertEquals("1", request("Api/times_card/myCardList").get("status"));
        assertEquals("CK2026060101", text(row(list, 0, R.id.onceCardTv)));

        click(view.findViewById(R.id.convertTv));
        // An empty code gives a toast and sends no bind request.
        assertEquals("请输入兑换码", toast());
        type(view, R.id.convertEdt, "CK2027010101");
        click(view.findViewById(R.id.convertTv));
        assertEquals("CK2027010101", request("Api/times_card/bind").get("times_card_code"));
        // A bind reloads the card list, seen as the second myCardList request.
        waitFor(() -> server.received("Api/times_card/myCardList").size() == 2);

        click(row(list, 0, R.id.recordsBtn));
        assertEquals("301", started(OnceCardRecordsActivity.class).getStringExtra("ID"));
        click(row(list, 1, R.id.useBtn));
        // Use outside pay mode goes to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities
        // above an existing MainActivity are cleared.
        assertTrue((started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        click(view.findViewById(R.id.invalidationCard));
        InvalidationOnceCardActivity invalid = start(InvalidationOnceCardActivity.class, started(InvalidationOnceCardActivity.class));
        View used = fragment(invalid, UseOnceCardFragment.class).getView();
        View overdue = fragment(invalid, OverdueOnceCardFragment.class).getView();
        waitFor(() -> rows(used.findViewById(R.id.recycle)) == 2 && rows(overdue.findViewById(R.id.recycle)) == 2);
        // As with coupons, the active list and the two invalid tabs must together send three
        // distinct statuses.
        assertEquals(Set.of("1", "2", "3"), statuses("Api/times_card/myCardList"));
        assertEquals(View.GONE, used.findViewById(R.id.convertLayout).getVisibility());
    }

    @Test
    public void whenPayingACardGoesBackAsResult101() {
        OnceCardFragment cards = onceCards(true);
        // In pay mode, use on row 1 finishes the host activity instead of opening another screen.
        click(row(cards.getView().findViewById(R.id.recycle), 1, R.id.useBtn));
        ShadowActivity host = shadowOf(cards.getActivity());
        assertTrue(cards.getActivity().isFinishing());
        assertEquals(101, host.getResultCode());
        // The result carries the card as a Serializable OnceCardInfo extra under result code 101;
        // row 1's id is "302".
        assertEquals("302", ((OnceCardInfo) host.getResultIntent().getSerializableExtra("OnceCardInfo")).id);
    }
}
