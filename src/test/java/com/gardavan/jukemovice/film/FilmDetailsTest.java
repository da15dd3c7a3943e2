/*
 * Checks the film details screen for film 1001: what it shows from the movieDetail answer, the
 * screens its taps open, and what needs a login. details() starts the screen, adding showBuyBtn
 * only when asked, and waits for the title so the answer is applied before checks run. As a guest,
 * want-to-see and comment both start login without posting. Once logged in, want-to-see posts the
 * collection request and comment starts the comment screen. A FinishEvent posted on the default
 * EventBus closes the screen.
 */
package com.gardavan.jukemovice.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.ui.activity.AllFilmCommentActivity;
import com.gardavan.jukemovice.ui.activity.ChooseCinemaActivity;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.FilmPicturesActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketAndCinemaCommentActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.ReplyListActivity;
import com.gardavan.jukemovice.ui.dialog.ShareFilmDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** A film's details screen. */
public class FilmDetailsTest extends FilmTestCase {

    private FilmDetailsActivity details(boolean showBuyBtn) {
        Intent intent = new Intent(app, FilmDetailsActivity.class).putExtra("moviceId", "1001");
        // The extra is added only when true, so the false case tests its absence rather than a
        // false value.
        if (showBuyBtn) intent.putExtra("showBuyBtn", true);
        FilmDetailsActivity details = start(FilmDetailsActivity.class, intent);
        waitForText(details, "星河漫游");
        return details;
    }

    @Test
    public void detailsShowTheFilmAndOpenItsStillsCommentsAndCinemas() {
        FilmDetailsActivity details = details(true);
        assertEquals("1001", request("tpp/api/v1/movieDetail").get("show_id"));
        String shown = texts(details);
        assertTrue(shown.contains("星河漫游 | 科幻/冒险 | 导演：陈立 | 主演：王一凡,李晓雨,赵明 | 中国大陆/128分钟 | 2025-01-01上映"));
        assertTrue(shown.contains("陈立 | 导演 | 王一凡 | 饰 林远"));
        // Only the first comment, with the cinema's answer.
        assertTrue(shown.contains("爱看电影的小鹿 | 特效非常震撼，故事也很感人，结尾哭得稀里哗啦，值得二刷。 | 聚看影城 | 感谢您的喜爱"));
        // The second commenter's name must not appear anywhere on the screen.
        assertFalse(shown.contains("周末影迷"));
        // The rating bar must read 4.5 exactly; a delta of 0 allows no rounding.
        assertEquals(4.5f, ((MaterialRatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0);

        // Tapping the second still opens the picture viewer on it, so with three stills the title
        // reads 2 / 3.
        click(row(details.findViewById(R.id.recyclePhoto), 1));
        Intent pictures = started(FilmPicturesActivity.class);
        FilmPicturesActivity viewer = start(FilmPicturesActivity.class, pictures);
        assertEquals("2 / 3", text(viewer, R.id.titleCenter));

        click(details, R.id.allCommentTv);
        assertEquals("1001", started(AllFilmCommentActivity.class).getStringExtra("moviceId"));
        click(details, R.id.commentReplylayout);
        Intent replies = started(ReplyListActivity.class);
        assertEquals(1, replies.getIntExtra("type", 0));
        assertEquals("501", replies.getStringExtra("sid"));
        // The buy button is present because details(true) set showBuyBtn; it passes the film name
        // and id on to cinema choice.
        click(details, R.id.buyBtn);
        Intent buy = started(ChooseCinemaActivity.class);
        assertEquals("星河漫游", buy.getStringExtra("filmName"));
        assertEquals("1001", buy.getStringExtra("moviceId"));

        // As a guest, taps on want-to-see and comment each start login, and the collection
        // endpoint receives nothing.
        click(details, R.id.wantSeeLayout);
        started(LoginActivity.class);
        click(details, R.id.commentLayout);
        started(LoginActivity.class);
        assertTrue(server.received("Api/User/collection").isEmpty());
    }

    @Test
    public void loggedInTheFilmIsWantedCommentedAndSharedAndAPaidOrderClosesIt() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FilmDetailsActivity details = details(false);
        // Without the showBuyBtn extra the buy button is not shown.
        assertFalse(details.findViewById(R.id.buyBtn).isShown());

        assertEquals("想看", text(details, R.id.wantSeeTv));
        click(details, R.id.wantSeeLayout);
        Map<String, String> sent = request("Api/User/collection");
        assertEquals("tok7", sent.get("token"));
        assertEquals("1001", sent.get("movie_id"));
        waitFor(() -> text(details, R.id.wantSeeTv).equals("已想看"));

        click(details, R.id.commentLayout);
        Intent comment = started(FilmTicketAndCinemaCommentActivity.class);
        // From the details screen the comment screen starts as a film comment, type 1, for this
        // film.
        assertEquals(1, comment.getIntExtra("commentType", -1));
        assertEquals("1001", comment.getStringExtra("movie_id"));

        click(details, R.id.shareBtn);
        ShareFilmDialog share = (ShareFilmDialog) dialog();
        assertTrue(share.isShowing());
        // Tapping the share target closes the dialog at once, and the share then reports failure
        // by toast.
        click(share.findViewById(R.id.wxLayout));
        assertFalse(share.isShowing());
        waitFor(() -> "分享失败".equals(toast()));

        // isFinishing is checked right after posting with no wait, so the default bus delivers
        // FinishEvent to the screen synchronously here.
        EventBus.getDefault().post(new FinishEvent());
        assertTrue(details.isFinishing());
    }
}
