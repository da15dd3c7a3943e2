/*
 * Robolectric tests on a 360x720dp screen cover the home screen. Each tab is opened in turn, and
 * the requests it sends and the text it shows are checked, both logged out and with a saved token.
 * Other tests drive the home-picture dialog by jump type, the version check that may open an app
 * store, and the double back press that exits. Every test but the city-picker one calls saveCity
 * first, because without a city the home screen opens the picker instead. Server answers are set
 * with answer() before start(), since the home screen asks for them as it starts.
 */
package com.gardavan.jukemovice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.HomeImageDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;

/** The home screen: its four tabs, the home picture, the version check and leaving. */
@Config(qualifiers = "w360dp-h720dp")
public class MainActivityTest extends AppTestCase {

    @Test
    public void theFourTabsShowTheirDataLoggedOut() {
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        // With a city saved, nothing is started over the home screen.
        assertNull(nextStarted());

        // The film lists ask by the saved city's code, and logged out no token is sent.
        assertEquals("440300", request("tpp/api/v1/hotShows").get("city_code"));
        assertNull(request("tpp/api/v1/soonShows").get("token"));
        waitForText(main, "星河漫游");
        assertTrue(texts(main).contains("春节期间影城营业时间调整为 9:00 至次日 2:00"));
        SlidingTabLayout filmTabs = main.findViewById(R.id.tabLayout);
        // A tab is clicked through the parent of its title view, the tab cell that holds the
        // title.
        click((View) filmTabs.getTitleView(1).getParent());
        waitForText(main, "雪域守望");
        click((View) filmTabs.getTitleView(2).getParent());
        // The third film tab loads the city's cinemas by the same city code.
        assertEquals("440300", request("tpp/api/v1/cinemas").get("city_code"));
        waitForText(main, "星光影城（南山店）");

        click(main, R.id.homeVideoBtn);
        // Logged out, videos load without a token and followed videos are never requested.
        assertNull(request("Api/video").get("token"));
        waitForText(main, "周末带娃看《熊猫大冒险》，全场小朋友都笑了");
        assertTrue(server.received("Api/video/followVideos").isEmpty());

        click(main, R.id.homeShopBtn);
        waitForText(main, "焦糖爆米花（大桶）");
        assertTrue(texts(main).contains("零食饮料 | "));
        assertFalse(texts(main).contains("医药保健"));

        click(main, R.id.homeMyBtn);
        // Logged out, the account tab shows the login prompt and asks for no member info.
        assertTrue(main.findViewById(R.id.unLoginLayout).isShown());
        assertFalse(main.findViewById(R.id.loginLayout).isShown());
        assertTrue(server.received("Api/User/getMemberInfo").isEmpty());
        // Film text is gone once another bottom tab is open.
        assertFalse(texts(main).contains("星河漫游"));
        // The home picture's data has no image, so no dialog came up.
        assertNull(dialog());
    }

    @Test
    public void loggedInTheTabsAskWithTheTokenAndShowTheAccount() {
        saveCity();
        // logIn saves the token tok7, which each tab's request must then carry.
        logIn();
        MainActivity main = start(MainActivity.class, null);
        assertEquals("tok7", request("tpp/api/v1/soonShows").get("token"));

        click(main, R.id.homeVideoBtn);
        assertEquals("tok7", request("Api/video").get("token"));
        assertEquals("tok7", request("Api/video/followVideos").get("token"));
        TextView badge = badge(main.findViewById(R.id.slidingTabLayout));
        // The badge becomes visible only after the answers arrive, so its visibility is polled
        // rather than checked at once.
        waitFor(() -> badge.isShown());
        assertEquals("2", text(badge));

        click(main, R.id.homeMyBtn);
        assertEquals("tok7", request("Api/User/getMemberInfo").get("token"));
        // Waiting for a number from the member answer shows the account data has been bound.
        waitForText(main, "320");
        View account = main.findViewById(R.id.loginLayout);
        assertTrue(account.isShown());
        assertTrue(texts(account).contains("小明 | "));
        assertEquals("2", text(main, R.id.oneCardPassCountTv));
    }

    /** The focus tab's badge: the view next to the tab's title. */
    private static TextView badge(SlidingTabLayout tabs) {
        // The badge is the child right after the title in the same tab cell; a title at index i
        // gives the badge at i + 1.
        ViewGroup tab = (ViewGroup) tabs.getTitleView(1).getParent();
        return (TextView) tab.getChildAt(tab.indexOfChild(tabs.getTitleView(1)) + 1);
    }

    @Test
    public void withNoCitySavedTheCityPickerOpens() {
        // With no city saved, the picker opens as a first choice, without the change-of-city flag.
        start(MainActivity.class, null);
        Intent next = started(CityActivity.class);
        assertFalse(next.hasExtra("isChangeCity"));
    }

    /** Starts the home screen with this home picture and waits for its dialog. */
    private HomeImageDialog homePicture(String content) throws Exception {
        // The picture data is wrapped in the answer envelope with code 0.
        answer("api/config/getIndexDialog", "{\"code\":0,\"message\":\"\",\"content\":" + content + "}");
        // The dialog shown before start is kept, so the wait ends only on a new dialog and the
        // helper can be called several times in one test.
        Dialog before = dialog();
        start(MainActivity.class, null);
        waitFor(() -> dialog() != before);
        return (HomeImageDialog) dialog();
    }

    @Test
    public void homePictureJumpsByItsType() throws Exception {
        saveCity();
        // Jump type 5 with is_url true closes the dialog and opens the web page at url.
        HomeImageDialog web = homePicture("{\"image\":\"/img/spring.jpg\",\"jump_type\":5,\"is_url\":true,\"url\":\"https://m.example/spring\",\"jump_id\":0}");
        click(web.findViewById(R.id.homeIv));
        assertFalse(web.isShowing());
        Intent intent = started(WebViewActivity.class);
        assertEquals("https://m.example/spring", intent.getStringExtra("url"));

        // Jump type 8 opens the shop list, passing jump_id as the seleteId extra.
        HomeImageDialog shop = homePicture("{\"image\":\"/img/snack.jpg\",\"jump_type\":8,\"is_url\":false,\"url\":\"\",\"jump_id\":2}");
        click(shop.findViewById(R.id.homeIv));
        intent = started(ShopMoreGoodListActivity.class);
        assertEquals(2, intent.getIntExtra("seleteId", 0));

        // Type 5 without is_url only closes the dialog.
        HomeImageDialog noLink = homePicture("{\"image\":\"/img/notice.jpg\",\"jump_type\":5,\"is_url\":false,\"url\":\"\",\"jump_id\":0}");
        click(noLink.findViewById(R.id.homeIv));
        assertFalse(noLink.isShowing());
        assertNull(nextStarted());
    }

    /** Starts the home screen, lets its version check run and returns what the stand-in received. */
    private MainActivity startAndCheckVersion() {
        MainActivity main = start(MainActivity.class, null);
        // The main looper is advanced three seconds so that a delayed version check has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        java.util.Map<String, String> fields = request("Api/config/version");
        assertEquals("android", fields.get("os"));
        assertEquals("2.3.465", fields.get("version"));
        return main;
    }

    /**
     * A result of lower triggers the update dialog; the escaped \n in update_log must become a
     * real line break in the dialog.
     */
    private static final String LOWER = "{\"code\":0,\"message\":\"\",\"content\":{\"result\":\"lower\",\"version\":\"2.4.0\","
            + "\"update_title\":\"发现新版本 2.4.0\",\"update_log\":\"1. 新增影院会员卡\\n2. 修复已知问题\"}}";

    @Test
    public void anOlderVersionShowsTheUpdateAndConfirmOpensTheStore() throws Exception {
        saveCity();
        answer("Api/config/version", LOWER);
        MainActivity main = startAndCheckVersion();
        waitFor(() -> dialog() instanceof CommonDialog);
        CommonDialog dialog = (CommonDialog) dialog();
        assertEquals("发现新版本 2.4.0", text(dialog.titleTv));
        assertEquals("1. 新增影院会员卡\n2. 修复已知问题", text(dialog.remindTv));

        // With the default brand, confirm opens a store page by ACTION_VIEW, closes the dialog and
        // finishes the home screen.
        click(dialog.confirm);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://appgallery.huawei.com/#/app/C103293233", store.getDataString());
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionResultRules() throws Exception {
        saveCity();
        // Only "lower" asks for an update.
        startAndCheckVersion();
        settle();
        assertNull(dialog());

        // Cancel only closes the dialog.
        answer("Api/config/version", LOWER);
        MainActivity main = startAndCheckVersion();
        waitFor(() -> dialog() instanceof CommonDialog);
        CommonDialog dialog = (CommonDialog) dialog();
        click(dialog.cancel);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(nextStarted());

        // A known brand's own store opens the app's page.
        String brand = Build.BRAND;
        // Build.BRAND is static and shared by every test, so it is set by reflection and restored
        // in finally even if the wait fails.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        try {
            main = startAndCheckVersion();
            // Comparing with the previous dialog makes the wait end only on the new one.
            waitFor(() -> dialog() != dialog);
            click(((CommonDialog) dialog()).confirm);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
        Intent store = nextStarted();
        // For this brand the store link uses the market scheme with the app's id and is pinned to
        // the brand's store package.
        assertEquals("market://details?id=com.gardavan.jukemovice", store.getDataString());
        assertEquals("com.xiaomi.market", store.getPackage());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The exit is stopped here before it ends the tests' process.
        SecurityManager previous = System.getSecurityManager();
        // Every other permission is allowed, so only exit is stopped and the previous manager can
        // be put back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can check the app exits with 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再点击一次，退出应用", toast());

            // Later than 2 s (the app reads the wall clock): the reminder again.
            Thread.sleep(2100);
            // The toast record is cleared so toast() reads the new reminder, not the first one.
            ShadowToast.reset();
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再点击一次，退出应用", toast());
            assertFalse(main.isFinishing());

            // Within 2 s: the app finishes and ends the process.
            try {
                // A second press within two seconds reaches System.exit, which the manager turns
                // into this exception.
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // The previous manager is restored even on failure, so later tests run without it.
            System.setSecurityManager(previous);
        }
        // The activity is already finishing by the time exit is called.
        assertTrue(main.isFinishing());
    }
}
