/*
 * Robolectric tests cover a cinema's schedule screen and its route map. The schedule tests check
 * the request sent for cinema 11, the day tabs and showtime rows of the page on show, and the
 * extras handed to the seat screen. ChooseSeatTest reuses the helpers cinema11, day and shownPage.
 * The map tests set a location fix, then check that each route tab plans its own route and that
 * the navigation dialog hands the route to a maps app. Edge cases include a film with no
 * showtimes, no cinema, an expired login, a logged-out user and location switched off.
 */
package com.gardavan.jukemovice.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.ChooseSeatActivity;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.CinemaNavigationMapActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.util.SPUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/** A cinema's schedule, the route to the cinema. */
@Config(qualifiers = "h1200dp")
public class CinemaScheduleTest extends AppTestCase {

    /**
     * Every test starts logged in with a saved city; showtimeNeedsALogin clears the login itself.
     */
    @Before
    public void userWithCity() {
        saveCity();
        logIn();
    }

    /** The schedule of cinema 11, as the city's cinema list opens it. */
    static Intent cinema11() {
        // cinema_id goes in as an int extra, yet the schedule sends it, and passes it to the seat
        // screen, as the string 11.
        return new Intent().putExtra("city_code", "440300").putExtra("cinema_id", 11)
                .putExtra("cinema_name", "星光影城（南山店）").putExtra("cinema_address", "深圳市南山区科技南路18号海岸广场4楼")
                .putExtra("cinema_lat", "22.5410").putExtra("cinema_lng", "113.9530").putExtra("cinema_phone", "0755-86001234");
    }

    /** Today plus days, in the pattern (the data's shows are on the three days from tomorrow). */
    static String day(int days, String pattern) {
        // Locale.CHINA formats the weekday and month as the app's tabs show them; for example,
        // day(1, pattern) formats tomorrow's date.
        return DateTimeFormatter.ofPattern(pattern, Locale.CHINA).format(LocalDate.now().plusDays(days));
    }

    /** The showtimes of the page on show. */
    static RecyclerView shownPage(ViewPager pager) {
        // The pager also keeps neighbouring pages as children, so the one on show is the page
        // whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.recycle);
        }
        throw new AssertionError("no page on show");
    }

    @Test
    public void scheduleShowsFilmsAndShowtimesPerDayAndOpensTheSeats() {
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, cinema11());
        Map<String, String> sent = request("tpp/api/v1/cinemaSchedules");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("440300", sent.get("city_code"));
        // With no film chosen, no show_id is sent and the first film of the answer is shown.
        assertFalse(sent.containsKey("show_id"));
        View root = schedule.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.filmName).equals("星河漫游"));
        assertEquals("128分钟 | 科幻 | 王一凡,李晓雨,赵明", text(root, R.id.filmDetailTv));

        SlidingTabLayout tabs = schedule.findViewById(R.id.tabLayout);
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        // Three days of shows give three day tabs.
        assertEquals(3, pager.getAdapter().getCount());
        // The first tab is tomorrow: the weekday, a newline, the tomorrow label and the date.
        assertEquals(day(1, "EEE'\n明天'MM月dd日"), text(tabs.getTitleView(0)));
        idle();
        RecyclerView day = shownPage(pager);
        // The 00:30 show of the day after tomorrow belongs to the evening of tomorrow.
        assertEquals(3, rows(day));
        // The after-midnight show is last in the row list and is marked as next day.
        assertEquals("00:30", text(row(day, 2), R.id.startTimeTv));
        assertEquals(View.VISIBLE, row(day, 2, R.id.nextDayPlay).getVisibility());
        // A showtime with area prices shows the lowest, 45.00, as its starting price.
        assertEquals("¥45.00起", text(row(day, 1), R.id.specrilPrice));

        click(row(day, 0, R.id.chooseSeatBtn));
        Intent seats = started(ChooseSeatActivity.class);
        assertEquals("S2701161030", seats.getStringExtra("schedule_id"));
        assertEquals("11", seats.getStringExtra("cinema_id"));
        // A showtime without area prices passes its single price.
        assertEquals("39.90", seats.getStringExtra("price"));
        assertEquals("P501", seats.getStringExtra("play_id"));
        assertEquals("/img/film1.jpg", seats.getStringExtra("filmIv"));
        // title has three entries, as many as there are day tabs.
        assertEquals(3, seats.getStringArrayExtra("title").length);

        // Area prices go as their list instead of one price.
        click(row(day, 1, R.id.chooseSeatBtn));
        seats = nextStarted();
        // The area list replaces the single price; prices and fees come as strings in cents, so
        // 4500 is 45.00.
        assertNull(seats.getStringExtra("price"));
        assertTrue(seats.getStringExtra("scheduleAreaPriceInfoList").contains("{\"area\":\"1#02\",\"price\":\"4500\",\"serviceFee\":\"300\"}"));
        assertEquals(1, seats.getIntExtra("film_position", -1));

        // Another film in the gallery asks for its showtimes.
        RecyclerView gallery = schedule.findViewById(R.id.galleryRecycle);
        // Requests are cleared so the next request() reads the one for the new film.
        server.requests.clear();
        click(row(gallery, 1));
        // The second film in the gallery is show 1002.
        assertEquals("1002", request("tpp/api/v1/cinemaSchedules").get("show_id"));
        waitFor(() -> text(root, R.id.filmName).equals("长街故人"));
    }

    @Test
    public void aFilmAndDayChosenBeforeAreShownFirst() {
        // The tab extra must match the formatted title exactly, so it is built with the same
        // pattern. The day after tomorrow is tab 1 because the tabs start at tomorrow.
        Intent intent = cinema11().putExtra("movie_id", "1003").putExtra("tab", day(2, "EEE'\n后天'MM月dd日"));
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, intent);
        assertEquals("1003", request("tpp/api/v1/cinemaSchedules").get("show_id"));
        View root = schedule.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.filmName).equals("熊猫大冒险"));
        SlidingTabLayout tabs = schedule.findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void aFilmWithoutShowtimesThenAnotherWithSome() throws Exception {
        // The saved answer file is read and its schedules emptied, so the film data stays but no
        // showtimes exist.
        String schedules = new String(Files.readAllBytes(Paths.get("stubs/server/data/tpp/api/v1/cinemaSchedules.json")), StandardCharsets.UTF_8);
        JsonObject none = JsonParser.parseString(schedules).getAsJsonObject();
        none.getAsJsonObject("content").add("schedules", new JsonArray());
        answer("tpp/api/v1/cinemaSchedules", none.toString());
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, cinema11());
        View root = schedule.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.filmName).equals("星河漫游"));
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        // With no showtimes the pager gets no adapter at all, rather than empty pages.
        assertNull(pager.getAdapter());

        // Restoring the full answer and choosing another film fills the pager.
        answer("tpp/api/v1/cinemaSchedules", schedules);
        click(row(schedule.findViewById(R.id.galleryRecycle), 1));
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void scheduleWithoutCinemaOrWithAnExpiredLoginOrLoggedOut() throws Exception {
        // Without a cinema id nothing is requested.
        start(CinemaFilmActivity.class, new Intent());
        idle();
        assertTrue(server.requests.isEmpty());

        // An expired login shows the server's message as a toast, finishes the screen and opens
        // the login.
        answer("tpp/api/v1/cinemaSchedules", "{\"code\":50003,\"message\":\"登录已过期\"}");
        CinemaFilmActivity expired = start(CinemaFilmActivity.class, cinema11());
        waitFor(expired::isFinishing);
        assertEquals("登录已过期", toast());
        started(LoginActivity.class);
    }

    @Test
    public void showtimeNeedsALogin() {
        // is_login false makes the user logged out for this test only.
        new SPUtils(app).putBoolean("is_login", false);
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, cinema11());
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() > 0);
        idle();
        // The schedule loads while logged out, but choosing a showtime asks for a login first.
        click(row(shownPage(pager), 0, R.id.chooseSeatBtn));
        started(LoginActivity.class);
    }

    @Test
    public void phoneCallsTheCinemaAndTheMapNeedsLocationOn() {
        // The phone button needs CALL_PHONE, though it opens the dialler with ACTION_DIAL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CinemaFilmActivity schedule = start(CinemaFilmActivity.class, cinema11());
        click(schedule, R.id.phoneIv);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86001234", dial.getDataString());

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off, the map button shows a dialog instead of opening the map.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(schedule, R.id.locationIv);
        assertTrue(dialog().isShowing());
        assertNull(nextStarted());

        // Both providers are switched on so the location check passes.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        click(schedule, R.id.locationIv);
        Intent map = started(CinemaNavigationMapActivity.class);
        // The cinema's place goes to the map just as the schedule was given it.
        assertEquals("22.5410", map.getStringExtra("cinema_lat"));
        assertEquals("深圳市南山区科技南路18号海岸广场4楼", map.getStringExtra("cinemaAddress"));
    }

    private static CinemaNavigationMapActivity openMap() {
        // The map reads the address as cinemaAddress, not the schedule's cinema_address.
        Intent intent = new Intent().putExtra("cinemaAddress", "深圳市南山区科技南路18号海岸广场4楼")
                .putExtra("cinema_lat", "22.5410").putExtra("cinema_lng", "113.9530");
        return start(CinemaNavigationMapActivity.class, intent);
    }

    @Test
    public void routeFromTheFixToTheCinemaPerTabAndHandOffToAMapsApp() throws Exception {
        // The fix is in the same city as the cinema.
        locate("22.54", "114.05", "深圳市", "广东省深圳市福田区福华路1号");
        CinemaNavigationMapActivity map = openMap();
        assertEquals("深圳市南山区科技南路18号海岸广场4楼", text(map, R.id.endAddressTv));
        View loading = map.findViewById(R.id.loadingLayout);
        // The first route is planned as soon as the map opens.
        waitFor(() -> loading.getVisibility() == View.GONE);

        // Each tab plans its own route: loading until its answer arrives.
        TabLayout tabs = map.findViewById(R.id.planTab);
        // Tab 0 was planned when the map opened; tabs 1 to 3 are the other plans.
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getTabAt(tab).select();
            // Loading shows as soon as a tab is chosen and hides only after idle() has run that
            // route's answer.
            assertEquals(View.VISIBLE, loading.getVisibility());
            idle();
            assertEquals(View.GONE, loading.getVisibility());
        }

        click(map, R.id.navigationBtn);
        // tapInDialog picks one of the maps apps offered by the open navigation dialog.
        tapInDialog(R.id.baiduMapTv);
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link carries the URI-encoded address, the cinema's lat,lng pair and fixed route
        // options.
        assertEquals("baidumap://map/direction?destination=name:" + Uri.encode("深圳市南山区科技南路18号海岸广场4楼") + "|latlng:22.5410,113.9530"
                + "&coord_type=bd09ll&mode=transit&sy=3&index=0&target=1&src=andr.baidu.jukemovice", view.getDataString());
    }

    @Test
    public void routeFromAnotherCityIsPlannedAndNoCinemaPlaceCloses() throws Exception {
        // This fix is in a different city from the cinema.
        locate("23.13", "113.26", "广州市", "广东省广州市天河区体育西路2号");
        CinemaNavigationMapActivity map = openMap();
        // Planning across cities must still end loading.
        waitFor(() -> map.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);

        // With no address and no longitude, the map closes at once.
        CinemaNavigationMapActivity nowhere = start(CinemaNavigationMapActivity.class, new Intent().putExtra("cinema_lat", "22.5410"));
        assertTrue(nowhere.isFinishing());
    }
}
