/*
 * Tests that a user's page opens the follow and fans lists with the right extras, and that those
 * lists load from the server, relabel a row and change the tab count when a follow is toggled,
 * filter by keyword and open a user's page. It also tests the find-friends search. Both list tests
 * go through lists(), which logs in, stores the counts, opens user 22's page and then starts the
 * list screen from the intent that page produced, so every count asserted later starts from 12 and
 * 38.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.FindFriendActivity;
import com.gardavan.jukemovice.ui.activity.MyFollowAndFansActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.fragment.FansListFragment;
import com.gardavan.jukemovice.ui.fragment.FollowListFragment;
import com.gardavan.jukemovice.util.SPUtils;

import org.junit.Test;

import java.util.Map;

/** A user's follows and fans, following from those lists, and finding friends. */
public class FollowAndFansTest extends VideoTestCase {

    /**
     * Type 0 clicks the follow area and any other value the fans area, and the list intent must
     * carry the same type back, which decides the tab the list opens on.
     */
    private MyFollowAndFansActivity lists(int type) {
        logIn();
        // These stored counts come back as the followCounts and fansCounts extras and as the tab
        // titles, "关注 12" and the fans title with 38.
        new SPUtils(app).putString("follow_counts", "12");
        new SPUtils(app).putString("fans_counts", "38");
        MyVideoActivity page = start(MyVideoActivity.class, new Intent().putExtra("userId", "22").putExtra("isMy", 1));
        // The click waits for the page's own text, so the extras are checked only after user 22's
        // profile has loaded.
        waitForText(page, "每周至少看一部电影");
        click(page, type == 0 ? R.id.followLayout : R.id.fansLayout);
        Intent open = started(MyFollowAndFansActivity.class);
        // The expected string joins userId, name, both counts and type with single spaces, e.g.
        // "22 周末影迷 12 38 0" for the follow list.
        assertEquals("22 周末影迷 12 38 " + type, open.getStringExtra("userId") + " " + open.getStringExtra("name") + " "
                + open.getStringExtra("followCounts") + " " + open.getStringExtra("fansCounts") + " " + open.getIntExtra("type", -1));
        // The list screen starts from the very intent the page built, not from a hand-made one.
        return start(MyFollowAndFansActivity.class, open);
    }

    @Test
    public void theFollowListShowsAndAFollowChangesTheRowAndTheCount() throws Exception {
        MyFollowAndFansActivity lists = lists(0);
        SlidingTabLayout tabs = lists.findViewById(R.id.followAndFansTabLayout);
        assertEquals("关注 12", text(tabs.getTitleView(0)));
        Map<String, String> asked = request("Api/user/listFollow");
        // The search is empty, hence the double space after "22". The page is 0, the size 15, and
        // the token is the one logIn stored.
        assertEquals("22  0 15 tok7", asked.get("see_user_id") + " " + asked.get("search") + " " + asked.get("page") + " "
                + asked.get("size") + " " + asked.get("token"));
        RecyclerView follows = fragment(lists, FollowListFragment.class).getView().findViewById(R.id.recycle);
        // texts() joins the visible strings with " | ", so each contains-check fixes the order of
        // name, sex, age band and follow label.
        waitFor(() -> rows(follows) == 2);
        assertTrue(texts(row(follows, 0)).contains("爱看电影的小鹿 | 女 | 20-30岁 | 互相关注 | "));
        assertTrue(texts(row(follows, 1)).contains("影院探店君 | 男 | 31-40岁 | 已关注 | "));

        // With is_follow false, row 1 drops to the plain follow label and the follow tab count
        // falls by one, from 12 to 11.
        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":false,\"common_follow\":false}}");
        click(row(follows, 1, R.id.followLayout));
        // Row 1 belongs to user 23, whose id goes out as follow_user_id.
        assertEquals("23", request("Api/video/follow").get("follow_user_id"));
        waitFor(() -> texts(row(follows, 1)).contains("影院探店君 | 男 | 31-40岁 | 关注 | "));
        assertEquals("关注 11", text(tabs.getTitleView(0)));

        // Following again brings back the followed label and the count of 12, so the count follows
        // each answer and does not only go down.
        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":true,\"common_follow\":false}}");
        click(row(follows, 1, R.id.followLayout));
        waitFor(() -> texts(row(follows, 1)).contains("已关注 | "));
        assertEquals("关注 12", text(tabs.getTitleView(0)));

        View filter = fragment(lists, FollowListFragment.class).getView();
        // The filter applies to rows already loaded: one row remains right after typing, and
        // cancelling brings back both.
        type(filter, R.id.search_edt, "探店");
        assertEquals(1, rows(follows));
        assertTrue(texts(row(follows, 0)).contains("影院探店君"));
        click(filter.findViewById(R.id.cancel_btn));
        assertEquals(2, rows(follows));

        click(row(follows, 0, R.id.layout));
        Intent user = nextStarted();
        // Row 0 is user 21, opened with isMy 1, the value this app's tests use for someone else's
        // page.
        assertEquals("21 1", user.getStringExtra("userId") + " " + user.getIntExtra("isMy", -1));
    }

    @Test
    public void theFansListPagesAndAFollowBackCountsAsAFan() throws Exception {
        MyFollowAndFansActivity lists = lists(1);
        SlidingTabLayout tabs = lists.findViewById(R.id.followAndFansTabLayout);
        // Type 1 opens the list on the fans tab, index 1.
        assertEquals(1, tabs.getCurrentTab());
        Map<String, String> asked = request("Api/user/listFans");
        assertEquals("22 0 15", asked.get("see_user_id") + " " + asked.get("page") + " " + asked.get("size"));
        RecyclerView fans = fragment(lists, FansListFragment.class).getView().findViewById(R.id.recycle);
        waitFor(() -> rows(fans) == 2);
        assertTrue(texts(row(fans, 1)).contains("夜跑的猫 | 男 | 20岁以下 | 关注 | "));

        // Following back the fan in row 1, user 25, raises the fans tab count from 38 to 39.
        click(row(fans, 1, R.id.followLayout));
        assertEquals("25", request("Api/video/follow").get("follow_user_id"));
        waitFor(() -> texts(row(fans, 1)).contains("已关注 | "));
        assertEquals("粉丝 39", text(tabs.getTitleView(1)));
    }

    @Test
    public void findFriendsSearchesByKeyword() {
        logIn();
        FindFriendActivity find = start(FindFriendActivity.class, null);
        Map<String, String> asked = request("Api/user/myFriends");
        // The search is empty, hence the leading space. Page 0 and size 25 are asked here, against
        // the 15 of the follow lists.
        assertEquals(" 0 25 tok7", asked.get("search") + " " + asked.get("page") + " " + asked.get("size") + " " + asked.get("token"));
        RecyclerView friends = find.findViewById(R.id.recycle);
        waitFor(() -> rows(friends) == 2);
        assertTrue(texts(row(friends, 1)).contains("老电影收藏家 | 男 | 40岁以上 | "));

        type(find, R.id.search_edt, "小鹿");
        // Typing alone sends nothing: after idle there is still only the first request. Only the
        // search button asks again, with the keyword and page reset to 0.
        idle();
        assertEquals(1, server.received("Api/user/myFriends").size());
        click(find, R.id.searchTv);
        waitFor(() -> server.received("Api/user/myFriends").size() == 2);
        assertEquals("小鹿 0", request("Api/user/myFriends").get("search") + " " + request("Api/user/myFriends").get("page"));

        click(row(friends, 0, R.id.layout));
        Intent user = started(MyVideoActivity.class);
        // Friend row 0 opens user 21's page as another user's page, isMy 1.
        assertEquals("21 1", user.getStringExtra("userId") + " " + user.getIntExtra("isMy", -1));
    }
}
