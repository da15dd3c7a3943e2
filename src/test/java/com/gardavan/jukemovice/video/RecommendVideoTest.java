/*
 * Tests the recommended feed of the video tab: first-load fields, the player sitting in the shown
 * page, the like, follow and author buttons and how they follow the server's answers, paging on
 * swipe and refresh, logged-out behaviour, removing a video, the share and upload dialogs, the
 * hidden event, and an expired login. THREE and EMPTY are canned list replies given to answer(),
 * and video() builds one entry of them. The test object subscribes to EventBus only inside the
 * hiding test, collecting into hidden.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.event.VideoHiddenEvent;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.dialog.ChooseCameraPhotoDialog;
import com.gardavan.jukemovice.ui.dialog.ReportVideoDialog;
import com.gardavan.jukemovice.ui.dialog.ShareVideoDialog;
import com.gardavan.jukemovice.ui.fragment.RecommendVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import server.BackendStandIn;

/** The recommended videos of the video tab and what the player's buttons do. */
public class RecommendVideoTest extends VideoTestCase {

    /**
     * Videos 401 to 403, used both as the next page and as the reply to a refresh.
     */
    private static final String THREE = "{\"code\":0,\"message\":\"\",\"content\":{\"list\":["
            + video("401", "第二页的第一个") + "," + video("402", "第二页的第二个") + "," + video("403", "第二页的第三个") + "]}}";
    private static final String EMPTY = "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[]}}";

    /**
     * One list entry for user 30, with its path made from the id, e.g. "401" gives
     * "/video/v401.mp4".
     */
    static String video(String id, String title) {
        return "{\"id\":\"" + id + "\",\"user_id\":\"30\",\"path\":\"/video/v" + id + ".mp4\",\"addr\":\"\",\"title\":\"" + title
                + "\",\"like_counts\":\"1\",\"comment_counts\":\"0\",\"nickname\":\"新人\",\"upload_type\":\"0\"}";
    }

    /**
     * Filled by onHidden only while this object is registered.
     */
    private final List<VideoHiddenEvent> hidden = new ArrayList<>();

    @Subscribe
    public void onHidden(VideoHiddenEvent event) {
        hidden.add(event);
    }

    @Test
    public void theFeedPlaysAndItsButtonsLikeFollowAndOpenTheAuthor() {
        logIn();
        MainActivity main = videoTab();
        Map<String, String> first = request("Api/video");
        // The first load asks for page 0 with size 30, group_id 2 and the stored token.
        assertEquals("0 30 2 tok7", first.get("page") + " " + first.get("size") + " " + first.get("group_id") + " " + first.get("token"));
        RecyclerView pages = pages(fragment(main, RecommendVideoFragment.class).getView());
        assertEquals(3, rows(pages));
        assertTrue(texts(row(pages, 0)).contains("@爱看电影的小鹿 | 周末带娃看《熊猫大冒险》，全场小朋友都笑了 | 深圳市南山区 | "));
        // The one playing view sits inside page 0's player_view container.
        assertSame(row(pages, 0, R.id.player_view), playing(pages, 0).getParent());
        // The shown video's top three givers (the following tab, made beside it, asks for its own).
        waitFor(() -> server.received("Api/video/giftRank").stream()
                .anyMatch(sent -> "301 tok7".equals(sent.fields.get("video_id") + " " + sent.fields.get("token"))));
        waitFor(() -> row(pages, 0, R.id.giftRankLayout3).isShown());

        tap(pages, 0, R.id.likeBtn);
        Map<String, String> like = request("Api/video/like");
        assertEquals("301 tok7", like.get("sid") + " " + like.get("token"));
        // After a like the count reads 129 and the icon switches to the pressed drawable.
        waitFor(() -> text(row(pages, 0, R.id.likeTv)).equals("129"));
        assertEquals(R.drawable.like_press, shadowOf(((ImageView) row(pages, 0, R.id.likeIv)).getDrawable()).getCreatedFromResId());

        ImageView follow = row(pages, 0, R.id.followBtn);
        click(follow);
        assertEquals("21", request("Api/video/follow").get("follow_user_id"));
        // A successful follow first disables the button and shows the pressed icon while it stays
        // visible, and only later hides it.
        waitFor(() -> !follow.isEnabled());
        assertEquals(R.drawable.follow_press, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertTrue(follow.isShown());
        waitFor(() -> !follow.isShown());

        tap(pages, 0, R.id.headIv);
        Intent author = started(MyVideoActivity.class);
        assertEquals("21 1", author.getStringExtra("userId") + " " + author.getIntExtra("isMy", -1));
    }

    @Test
    public void swipingPlaysThatPageAndNearTheEndTheNextPageIsLoaded() throws Exception {
        MainActivity main = videoTab();
        RecyclerView pages = pages(fragment(main, RecommendVideoFragment.class).getView());
        request("Api/video");
        answer("Api/video", THREE);

        // Swiping to row 1 of 3 leaves two rows after it, which triggers the next page.
        swipeTo(pages, 1);
        assertSame(row(pages, 1, R.id.player_view), playing(pages, 1).getParent());
        // Two pages from the end, the next page is asked for once.
        waitFor(() -> server.received("Api/video").size() == 2);
        Map<String, String> more = request("Api/video");
        assertEquals("1", more.get("page"));
        // Logged out, the request carries no token.
        assertNull(more.get("token"));
        waitFor(() -> rows(pages) == 6);
        // Still two once the rows arrive, so the page was asked for only once.
        assertEquals(2, server.received("Api/video").size());

        // An empty page adds nothing and the same page is asked for again.
        answer("Api/video", EMPTY);
        // Row 4 of 6 is two from the end, so page 2 is asked for. After the empty reply, swiping
        // to row 5 asks for page 2 again.
        swipeTo(pages, 4);
        waitFor(() -> server.received("Api/video").size() == 3);
        assertEquals("2", request("Api/video").get("page"));
        settle();
        swipeTo(pages, 5);
        waitFor(() -> server.received("Api/video").size() == 4);
        assertEquals("2", request("Api/video").get("page"));
        assertEquals(6, rows(pages));

        // Pulling down starts again from page 0 and replaces the list.
        answer("Api/video", THREE);
        swipeTo(pages, 0);
        // The pull starts from page 0, as a refresh is made from the top.
        pullDown(pages);
        waitFor(() -> server.received("Api/video").size() == 5);
        assertEquals("0", request("Api/video").get("page"));
        waitFor(() -> rows(pages) == 3);
        // The refreshed list holds THREE only, so its first title is video 401's.
        assertEquals("第二页的第一个", fragment(main, RecommendVideoFragment.class).presenter.videoInfoList.get(0).title);
    }

    @Test
    public void likeAndFollowShowWhatTheServerAnswers() throws Exception {
        logIn();
        RecyclerView pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        // A count of 0 shows the plain label instead of a number, with the normal icon.
        answer("Api/video/like", "{\"code\":0,\"message\":\"\",\"content\":{\"is_like\":false,\"like_counts\":\"0\"}}");
        tap(pages, 0, R.id.likeBtn);
        TextView likes = row(pages, 0, R.id.likeTv);
        waitFor(() -> text(likes).equals("赞"));
        assertEquals(R.drawable.video_like_normal, shadowOf(((ImageView) row(pages, 0, R.id.likeIv)).getDrawable()).getCreatedFromResId());

        // On a failure code the server's message is toasted and the label stays as it was.
        answer("Api/video/like", "{\"code\":1,\"message\":\"操作太频繁\",\"content\":null}");
        tap(pages, 0, R.id.likeBtn);
        waitFor(() -> "操作太频繁".equals(toast()));
        assertEquals("赞", text(likes));

        // Still not followed: the button stays as it was.
        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":false}}");
        View follow = row(pages, 0, R.id.followBtn);
        click(follow);
        request("Api/video/follow");
        // Runs the main looper for three seconds, so any delayed change to the button would have
        // happened before the assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(follow.isShown() && follow.isEnabled());
    }

    @Test
    public void loggedOutEveryActionOpensTheLoginInstead() {
        RecyclerView pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        // Logged out, each of the five buttons opens the login.
        for (int id : new int[] {R.id.likeBtn, R.id.followBtn, R.id.commentBtn, R.id.GiftBtn, R.id.headIv}) {
            tap(pages, 0, id);
            started(LoginActivity.class);
        }
        longPress(pages, 0);
        ReportVideoDialog more = (ReportVideoDialog) dialog();
        click(more.findViewById(R.id.reportLayout));
        started(LoginActivity.class);
        click(more.findViewById(R.id.notInterestLayout));
        started(LoginActivity.class);
        idle();
        // Only listGift and giftRank, which the players ask for on their own, may appear under
        // "Api/video/"; the feed path "Api/video" does not match that prefix. A failure names the
        // offending path.
        for (BackendStandIn.Request sent : server.requests) {
            assertFalse(sent.path, sent.path.startsWith("Api/video/") && !sent.path.matches("Api/video/(listGift|giftRank)"));
        }
    }

    @Test
    public void notInterestedRemovesTheVideo() {
        logIn();
        MainActivity main = videoTab();
        RecyclerView pages = pages(fragment(main, RecommendVideoFragment.class).getView());
        longPress(pages, 0);
        ReportVideoDialog more = (ReportVideoDialog) dialog();
        click(more.findViewById(R.id.notInterestLayout));
        // Not interested sends video 301, toasts, closes the dialog, and page 0 then shows video
        // 302.
        assertEquals("301", request("Api/video/dislike").get("video_id"));
        waitFor(() -> "将减少此类视频推荐".equals(toast()));
        assertFalse(more.isShowing());
        waitFor(() -> texts(pages.getLayoutManager().findViewByPosition(0)).contains("《星河漫游》IMAX 终极预告"));
        assertEquals("302", fragment(main, RecommendVideoFragment.class).presenter.videoInfoList.get(0).id);
    }

    @Test
    public void shareOpensOneSheetAndUploadOnePicker() {
        // Granted up front so the upload choices start their pickers without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = videoTab();
        RecyclerView pages = pages(fragment(main, RecommendVideoFragment.class).getView());
        tap(pages, 0, R.id.shareBtn);
        // A single tap shows exactly one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShareVideoDialog share = (ShareVideoDialog) dialog();
        click(share.findViewById(R.id.wxShareFriendLayout));
        // The share attempt ends in a toast that starts with the failure text.
        assertTrue(toast().startsWith("分享失败"));
        share.dismiss();

        tap(pages, 0, R.id.uploadVideoBtn);
        ChooseCameraPhotoDialog choose = (ChooseCameraPhotoDialog) dialog();
        click(choose.findViewById(R.id.choose_video));
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // Masking keeps the low 16 bits, where the request code sits even when a fragment started
        // the activity. Here it is 100 for picking a video.
        assertEquals(100, pick.requestCode & 0xffff);
        // Only one picker was started, and choosing also closed the dialog.
        assertNull(shadow.getNextStartedActivityForResult());
        assertFalse(choose.isShowing());

        tap(pages, 0, R.id.uploadVideoBtn);
        tapInDialog(R.id.picture_recording);
        ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // Recording asks for a 30-second limit under request code 101.
        assertEquals(30, record.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        assertEquals(101, record.requestCode & 0xffff);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void hidingTheVideoTabTellsThePlayers() {
        EventBus.getDefault().register(this);
        try {
            MainActivity main = videoTab();
            RecommendVideoFragment feed = fragment(main, RecommendVideoFragment.class);
            // The film button hides the video tab: the last event says hidden and the presenter's
            // flag is set, and the video button clears both.
            click(main, R.id.homeFilmBtn);
            assertTrue(hidden.get(hidden.size() - 1).isHidden());
            assertTrue(feed.presenter.hidden);
            click(main, R.id.homeVideoBtn);
            assertFalse(hidden.get(hidden.size() - 1).isHidden());
            assertFalse(feed.presenter.hidden);
        } finally {
            // Unregistering in finally keeps a failed assert from leaving this object subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anExpiredLoginOpensTheLogin() throws Exception {
        logIn();
        // Code 50003 with its message is the expired-login reply to the feed request.
        answer("Api/video", "{\"code\":50003,\"message\":\"登录已过期\",\"content\":null}");
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.homeVideoBtn);
        waitFor(() -> "登录已过期".equals(toast()));
        Intent next;
        // Skips the other started activities until the login or the end of the queue.
        while ((next = nextStarted()) != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
