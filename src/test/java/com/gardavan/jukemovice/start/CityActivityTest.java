/*
 * Tests the city picker. It loads regions, lists cities under letter headers with a located-city
 * row on top, and scrolls by the letter bar. On a choice it saves the city and the recent history,
 * posts a CityEvent and lets the main screen load films for that city. Before each test the test
 * grants location permissions and registers on the default EventBus; it unregisters after, and
 * onCity collects the posted events. open starts the picker and waits for "北京", so the list is
 * loaded before any assertion. Location, GPS state, the saved city and the history are set per
 * test through the base class and SPUtils.
 */
package com.gardavan.jukemovice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.util.SPUtils;
import com.gardavan.jukemovice.widget.LetterNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The city list, the located and recent cities, and what a choice does. */
@Config(qualifiers = "w360dp-h720dp")
public class CityActivityTest extends AppTestCase {

    /**
     * Filled by onCity as CityEvents are posted while this test is registered.
     */
    private final List<CityEvent> events = new ArrayList<>();

    @Subscribe
    public void onCity(CityEvent event) {
        events.add(event);
    }

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        // Unregistering in @After keeps earlier test instances on the shared default bus from
        // collecting later tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private CityActivity open(Intent intent) {
        CityActivity city = start(CityActivity.class, intent);
        waitForText(city, "北京");
        return city;
    }

    /** Taps the first shown row under root with this city name. */
    private void tap(View root, String name) {
        // find returns the matching text view; the loop climbs to the nearest clickable ancestor,
        // which is the row.
        View view = find(root, name);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    private String history() {
        // The history is stored as a JSON list of CityInfo; it is returned as name and code,
        // space-separated, e.g. "北京110100 成都510100".
        List<CityInfo> list = new Gson().fromJson(new SPUtils(app).getHistoryCityList(), new TypeToken<List<CityInfo>>() {}.getType());
        StringBuilder names = new StringBuilder();
        for (CityInfo info : list) names.append(info.getCityName()).append(info.getCityCode()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void theChosenCityIsSavedAndTheFilmTabLoadsForIt() {
        MainActivity main = start(MainActivity.class, null);
        // With no saved city, the main screen opens the picker at start and requests no films yet.
        Intent pick = started(CityActivity.class);
        CityActivity city = open(pick);
        assertEquals("2", request("tpp/api/v1/regions").get("group_id"));
        assertTrue(server.received("tpp/api/v1/hotShows").isEmpty());

        tap(city.findViewById(R.id.recycle), "北京");
        assertTrue(city.isFinishing());
        CityInfo saved = new SPUtils(app).getCityInfo();
        // Choosing a city saves its id, code and name, here 2, 110100 and 北京, and adds it to the
        // history.
        assertEquals("2 110100 北京", saved.getId() + " " + saved.getCityCode() + " " + saved.getCityName());
        assertEquals("北京110100", history());

        Map<String, String> films = request("tpp/api/v1/hotShows");
        assertEquals("110100", films.get("city_code"));
        assertEquals("2", films.get("city_id"));
        assertEquals("110100", request("tpp/api/v1/soonShows").get("city_code"));
        waitForText(main, "星河漫游");
        assertEquals("北京", text(main, R.id.cityTv));
        // The parent of the third tab's title is the tappable tab; opening it sends the cinemas
        // request for the chosen city_code.
        click((View) ((SlidingTabLayout) main.findViewById(R.id.tabLayout)).getTitleView(2).getParent());
        assertEquals("110100", request("tpp/api/v1/cinemas").get("city_code"));
    }

    @Test
    public void citiesAreGroupedByLetterAndTheIndexBarScrollsToALetter() {
        CityActivity city = open(null);
        // The letters are those that have cities, in alphabetical order.
        assertEquals("[A, B, C, D, F, G, H, N, Q, S, T, W, X, Z]", city.presenter.mLetterDatas.toString());
        // Each letter row comes before its cities, in the order the server gave them.
        String list = texts(city.findViewById(R.id.recycle));
        assertTrue(list, list.startsWith("定位城市 | 正在定位… | A | 鞍山 | 安庆 | B | 北京 | C | 成都 | 重庆 | 长沙 | D | "));

        LetterNavigationView bar = city.findViewById(R.id.menu_right);
        int f = city.presenter.mLetterDatas.indexOf("F");
        // Aims at the centre of F's slot: height × (index + 0.5) / letters, e.g. F at index 4 of
        // 14 on a 700 px bar gives 700 × 4.5 / 14 = 225.
        float y = bar.getHeight() * (f + 0.5f) / city.presenter.mLetterDatas.size();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // A down then up at the same point selects the letter; idle lets the scroll run before it
        // is read.
        idle();
        RecyclerView recycle = city.findViewById(R.id.recycle);
        int first = ((LinearLayoutManager) recycle.getLayoutManager()).findFirstVisibleItemPosition();
        // rightMenuMap holds each letter's header position, so after the tap the F header is the
        // first visible row.
        assertEquals(city.presenter.rightMenuMap.get("F").intValue(), first);
        assertTrue(texts(recycle).startsWith("F | 佛山 | 福州 | G | "));
    }

    @Test
    public void theLocatedCityIsShownWithoutItsSuffixAndCanBeChosen() {
        // The located "深圳市" is listed as "深圳", and its latitude is stored in App.lat.
        locate("22.54", "114.05", "深圳市", null);
        CityActivity city = open(null);
        waitFor(() -> texts(city).startsWith("返回 | 定位城市 | 深圳 | "));
        assertEquals(22.54, App.lat, 0);

        tap(city.findViewById(R.id.recycle), "深圳");
        CityInfo saved = new SPUtils(app).getCityInfo();
        // Choosing the located city saves id 1 and code 440300, and posts a CityEvent.
        assertEquals("1 440300", saved.getId() + " " + saved.getCityCode());
        assertEquals("440300", events.get(0).getCityInfo().getCityCode());
    }

    @Test
    public void withGpsOffTheSettingsAreOfferedAndLocatingRetriedOnReturn() {
        locate("22.54", "114.05", "深圳市", null);
        // With GPS off, a dialog offers the location settings, and the row keeps showing
        // "locating".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CityActivity city = open(null);
        CommonDialog dialog = (CommonDialog) dialog();
        assertEquals(app.getString(R.string.no_location_service), text(dialog.titleTv));
        assertTrue(texts(city).contains("定位城市 | 正在定位… | "));

        click(dialog.confirm);
        ShadowActivity.IntentForResult settings = shadowOf(city).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Coming back from the settings, even with RESULT_CANCELED, locating is retried and the
        // row then shows 深圳.
        shadowOf(city).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitForText(city, "定位城市 | 深圳 | ");
    }

    @Test
    public void recentCitiesKeepTheThreeLatestNewestFirst() {
        // The history is prefilled with three cities, newest first.
        new SPUtils(app).setHistoryCityList("[{\"id\":\"5\",\"city_code\":\"510100\",\"city_name\":\"成都\",\"first_pinyin\":\"C\"},"
                + "{\"id\":\"2\",\"city_code\":\"110100\",\"city_name\":\"北京\",\"first_pinyin\":\"B\"},"
                + "{\"id\":\"1\",\"city_code\":\"440300\",\"city_name\":\"深圳\",\"first_pinyin\":\"S\"}]");
        saveCity();
        CityActivity city = open(null);
        View recent = city.findViewById(R.id.recycleCity);
        assertEquals("成都 | 北京 | 深圳 | ", texts(recent));
        assertTrue(texts(city).contains("最近访问 | "));

        // A recent city moves to the front.
        tap(recent, "北京");
        // Choosing a recent city moves it to the front and also saves it.
        assertEquals("北京110100 成都510100 深圳440300", history());
        assertEquals("110100", new SPUtils(app).getCityInfo().getCityCode());

        // A new one goes in front and the oldest drops out.
        city = open(null);
        // A new city goes in front and the oldest, 深圳, drops out, so three cities remain.
        tap(city.findViewById(R.id.recycle), "安庆");
        assertEquals("安庆340800 北京110100 成都510100", history());
    }

    @Test
    public void openedOnlyToPickACityItReportsItWithoutSavingIt() {
        saveCity();
        // With isChangeCity false, the choice is only posted, flagged false, and the picker
        // finishes. The saved city stays 深圳, while the history still records 北京.
        CityActivity city = open(new Intent(app, CityActivity.class).putExtra("isChangeCity", false));
        tap(city.findViewById(R.id.recycle), "北京");

        assertTrue(city.isFinishing());
        assertEquals(1, events.size());
        assertFalse(events.get(0).isChangeCity());
        assertEquals("110100", events.get(0).getCityInfo().getCityCode());
        assertEquals("深圳", new SPUtils(app).getCityInfo().getCityName());
        assertEquals("北京110100", history());
    }

    @Test
    public void backNeedsASavedCity() {
        CityActivity city = open(null);
        // With no saved city, back shows a reminder and the screen stays open; once a city is
        // saved, the back button finishes it.
        city.onBackPressed();
        RemindDialog remind = (RemindDialog) dialog();
        assertTrue(remind.isShowing());
        assertTrue(texts(remind.getWindow().getDecorView()).contains(app.getString(R.string.city_remind1)));
        assertFalse(city.isFinishing());

        saveCity();
        click(city, R.id.back);
        assertTrue(city.isFinishing());
    }
}
