/*
 * Tests MyVideoActivity, the own page when isMy is 0 and another user's page when it is 1: the
 * profile request and text, the works and liked grids, the full-screen list with deleting, follow
 * toggling and pull-up paging. page() starts the activity and waits for the profile text so later
 * asserts see loaded data. grid() finds a tab fragment's list, and pullUp() sends the gesture that
 * loads more.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.FindFriendActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoListActivity;
import com.gardavan.jukemovice.ui.activity.UserInfoActivity;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.fragment.MyLikeVideoListFragment;
import com.gardavan.jukemovice.ui.fragment.MyVideoListFragment;

import org.junit.Test;

import java.util.Map;

/** A user's page, their videos and liked videos, the full-screen list and deleting. */
public class MyVideoTest extends VideoTestCase {

    private MyVideoActivity page(String userId, int isMy) {
        MyVideoActivity page = start(MyVideoActivity.class, new Intent().putExtra("userId", userId).putExtra("isMy", isMy));
        waitForText(page, "每周至少看一部电影");
        return page;
    }

    /**
     * Each tab fragment has its own list with the recycle id, so the fragment class decides which
     * grid is returned.
     */
    private static RecyclerView grid(MyVideoActivity page, Class<? extends Fragment> tab) {
        return fragment(page, tab).getView().findViewById(R.id.recycle);
    }

    /** A pull up at the end of the page. */
    private void pullUp(View layout) {
        // Scrolling to 100000 first pins the page at its bottom, since NestedScrollView clamps the
        // offset, so the drag below counts as a pull at the end and not as a scroll.
        find(layout, NestedScrollView.class).scrollTo(0, 100000);
        long now = SystemClock.uptimeMillis();
        // Down at y 900, then moves from 880 up to 100 in steps of 20 (40 moves), then up at 100:
        // an 800-pixel drag upward, all stamped with one time.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        for (int y = 880; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        // Lets the work posted by the gesture run before the caller checks the requests.
        idle();
    }

    @Test
    public void myVideoOpensMyOwnPageWhereIDeleteAVideo() {
        logIn();
        MainActivity main = videoTab();
        // From the following tab: the recommended page, out of the pager's reach there, comes back.
        click((View) ((SlidingTabLayout) main.findViewById(R.id.slidingTabLayout)).getTitleView(1).getParent());
        // Title 2 does not switch pages. It starts MyVideoActivity for the logged-in user 7 with
        // isMy 0, and the strip goes back to tab 0.
        click((View) ((SlidingTabLayout) main.findViewById(R.id.slidingTabLayout)).getTitleView(2).getParent());
        Intent own = started(MyVideoActivity.class);
        assertEquals("7 0", own.getStringExtra("userId") + " " + own.getIntExtra("isMy", -1));
        assertEquals(0, ((SlidingTabLayout) main.findViewById(R.id.slidingTabLayout)).getCurrentTab());

        MyVideoActivity page = page("7", 0);
        Map<String, String> info = request("Api/user/seeOtherUserInfo");
        assertEquals("7 tok7", info.get("see_user_id") + " " + info.get("token"));
        assertTrue(texts(page).contains("周末影迷 | "));
        // The own page shows 12 follows, 38 fans, 5 friends and 256 likes, along with the edit and
        // find-friends buttons.
        assertTrue(texts(page).contains("广东省 • 深圳市 | 每周至少看一部电影 | 12 | 关注 | 38 | 粉丝 | 5 | 朋友 | 256 | 获赞 | 编辑资料 | 找朋友 | "));
        Map<String, String> works = request("Api/video/videos");
        // Works are asked for the same user from page 0 with size 12, and the liked list is asked
        // for on opening as well.
        assertEquals("7 0 12", works.get("see_user_id") + " " + works.get("page") + " " + works.get("size"));
        RecyclerView grid = grid(page, MyVideoListFragment.class);
        waitFor(() -> rows(grid) == 2);
        assertEquals("7", request("Api/video/listLikeVideos").get("see_user_id"));

        click(row(grid, 1, R.id.videoIv));
        Intent full = started(MyVideoListActivity.class);
        // The position extra is the index tapped, 1, so the full list opens at the second video.
        assertEquals(1, full.getIntExtra("position", -1));
        MyVideoListActivity list = start(MyVideoListActivity.class, full);
        RecyclerView pages = pages(list.getWindow().getDecorView());
        // Waits until position 1 is laid out with its title before reading that row.
        waitFor(() -> texts(pages.getLayoutManager().findViewByPosition(1)).contains("散场后的爆米花测评：焦糖味胜出"));
        assertTrue(texts(row(pages, 1)).contains("删除 | @周末影迷 | "));
        assertEquals("304", request("Api/video/giftRank").get("video_id"));
        waitFor(() -> row(pages, 1, R.id.giftRankLayout3).isShown());

        // On one's own video the upload button carries the delete action and asks for confirmation
        // first.
        tap(pages, 1, R.id.uploadVideoBtn);
        CommonDialog confirm = (CommonDialog) dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除这个视频吗？"));
        click(confirm.findViewById(R.id.confirmExit));
        // The shown video, 304, is sent as sid with the token. After the success toast the list
        // closes and the grid loses that video, leaving 303 first.
        assertEquals("304 tok7", request("Api/video/delete").get("sid") + " " + request("Api/video/delete").get("token"));
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(list.isFinishing());
        assertEquals(1, rows(grid));
        assertEquals("303", fragment(page, MyVideoListFragment.class).presenter.videoList.get(0).id);
    }

    @Test
    public void myOwnPageEditsMyProfileAndFindsFriends() {
        logIn();
        MyVideoActivity page = page("7", 0);
        // The edit button and the head both open UserInfoActivity, and no follow request goes out
        // on the own page.
        click(page, R.id.changeInfoBtn);
        started(UserInfoActivity.class);
        click(page, R.id.headIv);
        started(UserInfoActivity.class);
        click(page, R.id.findFriendBtn);
        started(FindFriendActivity.class);
        assertTrue(server.received("Api/video/follow").isEmpty());
    }

    @Test
    public void anotherUsersPageFollowsThem() throws Exception {
        logIn();
        MyVideoActivity page = page("22", 1);
        // On another user's page the edit button's text is the follow label, already followed
        // here, and the find-friends button and friend count are hidden.
        TextView follow = page.findViewById(R.id.changeInfoTv);
        assertEquals("已关注", text(follow));
        assertFalse(page.findViewById(R.id.findFriendBtn).isShown());
        assertFalse(page.findViewById(R.id.friendTv).isShown());

        // common_follow true gives the mutual label and shows followIv.
        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":true,\"common_follow\":true}}");
        click(page, R.id.changeInfoBtn);
        assertEquals("22", request("Api/video/follow").get("follow_user_id"));
        waitFor(() -> text(follow).equals("互相关注"));
        assertTrue(page.findViewById(R.id.followIv).isShown());

        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":false,\"common_follow\":false}}");
        // The user detail area toggles the follow too. is_follow false gives "+ 关注" and hides
        // followIv.
        click(page, R.id.userDetail);
        waitFor(() -> text(follow).equals("+ 关注"));
        assertFalse(page.findViewById(R.id.followIv).isShown());
        click(page, R.id.headIv);
        idle();
        // The head on another user's page neither follows nor opens anything: the two follow
        // requests are the only ones, and no activity starts.
        assertEquals(2, server.received("Api/video/follow").size());
        assertEquals(null, nextStarted());
    }

    @Test
    public void pullingUpLoadsTheNextPageOfTheOpenTab() throws Exception {
        logIn();
        MyVideoActivity page = page("22", 1);
        RecyclerView works = grid(page, MyVideoListFragment.class);
        waitFor(() -> rows(works) == 2);
        View layout = page.findViewById(R.id.refreshLayout);
        pullUp(layout);
        // The second works request asks for page 1 of user 22, and its rows are appended, 2 to 4.
        waitFor(() -> server.received("Api/video/videos").size() == 2);
        assertEquals("22 1", request("Api/video/videos").get("see_user_id") + " " + request("Api/video/videos").get("page"));
        waitFor(() -> rows(works) == 4);

        // The liked videos: the first load asked for page 0, more asks for page 1, an empty
        // page leaves it there.
        click((View) ((SlidingTabLayout) page.findViewById(R.id.videoTabLayout)).getTitleView(1).getParent());
        RecyclerView liked = grid(page, MyLikeVideoListFragment.class);
        answer("Api/video/listLikeVideos", "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[]}}");
        pullUp(layout);
        waitFor(() -> server.received("Api/video/listLikeVideos").size() == 2);
        assertEquals("22 1", request("Api/video/listLikeVideos").get("see_user_id") + " " + request("Api/video/listLikeVideos").get("page"));
        // After the empty reply the presenter's page ends at 0 and the one liked row from the
        // first load stays.
        waitFor(() -> fragment(page, MyLikeVideoListFragment.class).presenter.page == 0);
        assertEquals(1, rows(liked));
    }
}
