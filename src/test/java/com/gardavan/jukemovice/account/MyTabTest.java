/*
 * Tests the My tab of a logged-in user: logging out, the share sheet, the customer-service button
 * and the about page. Before each test, openMyTab saves a city, logs in, opens MainActivity on the
 * My tab and waits for the member info. Each test therefore begins on a filled-in tab, held in
 * main.
 */
package com.gardavan.jukemovice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.AboutUsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.dialog.ShareFilmDialog;

import org.junit.Before;
import org.junit.Test;

/** Log out, share the app, customer service and about us, all from the My tab. */
public class MyTabTest extends AccountTestCase {

    private MainActivity main;

    @Before
    public void openMyTab() {
        saveCity();
        logIn();
        main = start(MainActivity.class, null);
        click(main, R.id.homeMyBtn);
        request("Api/User/getMemberInfo");
        waitFor(() -> text(main, R.id.userName).equals("小明"));
    }

    @Test
    public void logOutIsLocalAndShowsTheLoggedOutLayout() {
        click(main, R.id.exitLoginBtn);
        // Cancelling the exit dialog keeps the login.
        tapInDialog(R.id.cancelExit);
        assertTrue(loggedIn());

        // The home screen's own requests end with its version check, 3 s after it opens.
        request("Api/config/version");
        // Clearing after that last request lets the empty check below show that logging out itself
        // sends nothing.
        server.requests.clear();
        click(main, R.id.exitLoginBtn);
        tapInDialog(R.id.confirmExit);
        // Logging out clears the login flag and the stored token and nickname, and swaps the tab
        // to its logged-out layout.
        assertFalse(loggedIn());
        assertNull(pref("token"));
        assertNull(pref("nickname"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unLoginLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.exitLoginBtn).getVisibility());
        // idle runs anything still pending before the request list is checked.
        idle();
        assertTrue(server.requests.isEmpty());

        // Logged out, "about us" asks for a login first.
        click(main, R.id.aboutUsLayout);
        started(LoginActivity.class);
    }

    @Test
    public void shareOpensTheSheetAndAboutUsShowsTheVersion() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(main, R.id.shareBtn);
        assertTrue(dialog() instanceof ShareFilmDialog);
        // Tapping the WeChat option without WeChat installed must not crash. Nothing further is
        // asserted here.
        tapInDialog(R.id.wxLayout);

        // The customer-service mini program needs WeChat, which is missing: nothing opens.
        click(main, R.id.customerServiceIv);
        assertNull(nextStarted());

        click(main, R.id.aboutUsLayout);
        Intent intent = started(AboutUsActivity.class);
        AboutUsActivity about = start(AboutUsActivity.class, intent);
        assertEquals("聚看电影", text(about, R.id.appNameTv));
        // These are the name and version as the about page shows them.
        assertEquals("V2.3.465", text(about, R.id.versionTv));
    }
}
