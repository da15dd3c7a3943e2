/*
 * Tests the gift dialog opened from the first recommended video, and the gift-rank screen. gifts()
 * logs in, takes the feed's page list, taps page 0's gift button and returns the dialog it shows.
 * The field keeps that list so a test can tap it again. The tests show the players fetching the
 * gift list when they open, so the dialog reuses that list and fetches its own only when the
 * earlier fetch failed.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.activity.VideoGiftRankActivity;
import com.gardavan.jukemovice.ui.dialog.GiftDialog;
import com.gardavan.jukemovice.ui.fragment.RecommendVideoFragment;

import org.junit.Test;

import java.util.Map;

/** Gifts for a video, and its gift ranking. */
public class GiftTest extends VideoTestCase {

    /**
     * Kept from gifts() or the test's own lookup so that later taps reach the same page list.
     */
    private RecyclerView pages;

    private GiftDialog gifts() {
        logIn();
        pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        tap(pages, 0, R.id.GiftBtn);
        return (GiftDialog) dialog();
    }

    /**
     * A gift is chosen by clicking its row's background layout. Picking row 1 after row 0 leaves
     * row 0 unselected, so one gift is chosen at a time.
     */
    private static void pick(GiftDialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.recycleView);
        row(list, position, R.id.bgLayout).performClick();
    }

    @Test
    public void aChosenGiftIsSentForTheVideo() {
        GiftDialog dialog = gifts();
        assertEquals("tok7", request("Api/video/listGift").get("token"));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("爆米花 | 10积分 | 可乐 | 20积分 | "));

        click(dialog.findViewById(R.id.sendGiftBtn));
        // With nothing chosen, the send button only shows this toast.
        assertEquals("请选择礼物", toast());
        pick(dialog, 0);
        pick(dialog, 1);
        assertFalse(dialog.getGiftInfoList().get(0).isSelect);
        click(dialog.findViewById(R.id.sendGiftBtn));
        Map<String, String> sent = request("Api/video/appreciate");
        // Video 301 is page 0's video, and the gift at position 1 has id 2.
        assertEquals("301 2 tok7", sent.get("video_id") + " " + sent.get("gift_id") + " " + sent.get("token"));
        waitFor(() -> "礼物赠送成功".equals(toast()));
        assertFalse(dialog.isShowing());

        // The next dialog starts with nothing chosen and needs no new list.
        int asked = server.received("Api/video/listGift").size();
        tap(pages, 0, R.id.GiftBtn);
        GiftDialog next = (GiftDialog) dialog();
        // A position of -1 means nothing is chosen.
        assertEquals(-1, next.getPos());
        assertFalse(next.getGiftInfoList().get(1).isSelect);
        assertEquals(asked, server.received("Api/video/listGift").size());
    }

    @Test
    public void withoutTheListAtHandTheDialogAsksForIt() throws Exception {
        // Code 1 is a failure reply, so neither player has a list when the dialog opens.
        answer("Api/video/listGift", "{\"code\":1,\"message\":\"\",\"content\":null}");
        logIn();
        pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        // Both players ask for the list on opening; failing, they say nothing.
        waitFor(() -> server.received("Api/video/listGift").size() == 2);
        // idle lets both failure replies be handled before the check that no toast appeared.
        idle();
        assertEquals(null, toast());
        int asked = server.received("Api/video/listGift").size();

        answer("Api/video/listGift", "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[{\"id\":\"9\",\"name\":\"鲜花\",\"score\":\"5\"}]}}");
        tap(pages, 0, R.id.GiftBtn);
        GiftDialog dialog = (GiftDialog) dialog();
        // The dialog sends exactly one request of its own, and its loading layout hides once the
        // reply has filled the list.
        waitFor(() -> server.received("Api/video/listGift").size() == asked + 1);
        waitFor(() -> !dialog.findViewById(R.id.loadingLayout).isShown());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("鲜花 | 5积分 | "));
    }

    @Test
    public void theRankShowsTheTopThreeAboveTheRestAndOpensTheirPages() {
        pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        // The rank link on page 0 opens the rank screen with video id 301 before any login.
        tap(pages, 0, R.id.giftRankLayout2);
        Intent open = started(VideoGiftRankActivity.class);
        assertEquals("301", open.getStringExtra("id"));

        logIn();
        VideoGiftRankActivity rank = start(VideoGiftRankActivity.class, open);
        assertEquals("301", request("Api/video/giftRank").get("video_id"));
        waitForText(rank, "午夜场常客");
        // The top three layouts show name and amount in rank order, 350, 200, 120. Everyone else
        // goes to the list below, here two rows.
        assertEquals("影院探店君 | 350 | ", texts(rank.findViewById(R.id.giftRankLayout1)));
        assertEquals("周末影迷 | 200 | ", texts(rank.findViewById(R.id.giftRankLayout2)));
        assertEquals("夜跑的猫 | 120 | ", texts(rank.findViewById(R.id.giftRankLayout3)));
        RecyclerView rest = rank.findViewById(R.id.recycle);
        assertEquals(2, rows(rest));
        assertTrue(texts(rest).contains("爆米花大王 | "));

        click(rank, R.id.giftRankLayout2);
        Intent user = started(MyVideoActivity.class);
        // Second place is user 22, and the head in row 1 of the rest opens user 27's page.
        assertEquals("22 1", user.getStringExtra("userId") + " " + user.getIntExtra("isMy", -1));
        click(row(rest, 1, R.id.headIv));
        assertEquals("27", nextStarted().getStringExtra("userId"));
    }

    @Test
    public void loggedOutTheRankOpensTheLogin() {
        // Logged out, the ranking still loads, but tapping a top-three layout or a head in the
        // list opens the login.
        VideoGiftRankActivity rank = start(VideoGiftRankActivity.class, new Intent().putExtra("id", "301"));
        waitForText(rank, "午夜场常客");
        click(rank, R.id.giftRankLayout1);
        started(LoginActivity.class);
        click(row(rank.findViewById(R.id.recycle), 0, R.id.headIv));
        started(LoginActivity.class);
    }
}
