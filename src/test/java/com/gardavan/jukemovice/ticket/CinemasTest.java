/*
 * Drives the cinema screens through Robolectric with a saved city and a logged-in user: the cinema
 * page of the main screen's film tab, its search screen, and the list of cinemas showing one film.
 * Each test opens a screen and reads the fields of the request it sent to the test server. It
 * waits for the list rows the answer yields, then taps rows, tabs and buttons and checks the
 * views, the saved preferences and the intents that get started. Tests that check the request of a
 * later action clear the server's recorded requests first, so the lookup finds that call and not
 * the first load.
 */
package com.gardavan.jukemovice.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.ui.activity.ChooseCinemaActivity;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.SearchCinemaActivity;
import com.gardavan.jukemovice.ui.fragment.HomeCinemaFragment;
import com.gardavan.jukemovice.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The city's cinemas, searching them, the cinemas that show a film. */
@Config(qualifiers = "h1200dp")
public class CinemasTest extends AppTestCase {

    /**
     * Runs before each test: the saved city supplies the city_code the requests below carry
     * (440300), and the login makes a cinema row open its schedule rather than the login screen.
     */
    @Before
    public void userWithCity() {
        saveCity();
        logIn();
    }

    /** The cinema page of the film tab, as the user opens it. */
    private View homeCinemas() {
        MainActivity main = start(MainActivity.class, new Intent());
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        // There and back once: the pages keep their views (and their EventBus registration).
        click((View) tabs.getTitleView(2).getParent());
        click((View) tabs.getTitleView(0).getParent());
        click((View) tabs.getTitleView(2).getParent());
        // The fragment is looked up by class after the last switch back to tab 2, and its root
        // view serves every findViewById below.
        return fragment(main, HomeCinemaFragment.class).getView();
    }

    /**
     * Sets whether the shadow LocationManager reports the GPS provider as enabled, which decides
     * below whether tapping the locate row shows the settings dialog.
     */
    private void gps(boolean on) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void cityCinemasFilterByAreaAndOpenTheSchedule() {
        View page = homeCinemas();
        // The first load goes out as the page opens, with the saved city's code.
        assertEquals("440300", request("tpp/api/v1/cinemas").get("city_code"));
        RecyclerView list = page.findViewById(R.id.recycle);
        // No fix yet: the locate row, four cinemas, the count row.
        waitFor(() -> rows(list) == 6);
        // Row 0 is the locate row, so the first cinema is row 1 and the fourth is row 4.
        assertEquals("星光影城（南山店）", text(row(list, 1), R.id.cinemaName));
        assertEquals("2.3km", text(row(list, 1), R.id.distance));
        assertEquals("> 100km", text(row(list, 4), R.id.distance));

        click(page.findViewById(R.id.areaBtn));
        RecyclerView areas = page.findViewById(R.id.recycleArea);
        // The area list is counted only after idle() lets the queued work of the tap run.
        idle();
        // Four rows: the "all" entry at row 0 plus three areas.
        assertEquals(4, rows(areas));
        // "All" counts the cinemas only, with or without GPS.
        assertEquals("全部商圈(4)", text(row(areas, 0), R.id.areaName));
        click(row(areas, 1, R.id.areaName));
        assertEquals("南山区", text(page, R.id.areaTv));
        assertEquals(View.GONE, page.findViewById(R.id.areaLayout).getVisibility());
        // The filtered list no longer starts with the locate row: row 0 is a cinema, as the tap
        // below opening cinema 11 shows.
        assertEquals(3, rows(list));
        assertEquals("银河国际影城（海岸城店）", text(row(list, 1), R.id.cinemaName));

        click(row(list, 0));
        // The schedule screen gets the cinema's id, name, city code, latitude and phone as extras;
        // the latitude stays a string.
        Intent schedule = started(CinemaFilmActivity.class);
        assertEquals(11, schedule.getIntExtra("cinema_id", -1));
        assertEquals("星光影城（南山店）", schedule.getStringExtra("cinema_name"));
        assertEquals("440300", schedule.getStringExtra("city_code"));
        assertEquals("22.5410", schedule.getStringExtra("cinema_lat"));
        assertEquals("0755-86001234", schedule.getStringExtra("cinema_phone"));

        // Logged out, a cinema opens the login instead.
        new SPUtils(app).putBoolean("is_login", false);
        click(row(list, 0));
        started(LoginActivity.class);
    }

    @Test
    public void locateRowAsksForGpsThenReloadsWithTheFix() {
        View page = homeCinemas();
        RecyclerView list = page.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 6);

        // With GPS off, the locate row asks for confirmation instead of locating, and confirming
        // opens the system location settings.
        gps(false);
        click(row(list, 0));
        assertTrue(dialog().isShowing());
        tapInDialog(R.id.confirmExit);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStarted().getAction());

        gps(true);
        // locate() hands the screen a fix whose city name has the 市 suffix; App.cityName keeps it
        // without, so 深圳市 becomes 深圳.
        locate("22.54", "114.05", "深圳市", null);
        // Cleared so request() below finds the reload caused by this tap, not the page's first
        // load.
        server.requests.clear();
        click(row(list, 0));
        Map<String, String> sent = request("tpp/api/v1/cinemas");
        assertEquals("22.54", sent.get("lat"));
        assertEquals("深圳", App.cityName);
        // With the fix the locate row is gone.
        waitFor(() -> rows(list) == 5);
    }

    /**
     * Waits for the cinema list before opening search, then starts the search screen with the
     * intent the page fired, since Robolectric records started activities without launching them.
     */
    private SearchCinemaActivity search() {
        View page = homeCinemas();
        RecyclerView list = page.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 6);
        click(page.findViewById(R.id.searchLayout));
        return start(SearchCinemaActivity.class, nextStarted());
    }

    @Test
    public void searchFiltersTheCinemasAndKeepsSixTerms() {
        // Six saved terms fill the history, the most it keeps; the whole history is stored as one
        // JSON array string.
        new SPUtils(app).setSearchList("[\"一\",\"二\",\"三\",\"四\",\"五\",\"六\"]");
        SearchCinemaActivity search = search();
        RecyclerView history = search.findViewById(R.id.recycleSearchHistoryCinema);
        assertEquals(6, rows(history));
        EditText edit = search.findViewById(R.id.searchEdt);

        // Typing filters at once: three cinemas hold the term, and the history panel hides while
        // there is text.
        edit.setText("星光");
        RecyclerView found = search.findViewById(R.id.recycleCinema);
        assertEquals(3, rows(found));
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryCinemaLayout).getVisibility());
        edit.setText("福田");
        idle();
        assertEquals(1, rows(found));
        assertEquals("星光影城（福田店）", text(row(found, 0), R.id.cinemaName));

        // The search key saves the term first; the oldest one drops out.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[\"福田\",\"一\",\"二\",\"三\",\"四\",\"五\"]", new SPUtils(app).getSearchList());
        // A term already there moves to the front.
        edit.setText("三");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 三 moves from fourth place to first and the count stays six, so no term drops out this
        // time.
        assertEquals("[\"三\",\"福田\",\"一\",\"二\",\"四\",\"五\"]", new SPUtils(app).getSearchList());

        // Cancel brings the history panel back; deleting the history empties the saved string and
        // hides the panel again.
        click(search, R.id.cancelBtn);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchHistoryCinemaLayout).getVisibility());
        click(search, R.id.deleteSearchHistory);
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryCinemaLayout).getVisibility());
        assertEquals("", new SPUtils(app).getSearchList());
    }

    @Test
    public void searchResultOpensTheScheduleOrTheLogin() {
        SearchCinemaActivity search = search();
        EditText edit = search.findViewById(R.id.searchEdt);
        edit.setText("宝安");
        RecyclerView found = search.findViewById(R.id.recycleCinema);
        click(row(found, 0));
        Intent schedule = nextStarted();
        assertEquals(13, schedule.getIntExtra("cinema_id", -1));
        assertEquals("440300", schedule.getStringExtra("city_code"));
        // Tapping a result saves the typed term too; with no history stored before, the list holds
        // it alone.
        assertEquals("[\"宝安\"]", new SPUtils(app).getSearchList());

        new SPUtils(app).putBoolean("is_login", false);
        click(row(found, 0));
        started(LoginActivity.class);
    }

    @Test
    public void filmCinemasRefetchPerDateAndCity() {
        gps(false);
        Intent intent = new Intent().putExtra("filmName", "星河漫游").putExtra("moviceId", "1001");
        ChooseCinemaActivity choose = start(ChooseCinemaActivity.class, intent);
        // The first load names the film by the moviceId extra and sends the saved city; show_date
        // is left out for the first date tab.
        Map<String, String> sent = request("tpp/api/v1/showCinemas");
        assertEquals("1001", sent.get("show_id"));
        assertEquals("440300", sent.get("city_code"));
        assertFalse(sent.containsKey("show_date"));
        RecyclerView list = choose.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 4);
        assertEquals("星光影城（南山店）", text(row(list, 0), R.id.cinemaName));
        // A row joins the cinema's near sessions with " | " and shows the price with two decimals,
        // ¥39.90.
        assertEquals("近期场次：10:30 | 19:40", text(row(list, 0), R.id.cinemaSessionTv));
        assertEquals("¥39.90", text(row(list, 0), R.id.priceTv));

        SlidingTabLayout tabs = choose.findViewById(R.id.tabLayout);
        // Tab 1 is two days ahead: CinemaScheduleTest.day builds the expected tab title and, with
        // yyyy-MM-dd, the show_date the tap must send.
        String dayAfter = CinemaScheduleTest.day(2, "EEE'\n后天'MM月dd日");
        assertEquals(dayAfter, text(tabs.getTitleView(1)));
        // Cleared so the lookup below sees the request of the tab tap only.
        server.requests.clear();
        click((View) tabs.getTitleView(1).getParent());
        assertEquals(CinemaScheduleTest.day(2, "yyyy-MM-dd"), request("tpp/api/v1/showCinemas").get("show_date"));
        // The areas are cleared on the tap and come back with the answer.
        RecyclerView areas = choose.findViewById(R.id.recycleArea);
        waitFor(() -> rows(areas) == 4);

        click(choose, R.id.areaBtn);
        assertEquals("全部商圈(4)", text(row(areas, 0), R.id.areaName));
        // Row 2 of the areas is the third entry; after it only one cinema, id 12, remains.
        click(row(areas, 2, R.id.areaName));
        assertEquals("福田区", text(choose, R.id.areaTv));
        assertEquals(1, rows(list));

        click(row(list, 0));
        Intent schedule = started(CinemaFilmActivity.class);
        assertEquals(12, schedule.getIntExtra("cinema_id", -1));
        assertEquals("1001", schedule.getStringExtra("movie_id"));
        // The tab extra carries the tab's title text, not its index.
        assertEquals(dayAfter, schedule.getStringExtra("tab"));

        // Another city: asked for without changing the saved one.
        click(choose, R.id.cityBtn);
        Intent city = started(CityActivity.class);
        // The default of true makes this fail unless the screen puts false explicitly.
        assertFalse(city.getBooleanExtra("isChangeCity", true));
        CityInfo beijing = new CityInfo();
        beijing.setCityName("北京");
        beijing.setCityCode("110100");
        server.requests.clear();
        // The chosen city comes back as a CityEvent on EventBus; its false flag keeps the choice
        // local, so the list refetches for 110100 while the saved city stays 深圳.
        EventBus.getDefault().post(new CityEvent(beijing, false));
        assertEquals("110100", request("tpp/api/v1/showCinemas").get("city_code"));
        assertEquals("北京", text(choose, R.id.cityTv));
        assertEquals("深圳", new SPUtils(app).getCityInfo().getCityName());
    }
}
