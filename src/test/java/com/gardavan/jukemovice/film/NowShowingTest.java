/*
 * Drives the film tab of the home screen against a scripted server. Each test saves a city, starts
 * MainActivity and waits until the list in HotMoviesFragment shows a known film. It then taps rows
 * by position and checks the requests sent and the activities, dialogs or toasts that follow. Rows
 * are addressed by index, so the tests depend on their order: banner row, ad row, announcements
 * row, the films, then the film count. Feedback is reached from two places, the list's top row and
 * the button on the My feedback page, and both need a login.
 */
package com.gardavan.jukemovice.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.ChooseCinemaActivity;
import com.gardavan.jukemovice.ui.activity.FeedBackActivity;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.ImageviewActivity;
import com.gardavan.jukemovice.ui.activity.InvestActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;
import com.gardavan.jukemovice.ui.dialog.FeekBackDialog;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.ui.fragment.HotMoviesFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The film tab's "now showing" list and the feedback that starts from it. */
public class NowShowingTest extends FilmTestCase {

    /**
     * Set by nowShowing or directly by a test, then reused to click the home tabs and to match a
     * dialog's base context against this activity.
     */
    private MainActivity main;

    /** The home screen with a saved city, once the film list has come. */
    private RecyclerView nowShowing(String film) {
        // The city is saved before the activity starts, so the first film load already carries it;
        // the first test checks the codes it sends.
        saveCity();
        main = start(MainActivity.class, null);
        RecyclerView list = list(fragment(main, HotMoviesFragment.class));
        // Blocks until the film's name is on screen, so callers can index rows without racing the
        // first response.
        waitForText(list, film);
        return list;
    }

    @Test
    public void nowShowingListsTheFilmsAndOpensThem() {
        RecyclerView list = nowShowing("星河漫游");
        // The first page is page 0, and the city goes out both as a code and as an id.
        Map<String, String> asked = request("tpp/api/v1/hotShows");
        assertEquals("440300", asked.get("city_code"));
        assertEquals("1", asked.get("city_id"));
        assertEquals("0", asked.get("page"));
        assertEquals("1", request("Api/Pub/getSliders").get("type"));
        assertTrue(texts(list).contains("导演：陈立 | 主演：王一凡,李晓雨,赵明"));

        // Rows: banner, ad, announcements, four films, the film count.
        click(row(list, 3, R.id.filmLayout));
        Intent details = started(FilmDetailsActivity.class);
        assertEquals("1001", details.getStringExtra("moviceId"));
        assertTrue(details.getBooleanExtra("showBuyBtn", false));
        assertFalse(details.hasExtra("playVideo"));
        click(row(list, 3, R.id.playIv));
        assertTrue(started(FilmDetailsActivity.class).getBooleanExtra("playVideo", false));
        // The buy button skips the details and goes to cinema choice with the film's name and id.
        click(row(list, 3, R.id.buyTicketBtn));
        Intent buy = started(ChooseCinemaActivity.class);
        assertEquals("星河漫游", buy.getStringExtra("filmName"));
        assertEquals("1001", buy.getStringExtra("moviceId"));

        // The four films fill rows 3 to 6, so the count row is 7 and shows 4.
        assertEquals("4", text(row(list, 7, R.id.filmCountTv)));
    }

    @Test
    public void adSlidersNeedALoginThenOpenTheRechargeOrTheWebPage() {
        // Before a login, tapping the first ad slide only opens the login screen.
        RecyclerView list = nowShowing("星河漫游");
        Banner ads = (Banner) row(list, 1, R.id.banner_ad);
        clickBanner(ads, 0);
        started(LoginActivity.class);

        // The same Banner object is reused after logging in. Slide 0 opens recharge with the
        // balance of 100, and slide 1 opens a web page whose URL has the token, the platform and
        // the city appended.
        logIn();
        clickBanner(ads, 0);
        assertEquals(100.0, started(InvestActivity.class).getDoubleExtra("remain", 0), 0);
        clickBanner(ads, 1);
        assertEquals("https://shop.example/#/activity/spring?token=tok7&from=Android&urlCity=深圳",
                started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void anAnnouncementShowsItsTextOrItsPicture() {
        RecyclerView list = nowShowing("星河漫游");
        Banner announcements = (Banner) row(list, 2, R.id.announcement_banner);
        // Slide 0 of the announcements is text, shown in a RemindDialog with a fixed title. Slide
        // 1 is a picture, handed to the image viewer by its path.
        clickBanner(announcements, 0);
        RemindDialog notice = (RemindDialog) dialog();
        assertTrue(notice.isShowing());
        assertEquals("公告", text(notice, R.id.tv_title));
        assertEquals("春节期间影城营业时间调整为 9:00 至次日 2:00", text(notice, R.id.remindTv));

        clickBanner(announcements, 1);
        assertEquals("/img/notice_imax.jpg", started(ImageviewActivity.class).getStringExtra("img"));
    }

    @Test
    public void anEmptyFirstPageIsAskedForTwiceMoreThenReported() throws Exception {
        // Every hotShows call gets this empty list, not only the first.
        answer("tpp/api/v1/hotShows", "{\"code\":0,\"message\":\"\",\"content\":{\"hot_shows\":[]}}");
        saveCity();
        main = start(MainActivity.class, null);
        waitFor(() -> "获取影片信息异常".equals(toast()));
        // The announcement list is fetched once per load, so three announcement requests mean
        // three loads. idle lets the last reply settle before exactly 3 hotShows requests are
        // counted: the first load plus two retries.
        waitFor(() -> server.received("api/config/announcementList").size() == 3);
        idle();
        assertEquals(3, server.received("tpp/api/v1/hotShows").size());

        // Each of the three loads replaced the announcements; none is left as a film.
        RecyclerView list = list(fragment(main, HotMoviesFragment.class));
        // With no films, row 3 is the count row; the test waits until it is bound before reading
        // it.
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        // Still 2 real announcements after three loads, not 6.
        assertEquals(2, ((Banner) row(list, 2, R.id.announcement_banner)).getRealCount());
        assertEquals("0", text(row(list, 3, R.id.filmCountTv)));
    }

    @Test
    public void feedbackFromTheFilmTabNeedsALoginAndSixCharacters() {
        RecyclerView list = nowShowing("星河漫游");
        // Row 0, the banner row, holds the feedback button; with no login it only opens the login
        // screen.
        click(row(list, 0, R.id.feekbackTv));
        started(LoginActivity.class);

        logIn();
        click(row(list, 0, R.id.feekbackTv));
        FeekBackDialog dialog = (FeekBackDialog) dialog();
        EditText content = dialog.findViewById(R.id.contentEdt);
        // Three characters are below the six-character minimum: a toast appears and no complaint
        // request goes out.
        content.setText("太冷了");
        click(dialog.findViewById(R.id.sendBtn));
        assertEquals("反馈内容不能少于6个字", toast());
        assertTrue(server.received("Api/User/complaint").isEmpty());

        // Longer text is sent with the user's token, then the dialog closes before the success
        // toast.
        content.setText("希望增加更多IMAX场次");
        click(dialog.findViewById(R.id.sendBtn));
        Map<String, String> sent = request("Api/User/complaint");
        assertEquals("tok7", sent.get("token"));
        assertEquals("希望增加更多IMAX场次", sent.get("content"));
        waitFor(() -> !dialog.isShowing());
        assertEquals("反馈提交成功", toast());
    }

    @Test
    public void myFeedbackListsTheAnswersAndItsButtonOpensTheDialogOnTheFilmTab() {
        // Logged in before the home screen starts, so the My tab leads straight to the feedback
        // page.
        logIn();
        nowShowing("星河漫游");
        click(main, R.id.homeMyBtn);
        click(main, R.id.feedBackLayout);
        // The intent the My tab fired is replayed into a real FeedBackActivity, which then asks
        // for page 0 of the user's complaints.
        FeedBackActivity feedBack = start(FeedBackActivity.class, started(FeedBackActivity.class));
        Map<String, String> asked = request("Api/Comment/myComplaint");
        assertEquals("tok7", asked.get("token"));
        assertEquals("0", asked.get("page"));
        // Each row's text is expected as the complaint and its answer joined by " | ".
        waitForText(feedBack, "3号厅空调有点冷，希望能调高一点温度。 | 感谢反馈，已通知工作人员调整，祝您观影愉快！");

        // The page's button finishes it and brings back the home screen with the film tab selected
        // and the tab bar shown.
        click(feedBack, R.id.feekBackBtn);
        assertTrue(feedBack.isFinishing());
        assertTrue(main.findViewById(R.id.filmTv).isSelected());
        assertTrue(main.findViewById(R.id.tabLayout).isShown());
        boolean opened = false;
        // Looks through every shown dialog for a FeekBackDialog that is still open and whose
        // wrapped context is main. This proves it opened on the home screen and not on the
        // finishing feedback page.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            opened |= dialog instanceof FeekBackDialog && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == main;
        }
        assertTrue(opened);
    }
}
