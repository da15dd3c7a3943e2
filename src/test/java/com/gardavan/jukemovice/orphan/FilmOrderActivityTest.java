/*
 * Tests the ticket order list, where each row can pay, cancel, endorse or open its order page.
 * open() logs in, opens FilmOrderActivity, keeps it in orders and waits for the three rows of the
 * ticketList reply, so both tests start from the same loaded list. The assertions then check the
 * extras of the started intents and the fields recorded for each API path.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.FilmOrderActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.PayActivity;

import org.junit.Test;

/** FilmOrderActivity: the ticket orders, with pay, cancel, endorse and the order page. */
public class FilmOrderActivityTest extends OrphanTestCase {

    /**
     * Set by open(); null until a test calls it.
     */
    private FilmOrderActivity orders;

    /**
     * logIn must come first, so the ticketList request made while the activity opens already has a
     * session.
     */
    private RecyclerView open() {
        logIn();
        orders = open(FilmOrderActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.filmOrderRecycle);
        waitFor(() -> rows(list) == 3);
        return list;
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelled() {
        RecyclerView list = open();
        // The list asks for page "0" as its first page.
        assertEquals("0", request("tpp/api/v1/ticketList").get("page"));
        assertEquals("星河漫游", text(row(list, 0, R.id.filmNameTv)));

        click(row(list, 0, R.id.payBtn));
        Intent pay = started(PayActivity.class);
        // expire_time is expected to be about ten minutes from now, in epoch seconds. For example,
        // now = 1,000,000 gives 1,000,600. The 60-second tolerance absorbs rounding and the time
        // the test takes.
        assertEquals(System.currentTimeMillis() / 1000 + 10 * 60, Long.parseLong(pay.getStringExtra("expire_time")), 60);
        assertEquals("T2701160018", pay.getStringExtra("order_id"));
        assertEquals("11", pay.getStringExtra("cinema_id"));
        // The true default makes a missing not_unlock extra fail, so the extra must be present and
        // false.
        assertFalse(pay.getBooleanExtra("not_unlock", true));
        // PayActivity counts down from the expiry that it parses.
        PayActivity payActivity = start(PayActivity.class, pay);
        assertFalse(payActivity.isFinishing());

        click(row(list, 0, R.id.cancelOrderBtn));
        // Cancel only asks for confirmation. The unlock request goes out after confirmExit is
        // tapped in the dialog.
        tapInDialog(R.id.confirmExit);
        assertEquals("T2701160018", request("tpp/api/v1/unlock").get("order_id"));
        // The cancelled order leaves the list, taking it from three rows to two.
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void anOrderIsEndorsedWithItsSeatCountOrOpened() {
        RecyclerView list = open();
        // Endorsing first requests the fee for that row's order. The confirmation dialog naming
        // the film appears only after that reply.
        click(row(list, 2, R.id.endorseBtn));
        assertEquals("T2611280003", request("Api/order/getEndorseFee").get("orderform_id"));
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertTrue(text(dialog(), R.id.remindTv).contains("熊猫大冒险"));
        tapInDialog(R.id.confirmExit);
        Intent endorse = started(CinemaFilmActivity.class);
        assertEquals(12, endorse.getIntExtra("cinema_id", -1));
        assertEquals("1003", endorse.getStringExtra("movie_id"));
        assertTrue(endorse.getBooleanExtra("isEndorse", false));
        assertEquals("T2611280003", endorse.getStringExtra("endorse_order_id"));
        // The seat count travels as the String "3", not as an int extra.
        assertEquals("3", endorse.getStringExtra("seatSize"));

        // Tapping the row body, rather than a button, opens the order page keyed by orderform_id.
        click(row(list, 1, R.id.layout));
        assertEquals("T2612060007", started(FilmTicketOrderDetailsActivity.class).getStringExtra("orderform_id"));
    }
}
