/*
 * Checks the followed-videos tab of the video screen: its list request and first row, the gift
 * rank fetched for the first video, and the new-video count. The count's badge sits on the tab and
 * is polled every five minutes, which the test reaches by advancing the main looper's clock.
 * Logged out, the tab opens the login and sends nothing; a LoginEvent then loads the list and
 * starts the poll.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.event.LoginEvent;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.fragment.FocusVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.Map;

/** The videos of the followed users, the new-video count, and the reload on login. */
public class FocusVideoTest extends VideoTestCase {

    /**
     * The clickable tab is the parent of the title view SlidingTabLayout returns for a position.
     */
    private static View tab(MainActivity main, int position) {
        return (View) ((SlidingTabLayout) main.findViewById(R.id.slidingTabLayout)).getTitleView(position).getParent();
    }

    /**
     * The count badge is the second child of tab 1's container.
     */
    private static View badge(MainActivity main) {
        return ((ViewGroup) tab(main, 1)).getChildAt(1);
    }

    @Test
    public void theFollowedVideosShowAndTheCountIsPolledEveryFiveMinutes() throws Exception {
        logIn();
        MainActivity main = videoTab();
        click(tab(main, 1));
        request("Api/video/followVideos");
        Map<String, String> list = server.received("Api/video/followVideos").get(0).fields;
        // Page 0, size 30 and the login token are joined into one string, so a single assertion
        // reports all three.
        assertEquals("0 30 tok7", list.get("page") + " " + list.get("size") + " " + list.get("token"));
        RecyclerView pages = pages(fragment(main, FocusVideoFragment.class).getView());
        waitFor(() -> rows(pages) >= 2);
        assertTrue(texts(row(pages, 0)).contains("@周末影迷 | 影城新开的杜比厅，音效太震撼了 | "));
        assertEquals("303", request("Api/video/giftRank").get("video_id"));
        waitFor(() -> row(pages, 0, R.id.giftRankLayout3).isShown());
        assertEquals("tok7", request("Api/video/getNewFollowVideosCounts").get("token"));
        waitFor(() -> badge(main).isShown());

        // Five minutes later the count is asked again; no new videos hides the badge.
        answer("Api/video/getNewFollowVideosCounts", "{\"code\":0,\"message\":\"\",\"content\":{\"count\":0}}");
        // After four of the five minutes no second request is due; idling one more minute reaches
        // the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(1, server.received("Api/video/getNewFollowVideosCounts").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> server.received("Api/video/getNewFollowVideosCounts").size() == 2);
        waitFor(() -> !badge(main).isShown());
    }

    @Test
    public void loggedOutTheTabAsksForTheLoginAndALoginReloadsIt() {
        MainActivity main = videoTab();
        click(tab(main, 1));
        started(LoginActivity.class);
        idle();
        // Neither the list nor the count is requested while logged out.
        assertTrue(server.received("Api/video/followVideos").isEmpty());
        assertTrue(server.received("Api/video/getNewFollowVideosCounts").isEmpty());

        logIn();
        // The LoginEvent alone triggers the reload; the tab is not clicked again.
        EventBus.getDefault().post(new LoginEvent(true));
        assertEquals("tok7", request("Api/video/followVideos").get("token"));
        RecyclerView pages = pages(fragment(main, FocusVideoFragment.class).getView());
        waitFor(() -> rows(pages) >= 2);
        // The poll starts with the reload.
        assertEquals("tok7", request("Api/video/getNewFollowVideosCounts").get("token"));
    }
}
