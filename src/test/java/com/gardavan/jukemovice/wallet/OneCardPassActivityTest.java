/*
 * Drives the once-card wallet screens end to end. Each test logs in, opens a screen and checks
 * what its rows and tabs show and which fields reached the backend. Replies set with answer()
 * shape the requests made after them. request(path, n) waits for the n-th request to a path and
 * reads it back, so the assertions follow the order in which the screens call the backend. Intents
 * the screens start are read with started() or nextStarted(), and some are started again by hand
 * to follow a flow one screen further.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardCinemaListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardPassLimitFilmListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardRecordsActivity;
import com.gardavan.jukemovice.ui.activity.OneCardPassActivity;
import com.gardavan.jukemovice.ui.activity.SearchOnceCardCinemaActivity;
import com.gardavan.jukemovice.ui.fragment.InvalidationOnceCardPassFragment;
import com.gardavan.jukemovice.ui.fragment.OnceCardPassFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendStandIn;

/** Once cards, their cinemas (city change, search), films and records. */
public class OneCardPassActivityTest extends WalletTestCase {

    private OneCardPassActivity cards;

    /**
     * Logs in, opens the once-card screen and waits until the usable tab shows the two cards of
     * the default myCardList reply. The first test replaces that reply, so it opens the screen
     * itself.
     */
    private RecyclerView open() {
        logIn();
        cards = start(OneCardPassActivity.class, new Intent(app, OneCardPassActivity.class));
        // Both tab fragments use R.id.recycle, so the list is looked up inside the usable tab's
        // fragment view rather than in the activity.
        RecyclerView list = fragment(cards, OnceCardPassFragment.class).getView().findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    @Test
    public void aCardWithoutADesignKeepsThePlainLookInARowThatShowedADesign() throws Exception {
        // Template with three slots: the card id, its code, and text placed after num_total. The
        // first reply puts a design object under project there; the second puts nothing, so that
        // card has no project key at all.
        String card = "{\"code\":0,\"message\":\"\",\"content\":{\"count\":\"1\",\"list\":[{\"id\":\"%s\",\"card_code\":\"%s\","
                + "\"start_time\":1780286400,\"end_time\":1830268799,\"num\":1,\"num_total\":5%s}]}}";
        // The design's text_color #FFFFFF is what the row gives onceCardTv: the Color.WHITE
        // checked below.
        answer("Api/times_card/myCardList", String.format(card, "305", "CK2026070105", ",\"project\":{\"type\":2,"
                + "\"bg_image\":\"img/oncecard_bg2.png\",\"text_color\":\"#FFFFFF\",\"button_bg_color\":\"#333333\",\"button_text_color\":\"#FFFFFF\"}"));
        logIn();
        cards = start(OneCardPassActivity.class, new Intent(app, OneCardPassActivity.class));
        View usable = fragment(cards, OnceCardPassFragment.class).getView();
        RecyclerView list = usable.findViewById(R.id.recycle);
        // Waiting on the card code, not only on the row count, makes sure the row was bound with
        // this reply's data before its colour is read.
        waitFor(() -> "CK2026070105".equals(rows(list) == 1 ? text(row(list, 0, R.id.onceCardTv)) : ""));
        assertEquals(Color.WHITE, ((TextView) row(list, 0, R.id.onceCardTv)).getCurrentTextColor());

        // The refresh rebinds the same row position with a card that has no design. The row must
        // return to the plain colour instead of keeping the white from the earlier bind.
        answer("Api/times_card/myCardList", String.format(card, "306", "CK2026070106", ""));
        ((SmartRefreshLayout) usable.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "CK2026070106".equals(rows(list) == 1 ? text(row(list, 0, R.id.onceCardTv)) : ""));
        assertEquals(app.getColor(R.color.black), ((TextView) row(list, 0, R.id.onceCardTv)).getCurrentTextColor());
    }

    @Test
    public void theTabsListCardsWithTheirCountsAndACodeRedeems() {
        RecyclerView list = open();
        assertEquals("CK2026060101", text(row(list, 0, R.id.onceCardTv)));
        assertEquals("剩余次数：3/5", text(row(list, 0, R.id.countTv)));
        SlidingTabLayout tabs = cards.findViewById(R.id.tabLayout);
        // The invalid tab's title shows its count only once that tab's own list has loaded, so the
        // test waits for it before checking the usable title.
        waitFor(() -> "已失效(2)".equals(text(tabs.getTitleView(1))));
        assertEquals("可使用(2)", text(tabs.getTitleView(0)));
        // The usable tab asks for status 1, the invalid tab for 2.
        request("Api/times_card/myCardList", 2);
        // A set, because the two tabs load together and their requests may arrive in either order.
        Set<String> statuses = new HashSet<>();
        for (BackendStandIn.Request sent : server.received("Api/times_card/myCardList")) {
            statuses.add(sent.fields.get("status"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), statuses);

        View usable = fragment(cards, OnceCardPassFragment.class).getView();
        // With the code field empty, the tap only toasts a prompt. The first bind request below
        // carries the typed code, which shows that the empty tap sent none.
        click(usable.findViewById(R.id.convertTv));
        assertEquals("请输入兑换码", toast());
        type(usable, R.id.convertEdt, "CK2026121601");
        click(usable.findViewById(R.id.convertTv));
        assertEquals("CK2026121601", request("Api/times_card/bind").get("times_card_code"));
        // A successful bind reloads the usable list: after the two tabs' first loads, the third
        // myCardList request asks for status 1 again.
        assertEquals("1", request("Api/times_card/myCardList", 3).get("status"));

        // Invalid cards show no use button, and their details open as on the usable tab.
        RecyclerView invalid = fragment(cards, InvalidationOnceCardPassFragment.class).getView().findViewById(R.id.recycle);
        assertEquals(View.GONE, row(invalid, 0, R.id.useBtn).getVisibility());
        // Opening the details adds a row under the card, taking the list from 2 to 3 rows, and
        // asks for the cinemas of card 301.
        click(row(invalid, 0, R.id.detailTv));
        assertEquals(3, rows(invalid));
        assertEquals("301", request("Api/times_card/getTimesCardCinemaList").get("times_card_id"));
    }

    @Test
    public void aCardsDetailsLeadToItsCinemasFilmsAndRecords() {
        RecyclerView list = open();
        // Expanding the first card asks for both its cinemas and its limited shows, each with card
        // id 301.
        click(row(list, 0, R.id.pullCheckbox));
        Map<String, String> cinemas = request("Api/times_card/getTimesCardCinemaList");
        assertEquals("301", cinemas.get("times_card_id"));
        assertEquals("10000", cinemas.get("size"));
        assertEquals("301", request("Api/times_card/getLimitShowList").get("times_card_id"));
        waitFor(() -> text(row(list, 1, R.id.cinemaTv)).contains("星河影城（福田店）"));
        assertTrue(text(row(list, 1, R.id.filmTv)).contains("长河落日"));

        click(row(list, 1, R.id.cinemaTv));
        Intent intent = started(OnceCardCinemaListActivity.class);
        assertEquals("301", intent.getStringExtra("cardId"));

        // The whole film list travels in the intent as a serializable extra of two films. The
        // start is only captured, so the test starts the list screen itself from that intent and
        // reads its second row.
        click(row(list, 1, R.id.filmTv));
        intent = nextStarted();
        assertEquals(2, ((List<?>) intent.getSerializableExtra("filmList")).size());
        OnceCardPassLimitFilmListActivity films = start(OnceCardPassLimitFilmListActivity.class, intent);
        assertEquals("星海拾光", text(row(films.findViewById(R.id.recycle), 1, R.id.filmName)));

        click(row(list, 0, R.id.recordsBtn));
        OnceCardRecordsActivity records = start(OnceCardRecordsActivity.class, nextStarted());
        assertEquals("301", request("Api/times_card/consumeList").get("times_card_id"));
        RecyclerView used = records.findViewById(R.id.recycle);
        waitFor(() -> rows(used) == 2);
        assertEquals("长河落日", text(row(used, 0, R.id.movieTv)));

        click(row(list, 0, R.id.useBtn));
        started(MainActivity.class);
    }

    @Test
    public void theCardsCinemasFollowTheCityAndTheSearchHandsOnTheCityCode() throws Exception {
        logIn();
        // The saved city has id 1 and code 440300, as the cinema request and the search intent
        // below show.
        saveCity();
        OnceCardCinemaListActivity cinemas = start(OnceCardCinemaListActivity.class,
                new Intent(app, OnceCardCinemaListActivity.class).putExtra("cardId", "301"));
        Map<String, String> fields = request("Api/times_card/getTimesCardCinemaList");
        assertEquals("301", fields.get("times_card_id"));
        assertEquals("1", fields.get("city_id"));
        RecyclerView list = cinemas.findViewById(R.id.recycle);
        waitFor(() -> rows(list) == 2);
        assertEquals("星河影城（南山店）", text(row(list, 1, R.id.cinemaName)));

        // Another city, picked without saving it, reloads the list.
        click(cinemas, R.id.cityBtn);
        Intent city = started(CityActivity.class);
        // The extra is false, so a city picked here does not replace the saved one.
        assertFalse(city.getBooleanExtra("isChangeCity", true));
        CityInfo beijing = new CityInfo();
        beijing.setId("2");
        beijing.setCityCode("110100");
        beijing.setCityName("北京");
        // The city screen is not run. The test posts the CityEvent straight to EventBus, and the
        // list reloads with the new city_id and shows the city's name.
        EventBus.getDefault().post(new CityEvent(beijing, false));
        assertEquals("2", request("Api/times_card/getTimesCardCinemaList", 2).get("city_id"));
        assertEquals("北京", text(cinemas, R.id.cityTv));

        click(cinemas, R.id.searchLayout);
        Intent search = nextStarted();
        assertEquals("301", search.getStringExtra("cardId"));
        // Still the saved code 440300, not Beijing's 110100, because the city picked above was not
        // saved.
        assertEquals("440300", search.getStringExtra("city_code"));
        SearchOnceCardCinemaActivity searching = start(SearchOnceCardCinemaActivity.class, search);
        type(searching, R.id.searchEdt, "福田");
        fields = request("Api/times_card/getTimesCardCinemaList", 3);
        assertEquals("福田", fields.get("cinema_name"));
        assertEquals("301", fields.get("times_card_id"));
        RecyclerView found = searching.findViewById(R.id.recycleCinema);
        waitFor(() -> rows(found) == 2);
        click(row(found, 0));
        Intent cinema = started(CinemaFilmActivity.class);
        assertEquals("440300", cinema.getStringExtra("city_code"));
        assertEquals(12, cinema.getIntExtra("cinema_id", 0));

        // An expired login goes to the login screen.
        answer("Api/times_card/getTimesCardCinemaList", "{\"code\":50003,\"message\":\"登录已过期\",\"content\":null}");
        OnceCardCinemaListActivity expired = start(OnceCardCinemaListActivity.class,
                new Intent(app, OnceCardCinemaListActivity.class).putExtra("cardId", "301"));
        // The screen finishes itself, so the test waits for that before checking the toast and the
        // start of the login screen.
        waitFor(expired::isFinishing);
        assertEquals("登录已过期", toast());
        started(LoginActivity.class);
    }
}
