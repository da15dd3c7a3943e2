/*
 * Robolectric tests on a 1200dp-tall screen cover the seat map. Each test opens the seat screen
 * the way the schedule does, taps seats by screen position, and checks the chosen list, the price
 * on the confirm button and what the order screen receives. The rules checked are sold seats, a
 * lone free seat left beside the choice, seats in two rows, the max_can_buy limit, couple seats
 * and the seat count for an endorsement. openSeats must run first, because it sets seats and
 * table, which tap and confirmText read.
 */
package com.gardavan.jukemovice.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.ui.activity.ChooseSeatActivity;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.OrderActivity;
import com.gardavan.jukemovice.widget.SeatTable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** Choosing seats on the seat map, the checks on the choice and its price. */
@Config(qualifiers = "h1200dp")
public class ChooseSeatTest extends AppTestCase {

    /**
     * Both fields are set by openSeats and read by tap and confirmText.
     */
    private ChooseSeatActivity seats;
    private SeatTable table;

    @Before
    public void userWithCity() {
        // Every test needs a city and a login, since choosing a showtime's seats asks for a login.
        saveCity();
        logIn();
    }

    /** The seat screen of the n-th showtime of the first day, as the schedule opens it. */
    private void openSeats(int showtime, Intent extra) {
        // The schedule is started first so the seat screen gets exactly the extras the schedule's
        // button puts in its intent.
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, CinemaScheduleTest.cinema11());
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        // Pages are added once the schedule answer arrives; idle lays them out so shownPage can
        // find the page at the scroll position.
        waitFor(() -> pager.getChildCount() > 0);
        idle();
        click(row(CinemaScheduleTest.shownPage(pager), showtime, R.id.chooseSeatBtn));
        // The intent the schedule started is reused, with the test's extras, such as the
        // endorsement flags, added on top.
        seats = start(ChooseSeatActivity.class, nextStarted().putExtras(extra));
        table = seats.findViewById(R.id.seatTable);
        // Seats can be tapped only once loading is hidden and a layout pass has run.
        waitFor(() -> seats.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        idle();
    }

    /** A tap on the seat of this row and column (both from 1), by the geometry of SeatTable. */
    private void tap(int row, int column) {
        // Cell size is the smaller of 36dp and the width less 48dp split over 11 columns. The
        // columns are centred and rows start 40dp down. For example, at density 1 and width 360,
        // size = min(36, 312/11 ≈ 28.4), so column 1 centres at x = 24 + 14.2 = 38.2 and row 1 at
        // y = 54.2.
        float density = table.getResources().getDisplayMetrics().density;
        float size = Math.min(36 * density, (table.getWidth() - 48 * density) / 11);
        float x = (table.getWidth() - 11 * size) / 2 + (column - 0.5f) * size;
        float y = 40 * density + (row - 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; idle then runs the redraw and
        // the list update.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private String confirmText() {
        return text(seats, R.id.confirmSeatBtn);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void chosenSeatsGoToTheOrder() {
        openSeats(0, new Intent());
        // The seat map is asked for by the chosen showtime's schedule id and cinema.
        Map<String, String> sent = request("tpp/api/v1/seats");
        assertEquals("S2701161030", sent.get("schedule_id"));
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("星河漫游", text(seats, R.id.filmName));
        // The date is built from today, because the data's shows fall on the days after the run
        // day.
        String tomorrow = CinemaScheduleTest.day(1, "'明天 'MM月dd日");
        assertEquals(tomorrow + " 10:30-12:38  国语 2D", text(seats, R.id.filmPlayTimeInfo));
        assertEquals("请先选座", confirmText());
        assertFalse(seats.findViewById(R.id.confirmSeatBtn).isEnabled());

        // Row 4, column 4 is sold in the seat data, so tapping it changes nothing.
        tap(4, 4);
        assertEquals("a sold seat can't be chosen", 0, table.selects.size());
        tap(3, 4);
        tap(3, 5);
        // Two seats at 39.90 give 79.80.
        assertEquals("79.80元  确认选座", confirmText());
        RecyclerView chosen = seats.findViewById(R.id.selectSeatRecycle);
        assertEquals(2, rows(chosen));

        click(seats, R.id.confirmSeatBtn);
        Intent order = started(OrderActivity.class);
        // The order gets the chosen seats as a serialized list, in the order they were tapped.
        List<SelectSeatBean.Seat> list = (List<SelectSeatBean.Seat>) order.getSerializableExtra("selectSeatList");
        assertEquals("3排4座", list.get(0).name);
        assertEquals("0305", list.get(1).ext_id);
        assertEquals("39.90", list.get(1).seatPrice);
        assertEquals("星河漫游", order.getStringExtra("filmName"));
        assertEquals(tomorrow, order.getStringExtra("filmDate"));
        assertEquals(" 10:30-12:38 ", order.getStringExtra("filmTime"));
        assertEquals("星光影城（南山店）", order.getStringExtra("cinema_name"));
        assertEquals("P501", order.getStringExtra("play_id"));
        // The seat screen finishes once the order opens.
        assertTrue(seats.isFinishing());
    }

    @Test
    public void seatChecks() {
        openSeats(0, new Intent());
        // A lone free seat left beside the choice (next to the aisle) is refused.
        tap(1, 4);
        // The check runs on confirm, not on tap, and keeps the order from opening.
        click(seats, R.id.confirmSeatBtn);
        assertEquals("座位旁边不能留下单个空座", toast());
        assertNull(nextStarted());
        // Adding column 5 leaves no lone seat, so the row-1 choice would now pass.
        tap(1, 5);
        // Seats in two rows are refused.
        tap(2, 1);
        click(seats, R.id.confirmSeatBtn);
        assertNull(nextStarted());
        // Tapping a chosen seat again, or its cell below the map, drops it.
        tap(2, 1);
        assertEquals(2, table.selects.size());
        RecyclerView chosen = seats.findViewById(R.id.selectSeatRecycle);
        // Removing the first cell in the list drops that seat from the map as well.
        click(row(chosen, 0, R.id.selectSeatLayout));
        assertEquals(1, table.selects.size());
        tap(1, 5);
        assertEquals(0, table.selects.size());
        assertFalse(seats.findViewById(R.id.confirmSeatBtn).isEnabled());
        assertEquals("请先选座", confirmText());

        // At most max_can_buy (4) seats.
        for (int column = 7; column <= 11; column++) tap(2, column);
        assertEquals(4, table.selects.size());
        // Both halves of a couple seat go together.
        for (int column = 7; column <= 10; column++) tap(2, column);
        tap(6, 1);
        assertEquals(2, table.selects.size());
        // The couple seat counts as two seats, 79.80 together.
        assertEquals("79.80元  确认选座", confirmText());
        click(seats, R.id.confirmSeatBtn);
        started(OrderActivity.class);
    }

    @Test
    public void anEndorsementNeedsAsManySeatsAsTheOldOrder() {
        // The old order had 3 seats, passed as a string extra.
        openSeats(0, new Intent().putExtra("isEndorse", true).putExtra("seatSize", "3"));
        tap(3, 4);
        tap(3, 5);
        click(seats, R.id.confirmSeatBtn);
        // Two seats are refused, and the message names the count expected.
        assertEquals("改签须选择与原订单相同数量的座位（3个）", toast());
        assertNull(nextStarted());
        tap(3, 3);
        click(seats, R.id.confirmSeatBtn);
        // With three seats the order opens and keeps the endorsement flag.
        assertTrue(nextStarted().getBooleanExtra("isEndorse", false));
    }

    @Test
    public void areaPricesAndAnotherShowtime() throws Exception {
        // Showtime 1 is the one with area prices.
        openSeats(1, new Intent());
        // Rows 1-3 are area 1#01 at 59.00, rows 4-6 area 1#02 at 45.00 (the prices come in cents).
        tap(3, 5);
        assertEquals("59.00元  确认选座", confirmText());
        tap(5, 3);
        // Each seat takes its area's price: 59.00 + 45.00 = 104.00.
        assertEquals("104.00元  确认选座", confirmText());

        // Opening the showtime switcher keeps the current choice and its price.
        click(seats, R.id.changePlayTimeBtn);
        assertEquals(View.VISIBLE, seats.findViewById(R.id.changePlayTimeLayout).getVisibility());
        assertEquals("104.00元  确认选座", confirmText());
        ViewPager pager = seats.findViewById(R.id.viewPager);
        idle();
        RecyclerView day = CinemaScheduleTest.shownPage(pager);
        // The switcher marks the open showtime as current.
        assertEquals("当前场次", text(row(day, 1, R.id.chooseSeatBtn)));
        // The other showtime has nothing sold yet.
        String seatMap = new String(Files.readAllBytes(Paths.get("stubs/server/data/tpp/api/v1/seats.json")), StandardCharsets.UTF_8);
        // Status 2 is the sold state in the saved seat data; changing it to 1 frees every seat.
        answer("tpp/api/v1/seats", seatMap.replace("\"status\": 2", "\"status\": 1"));
        // Old requests are cleared so request() reads the seat map asked for by the new showtime.
        server.requests.clear();
        // Row 2 is scrolled into view so it can be clicked.
        day.scrollToPosition(2);
        click(row(day, 2, R.id.chooseSeatBtn));
        assertEquals("S2701170030", request("tpp/api/v1/seats").get("schedule_id"));
        // Choosing another showtime closes the switcher and drops the choice.
        assertEquals(View.GONE, seats.findViewById(R.id.changePlayTimeLayout).getVisibility());
        assertEquals(0, table.selects.size());
        waitFor(() -> seats.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        // One seat alone in the middle of a row is fine where the row has nothing sold.
        tap(4, 3);
        assertEquals("35.00元  确认选座", confirmText());
        click(seats, R.id.confirmSeatBtn);
        assertEquals("P503", started(OrderActivity.class).getStringExtra("play_id"));
    }

    @Test
    public void anExpiredLoginOpensTheLogin() throws Exception {
        // The expired-login answer makes the seat screen open the login and finish.
        answer("tpp/api/v1/seats", "{\"code\":50003,\"message\":\"登录已过期\"}");
        openSeats(0, new Intent());
        started(LoginActivity.class);
        assertTrue(seats.isFinishing());
    }
}
