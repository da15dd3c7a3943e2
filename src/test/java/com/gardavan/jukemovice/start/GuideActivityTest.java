/*
 * Robolectric tests drive the splash screen down its two paths. On a first open, a consent dialog
 * decides whether the SDKs start and whether the first-open flag is cleared. On later opens, the
 * ad request and a skip countdown from 2 to 0 lead to the home screen. Each later-open test calls
 * firstOpenApp before starting the activity, since the path taken depends on that flag. Other
 * tests cover leaving early and a failed ad answer; assertWentHome is the common final check.
 */
package com.gardavan.jukemovice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.ui.activity.GuideActivity;
import com.gardavan.jukemovice.ui.activity.RegistrationAgreementActivity;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The splash: consent on the first open, then the ad and the countdown to the home screen. */
public class GuideActivityTest extends AppTestCase {

    /**
     * Home counts as reached only when the splash is finishing and MainActivity is the activity it
     * started.
     */
    private void assertWentHome(GuideActivity guide) {
        assertTrue(guide.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void firstOpenAgreeStartsTheSdksRemembersItAndGoesHome() {
        // The fix is set before the activity starts so that, once consent starts the SDKs, the
        // location client has a position to hand to App.
        locate("22.54", "114.05", "深圳市", null);
        GuideActivity guide = start(GuideActivity.class, null);
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) dialog();
        assertTrue(dialog.isShowing());
        assertEquals("同意", text(dialog.confirm));
        assertEquals("不同意", text(dialog.cancel));

        click(dialog.confirm);
        assertFalse(dialog.isShowing());
        // Agreeing clears the first-open flag, so the next open skips the dialog.
        assertFalse(new SPUtils(app).isFirstOpen());
        // The SDKs are started: the location client reports the fix to App.
        waitFor(() -> App.lat != null);
        assertEquals("深圳市", App.cityName);
        assertEquals(114.05, App.lng, 0);
        // The ad page is asked for only after consent, here with group 2.
        assertEquals("2", request("api/config/adPage").get("group_id"));
        waitFor(guide::isFinishing);
        assertWentHome(guide);
    }

    @Test
    public void firstOpenDisagreeClosesWithoutRememberingOrLoading() {
        GuideActivity guide = start(GuideActivity.class, null);
        click(((ConfirmOrderDialog) dialog()).cancel);

        // Declining finishes at once and starts nothing. It leaves the flag set so the dialog
        // comes back on the next open, and sends no ad request.
        assertTrue(guide.isFinishing());
        assertTrue(new SPUtils(app).isFirstOpen());
        assertNull(nextStarted());
        assertTrue(server.received("api/config/adPage").isEmpty());
    }

    @Test
    public void consentLinksOpenTheServiceAgreementAndThePrivacyPolicy() {
        GuideActivity guide = start(GuideActivity.class, null);
        Spanned text = (Spanned) ((ConfirmOrderDialog) dialog()).orderTv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The consent text holds four links, two to each document.
        assertEquals(4, links.length);

        int[] types = new int[4];
        // Each span is clicked with a null view, and each click must start the agreement screen.
        // Its type extra is kept so the order can be compared afterwards.
        for (int i = 0; i < 4; i++) {
            links[i].onClick(null);
            Intent intent = started(RegistrationAgreementActivity.class);
            types[i] = intent.getIntExtra("type", 0);
        }
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The first link, the service agreement, is type 1, and the types alternate, so each
        // document appears twice.
        assertEquals("[1, 2, 1, 2]", java.util.Arrays.toString(types));
        // Opening a document keeps the splash and its dialog up.
        assertFalse(guide.isFinishing());
    }

    @Test
    public void laterOpenShowsTheAdThenCountsDownToTheHomeScreen() throws Exception {
        // Marking the app as opened before means no consent dialog appears.
        new SPUtils(app).firstOpenApp();
        GuideActivity guide = start(GuideActivity.class, null);
        assertNull(dialog());
        TextView skip = guide.findViewById(R.id.tv_skip);

        request("api/config/adPage");
        List<String> seen = new ArrayList<>();
        // Polling records each distinct label the visible skip view shows, so a skipped or
        // repeated number would show up in the list. Polling stops at 0.
        waitFor(() -> {
            String shown = skip.getVisibility() == View.VISIBLE ? text(skip) : "";
            if (!shown.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(shown))) seen.add(shown);
            return shown.equals("0 跳过");
        });
        assertEquals("[2 跳过, 1 跳过, 0 跳过]", seen.toString());
        // A slow main thread: the last two ticks are queued at once.
        Thread.sleep(2100);
        // Even with ticks bunched up, the splash must finish and go home; idle() first runs the
        // queued main-thread work.
        waitFor(guide::isFinishing);
        idle();
        assertWentHome(guide);
    }

    @Test
    public void leavingBeforeTheCountdownOpensNothingLater() throws Exception {
        new SPUtils(app).firstOpenApp();
        // Left during the one-second wait: the ad is never asked for.
        Robolectric.buildActivity(GuideActivity.class, null).setup().pause().stop().destroy();
        // Two seconds of looper time cover the delay, and the real sleep gives any background
        // request time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        assertTrue(server.received("api/config/adPage").isEmpty());

        // Left while the ad is asked for: its answer starts no countdown.
        GuideActivity pending = start(GuideActivity.class, null);
        // Finishing right after start leaves the ad request in flight.
        pending.finish();
        request("api/config/adPage");
        // Three rounds of sleeping and idling let the late answer's callback run on the main
        // thread.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            idle();
        }
        // The finished activity must neither show the countdown nor open the home screen.
        assertFalse(pending.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        assertNull(nextStarted());
    }

    @Test
    public void failedAdStillCountsDownAndSkipGoesAtOnce() throws Exception {
        // The ad answer is an HTML error page, not the JSON the app expects.
        answer("api/config/adPage", "<html>502 Bad Gateway</html>");
        new SPUtils(app).firstOpenApp();
        GuideActivity guide = start(GuideActivity.class, null);
        TextView skip = guide.findViewById(R.id.tv_skip);

        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // Without an ad, the countdown still starts from 2.
        assertEquals("2 跳过", text(skip));
        // Skip goes home at once, without waiting for 0.
        click(skip);
        assertWentHome(guide);
    }
}
