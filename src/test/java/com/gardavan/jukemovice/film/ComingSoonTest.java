/*
 * Checks the home screen's coming-soon tab: the soonShows request, the date-grouped list with an
 * advance-sale strip in row 0, the taps that open film details, and the want-to-see toggle.
 * comingSoon() saves a city, starts MainActivity, switches to the second tab and waits for a known
 * title. It keeps the fragment in a field so a later step can reach its loading view. One test
 * changes the default time zone, and restoreZone puts it back after each test, since the header
 * dates depend on it.
 */
package com.gardavan.jukemovice.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.fragment.UpcomingFilmFragment;

import org.junit.After;
import org.junit.Test;

import java.util.Map;
import java.util.TimeZone;

import qdx.stickyheaderdecoration.NormalDecoration;

/** The film tab's "coming soon" list and its want-to-see button. */
public class ComingSoonTest extends FilmTestCase {

    /**
     * Set by comingSoon(); read only after it has run.
     */
    private UpcomingFilmFragment upcoming;
    /**
     * Captured when the test instance is built, before any test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The coming-soon tab of the home screen, once its list has come. */
    private RecyclerView comingSoon() {
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        upcoming = fragment(main, UpcomingFilmFragment.class);
        // Tab titles are clicked through their parent view; index 1 is the coming-soon tab.
        click((View) ((SlidingTabLayout) main.findViewById(R.id.tabLayout)).getTitleView(1).getParent());
        RecyclerView list = list(upcoming);
        waitForText(list, "海底小镇");
        return list;
    }

    @Test
    public void comingSoonShowsTheAdvanceSaleStripAndTheFilmsUnderTheirDates() {
        // The opening days are dated as in China, whatever the zone of this machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        RecyclerView list = comingSoon();
        Map<String, String> asked = request("tpp/api/v1/soonShows");
        // City code and id follow the city stored by saveCity(). Paging starts at 0, and a guest
        // request carries no token field at all.
        assertEquals("440300", asked.get("city_code"));
        assertEquals("1", asked.get("city_id"));
        assertEquals("0", asked.get("page"));
        assertFalse(asked.containsKey("token"));

        // Row 0 is the advance-sale strip; the films after it are grouped under their opening day.
        NormalDecoration dates = (NormalDecoration) list.getItemDecorationAt(0);
        // Row 0 has no date header. Each film row's header is its opening day with the weekday, so
        // these strings depend on the Shanghai zone set above.
        assertNull(dates.getHeaderName(0));
        assertEquals("2025-02-06 周四", dates.getHeaderName(1));
        assertEquals("2025-02-13 周四", dates.getHeaderName(2));
        assertTrue(texts(row(list, 1)).contains("雪域守望 | 剧情/战争 | 中国大陆/121分钟 | 导演：马骏 | 主演：高原,卓玛"));

        // The strip is a nested RecyclerView inside row 0; the test waits until its first item is
        // bound before tapping it.
        RecyclerView strip = (RecyclerView) row(list, 0, R.id.recycleView);
        waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        click(row(strip, 0, R.id.advanceSaleBtn));
        Intent details = started(FilmDetailsActivity.class);
        assertEquals("1101", details.getStringExtra("moviceId"));
        // From the strip the details screen is told to show the buy button. From an ordinary film
        // row that extra is absent altogether, not false.
        assertTrue(details.getBooleanExtra("showBuyBtn", false));
        click(row(strip, 0, R.id.playIv));
        // The play icon opens the same details screen with playVideo set.
        assertTrue(started(FilmDetailsActivity.class).getBooleanExtra("playVideo", false));

        click(row(list, 1, R.id.filmLayout));
        details = started(FilmDetailsActivity.class);
        assertEquals("1101", details.getStringExtra("moviceId"));
        assertFalse(details.hasExtra("showBuyBtn"));
        click(row(list, 1, R.id.playIv));
        assertTrue(started(FilmDetailsActivity.class).getBooleanExtra("playVideo", false));
    }

    private String want(RecyclerView list) {
        // Reads the want-to-see button of row 1, the first film row after the strip.
        return text(row(list, 1, R.id.buyTicketBtn));
    }

    @Test
    public void wantToSeeNeedsALoginAndShowsWhatTheAnswerSays() throws Exception {
        RecyclerView list = comingSoon();
        // A guest tap starts login and posts nothing.
        assertEquals("想看", want(list));
        click(row(list, 1, R.id.buyTicketBtn));
        started(LoginActivity.class);
        assertTrue(server.received("Api/User/collection").isEmpty());

        // Logs in after the list has loaded as a guest; the next tap still carries the new token.
        logIn();
        click(row(list, 1, R.id.buyTicketBtn));
        Map<String, String> sent = request("Api/User/collection");
        assertEquals("tok7", sent.get("token"));
        assertEquals("1101", sent.get("movie_id"));
        // is_ok false: the film is now wanted.
        waitFor(() -> want(list).equals("已想看"));

        // is_ok true: it no longer is.
        answer("Api/User/collection", "{\"code\":0,\"message\":\"\",\"content\":{\"is_ok\":true}}");
        click(row(list, 1, R.id.buyTicketBtn));
        waitFor(() -> want(list).equals("想看"));

        // An error code with a message and null content is answered by starting login rather than
        // by changing the label.
        answer("Api/User/collection", "{\"code\":50003,\"message\":\"请重新登录\",\"content\":null}");
        click(row(list, 1, R.id.buyTicketBtn));
        // The loading cover, shown on the tap, goes once the answer is handled.
        View loading = upcoming.getView().findViewById(R.id.loadingLayout);
        waitFor(() -> !loading.isShown());
        started(LoginActivity.class);
    }
}
