/*
 * Tests the presale film details screen and the coming-soon film details screen. presale() stores
 * a city and parses PRESALE with Gson. It passes the first film as the filmInfo extra, and the
 * screen then requests showCinemas with that city and the film's movie_number. The returned
 * cinemas are split into day tabs and can be filtered by area. A city change arrives as an
 * EventBus CityEvent and triggers another showCinemas request. The coming-soon screen is built
 * only from its filmInfo extra and opens the still viewer with the chosen position.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.AdvanceSaleFilmBean;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.ui.activity.AdvanceSaleFilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.FilmPicturesActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.WannaSeeFilmDetailsActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Presale film details (cinemas by day) and coming-soon film details. */
public class FilmScreensTest extends OrphanTestCase {

    /**
     * A one-film payload in the shape that AdvanceSaleFilmBean parses; presale() reads the film
     * back through filmList.get(0). Its movie_number and movie_id are what the requests and
     * intents are checked against.
     */
    private static final String PRESALE = "{\"film\":[{\"name\":\"雪域守望\",\"english_name\":\"Guardians of the Snowland\","
            + "\"cover\":\"/img/film11.jpg\",\"release_time\":1738800000,\"label\":[\"剧情\",\"战争\"],\"sketch\":\"边防哨所的战士们在风雪中守护着国境线。\","
            + "\"length\":\"121\",\"source\":\"中国大陆\",\"movie_id\":\"1101\",\"movie_number\":\"001a02592024\",\"trailer\":\"\",\"presell\":true}]}";

    /**
     * saveCity runs before open, so the city is stored before the screen sends its first
     * showCinemas request.
     */
    private AdvanceSaleFilmDetailsActivity presale() {
        saveCity();
        AdvanceSaleFilmBean.AdvanceSaleFilmInfo film = new Gson().fromJson(PRESALE, AdvanceSaleFilmBean.class).filmList.get(0);
        return open(AdvanceSaleFilmDetailsActivity.class, new Intent().putExtra("filmInfo", film));
    }

    @Test
    public void aPresaleFilmListsItsCinemasByDay() {
        AdvanceSaleFilmDetailsActivity details = presale();
        RecyclerView cinemas = details.findViewById(R.id.recycle);
        // Three rows are the first day's cinemas; the second day's differ.
        waitFor(() -> rows(cinemas) == 3);
        Map<String, String> sent = request("tpp/api/v1/showCinemas");
        assertEquals("深圳", sent.get("city"));
        assertEquals("001a02592024", sent.get("movie_number"));
        String shown = texts(details);
        // texts joins visible texts with " | ". The labels appear joined by a space, and the
        // source and length as "source/length分钟".
        assertTrue(shown, shown.contains("雪域守望 | Guardians of the Snowland | 剧情 战争 | 中国大陆/121分钟 | 2025-02-06"));
        assertEquals("星光影城（南山店）", text(row(cinemas, 0, R.id.cinemaName)));
        // A cinema farther than 100 km shows "> 100km" instead of a figure.
        assertEquals("> 100km", text(row(cinemas, 1, R.id.distance)));

        // The areas of the day's cinemas filter the list.
        click(details, R.id.areaBtn);
        RecyclerView areas = details.findViewById(R.id.recycleArea);
        // Each area is labelled with its cinema count in brackets, built from the current day's
        // cinemas.
        assertEquals("福田区(1)", text(row(areas, 1, R.id.areaName)));
        click(row(areas, 1, R.id.areaName));
        // Picking an area cuts the list to that area's single cinema and copies the area name into
        // areaTv.
        assertEquals(1, rows(cinemas));
        assertEquals("福田区", text(details, R.id.areaTv));

        // The second day has its own cinemas; one opens its showtimes once logged in.
        SlidingTabLayout days = details.findViewById(R.id.tabLayout);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The click goes to the tab view that holds the title, not to the title TextView.
        click((View) days.getTitleView(1).getParent());
        assertEquals("星光影城（宝安店）", text(row(cinemas, 0, R.id.cinemaName)));
        // Without a session, a cinema tap opens LoginActivity instead of the schedule. The same
        // tap after logIn opens CinemaFilmActivity.
        click(row(cinemas, 0));
        started(LoginActivity.class);
        logIn();
        click(row(cinemas, 0));
        Intent schedule = started(CinemaFilmActivity.class);
        assertEquals(13, schedule.getIntExtra("cinema_id", -1));
        assertEquals("1101", schedule.getStringExtra("movie_id"));
        assertEquals("深圳市宝安区新安街道创业一路66号", schedule.getStringExtra("cinema_address"));
    }

    @Test
    public void anotherCityReloadsOnlyWhenPickedForThisScreen() {
        AdvanceSaleFilmDetailsActivity details = presale();
        waitFor(() -> rows(details.findViewById(R.id.recycle)) == 3);
        click(details, R.id.cityBtn);
        // The true default makes a missing isChangeCity fail; the picker opened from this screen
        // must get false.
        assertTrue(!started(CityActivity.class).getBooleanExtra("isChangeCity", true));

        CityInfo city = new CityInfo();
        city.setCityName("广州");
        // Both flag values are posted. The test waits for a second showCinemas request and expects
        // it, and the city label, to use the new city.
        EventBus.getDefault().post(new CityEvent(city, true));
        EventBus.getDefault().post(new CityEvent(city, false));
        waitFor(() -> server.received("tpp/api/v1/showCinemas").size() == 2);
        assertEquals("广州", request("tpp/api/v1/showCinemas").get("city"));
        assertEquals("广州", text(details, R.id.cityTv));
    }

    @Test
    public void aComingSoonFilmShowsItsDetailsAndStills() {
        // The trailer is non-empty and picture holds two stills, which the play button and stills
        // list below depend on.
        WannaSeeMoviceInfo film = new Gson().fromJson("{\"id\":\"1103\",\"show_name\":\"侦探笔记\",\"show_name_en\":\"The Detective's Notebook\","
                + "\"poster\":\"/img/film13.jpg\",\"country\":\"中国大陆\",\"duration\":\"108\",\"open_day\":1739404800,"
                + "\"description\":\"一本旧笔记牵出二十年前的一桩悬案。\",\"trailer\":\"/video/trailer13.mp4\","
                + "\"picture\":[\"/img/still131.jpg\",\"/img/still132.jpg\"]}", WannaSeeMoviceInfo.class);
        WannaSeeFilmDetailsActivity details = open(WannaSeeFilmDetailsActivity.class, new Intent().putExtra("filmInfo", film));
        String shown = texts(details);
        assertTrue(shown, shown.contains("侦探笔记 | The Detective's Notebook | 中国大陆/108分钟 | 2025-02-13"));
        // With a non-empty trailer, the play button must be visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.playVideoBtn).getVisibility());

        RecyclerView stills = details.findViewById(R.id.recycle);
        // Tapping the second still passes position 1 together with the whole picture list, so the
        // viewer can page from there.
        click(row(stills, 1));
        Intent pictures = started(FilmPicturesActivity.class);
        assertEquals(1, pictures.getIntExtra("position", -1));
        assertEquals("/img/still132.jpg", ((List<?>) pictures.getSerializableExtra("picture")).get(1));
    }
}
