/*
 * Tests the ticket tab of My orders. Before each test the user logs in, MyOrderActivity opens on
 * tab 0, and the test waits for three orders. Row 0 is unpaid, with pay and cancel buttons. Row 1
 * is used and can be endorsed or opened for its ticket code. The tests cover paging that stops at
 * an empty page, cancelling, endorsement into the schedule page, the QR code on the details page,
 * and deleting in manage mode.
 */
package com.gardavan.jukemovice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.MyOrderActivity;
import com.gardavan.jukemovice.ui.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The ticket orders of My, with their actions. */
@Config(qualifiers = "h1200dp")
public class TicketOrdersTest extends AppTestCase {

    /**
     * Set in openOrders; one test replaces it with a fresh activity for paging.
     */
    private MyOrderActivity activity;
    /**
     * The list of the activity opened in openOrders.
     */
    private RecyclerView list;

    @Before
    public void openOrders() {
        logIn();
        activity = start(MyOrderActivity.class, new Intent().putExtra("tab", 0));
        list = activity.findViewById(R.id.filmOrderRecycle);
        // Rows are read by index, so all three must be laid out first.
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void listShowsTheOrdersAndPayOpensThePayScreen() {
        // The first list page is 0 and carries the token.
        Map<String, String> sent = request("tpp/api/v1/ticketList");
        assertEquals("tok7", sent.get("token"));
        assertEquals("0", sent.get("page"));
        View first = list.getChildAt(0);
        assertEquals("星河漫游", text(first, R.id.filmNameTv));
        // Cinema and hall are joined by three spaces.
        assertEquals("星光影城（南山店）   1号厅", text(first, R.id.cinemaTv));
        // Only the unpaid row shows pay; the used row hides it.
        assertEquals(View.VISIBLE, row(list, 0, R.id.payBtn).getVisibility());
        assertEquals("已使用", text(list.getChildAt(1), R.id.statusTv));
        assertEquals(View.GONE, row(list, 1, R.id.payBtn).getVisibility());

        click(row(list, 0, R.id.payBtn));
        Intent pay = started(PayActivity.class);
        assertEquals("11", pay.getStringExtra("cinema_id"));
        assertEquals("T2701160018", pay.getStringExtra("order_id"));
        // The order's deadline, 10 minutes on.
        assertEquals(System.currentTimeMillis() / 1000 + 10 * 60, Long.parseLong(pay.getStringExtra("expire_time")), 60);
        // The pay screen is told to unlock the seats, with not_unlock set to false.
        assertEquals(false, pay.getBooleanExtra("not_unlock", true));
    }

    /** A page of n used orders, named prefix0.. */
    private static String page(String prefix, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < n; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"order_id\":\"").append(prefix).append(i)
                    .append("\",\"show_name\":\"远山\",\"order_status\":2,\"cinema_id\":\"101\"}");
        }
        return "{\"code\":0,\"content\":{\"list\":[" + rows + "]}}";
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        // A full first page of 20 rows, so the list expects more.
        answer("tpp/api/v1/ticketList", page("A", 20));
        activity = start(MyOrderActivity.class, new Intent().putExtra("tab", 0));
        RecyclerView longList = activity.findViewById(R.id.filmOrderRecycle);
        waitFor(() -> rows(longList) == 20);
        answer("tpp/api/v1/ticketList", page("B", 2));
        // Clearing old requests makes the next check see only what scrolling sends.
        server.requests.clear();

        // Scrolling to the last row, 19, asks for page 1, whose 2 rows bring the list to 22.
        longList.scrollToPosition(19);
        assertEquals("1", request("tpp/api/v1/ticketList").get("page"));
        waitFor(() -> rows(longList) == 22);

        answer("tpp/api/v1/ticketList", page("C", 0));
        server.requests.clear();
        // Reaching row 21 asks for page 2, which is empty.
        longList.scrollToPosition(21);
        assertEquals("2", request("tpp/api/v1/ticketList").get("page"));
        idle();
        server.requests.clear();
        // Scrolling away and back after the empty page must send nothing and keep 22 rows.
        longList.scrollToPosition(0);
        longList.scrollToPosition(21);
        idle();
        assertTrue("no more data: no further request", server.received("tpp/api/v1/ticketList").isEmpty());
        assertEquals(22, rows(longList));
    }

    @Test
    public void cancelUnlocksTheSeatsAndRemovesTheRow() {
        // Cancelling row 0 asks for confirmation, then unlocks the order's seats and drops its
        // row, so the next order moves to the top.
        click(row(list, 0, R.id.cancelOrderBtn));
        tapInDialog(R.id.confirmExit);
        Map<String, String> sent = request("tpp/api/v1/unlock");
        assertEquals("T2701160018", sent.get("order_id"));
        assertEquals("tok7", sent.get("token"));
        waitFor(() -> rows(list) == 2);
        assertEquals("长街故人", text(list.getChildAt(0), R.id.filmNameTv));
    }

    @Test
    public void endorseShowsTheFeeThenOpensTheScheduleAsAnEndorsement() {
        // Endorsing row 1 first asks for the fee with the cinema and order id. The dialog that
        // shows it names the film.
        click(row(list, 1, R.id.endorseBtn));
        Map<String, String> sent = request("Api/order/getEndorseFee");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("T2612060007", sent.get("orderform_id"));
        waitFor(() -> dialog() != null);
        assertTrue(text(dialog(), R.id.remindTv).contains("长街故人"));

        // Confirming opens the schedule page as an endorsement, with the order's film, cinema, id
        // and seat count; the seat count is passed as a string.
        tapInDialog(R.id.confirmExit);
        Intent endorse = started(CinemaFilmActivity.class);
        assertEquals(11, endorse.getIntExtra("cinema_id", -1));
        assertEquals("1002", endorse.getStringExtra("movie_id"));
        assertTrue(endorse.getBooleanExtra("isEndorse", false));
        assertEquals("T2612060007", endorse.getStringExtra("endorse_order_id"));
        assertEquals("1", endorse.getStringExtra("seatSize"));

        // The schedule page now asks for the order's cinema and film.
        start(CinemaFilmActivity.class, endorse);
        Map<String, String> schedule = request("tpp/api/v1/cinemaSchedules");
        assertEquals("11", schedule.get("cinema_id"));
        assertEquals("1002", schedule.get("show_id"));
    }

    @Test
    public void detailsShowTheTicketCodeAsQrCode() {
        // Tapping the row body passes the order id to the next screen, which is then started as
        // the details page.
        click(row(list, 1, R.id.layout));
        Intent details = nextStarted();
        assertEquals("T2612060007", details.getStringExtra("orderform_id"));

        FilmTicketOrderDetailsActivity page = start(FilmTicketOrderDetailsActivity.class, details);
        assertEquals("T2612060007", request("tpp/api/v1/ticketDetail").get("order_id"));
        View root = page.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.filmNameTv).equals("长街故人"));
        // Three seats are shown two per line, with a space after each seat except the one before
        // the line break.
        assertEquals("5排8座 5排9座\n5排10座 ", text(root, R.id.seatTv));
        assertTrue(text(root, R.id.ticketCodeTv).endsWith("8406120317"));
        // The QR image must be a real bitmap drawn from the ticket code.
        assertNotNull(((BitmapDrawable) ((ImageView) root.findViewById(R.id.qrcodeIv)).getDrawable()).getBitmap());
    }

    @Test
    public void manageSelectAllAndDeleteSendsTheIds() {
        // Manage mode relabels its button to cancel and shows the delete bar.
        click(activity, R.id.tv_manager);
        assertEquals("取消", text(activity, R.id.tv_manager));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_delete_layout).getVisibility());
        // In manage mode a row's buttons only tick the row.
        click(row(list, 0, R.id.payBtn));
        assertEquals(null, nextStarted());

        // Select all and a confirmed delete send all three ids in list order, joined by ", ". Then
        // manage mode ends and the bar hides.
        click(activity, R.id.tv_select_all);
        click(activity, R.id.tv_delete);
        tapInDialog(R.id.confirmBtn);
        Map<String, String> sent = request("tpp/api/v1/deleteOrders");
        assertEquals("T2701160018, T2612060007, T2611280003", sent.get("order_id"));
        waitFor(() -> text(activity, R.id.tv_manager).equals("管理"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_delete_layout).getVisibility());
    }
}
