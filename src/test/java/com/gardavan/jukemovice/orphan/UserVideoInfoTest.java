/*
 * Opens another user's page with a user id and a follow flag in the intent. It checks the profile
 * loaded for that user, then the two embedded fragments for the user's videos and liked videos,
 * and finally unfollows. Each of these requests names the viewed user as see_user_id, and the
 * follow label follows the is_follow value the follow call returns.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.UserVideoInfoActivity;
import com.gardavan.jukemovice.ui.fragment.UserLikeVideoListFragment;
import com.gardavan.jukemovice.ui.fragment.UserVideoListFragment;

import org.junit.Test;

/** UserVideoInfoActivity: another user's page with their videos and liked videos. */
public class UserVideoInfoTest extends OrphanTestCase {

    @Test
    public void aUsersPageShowsTheirVideosAndIsFollowed() throws Exception {
        logIn();
        // is_follow true in the intent makes the button start as already followed.
        UserVideoInfoActivity page = open(UserVideoInfoActivity.class, new Intent().putExtra("user_id", "22").putExtra("is_follow", true));
        assertEquals("22", request("Api/user/seeOtherUserInfo").get("see_user_id"));
        waitForText(page, "周末影迷");
        String shown = texts(page);
        assertTrue(shown, shown.contains("女"));
        // Each count is matched together with its separator, so it must be the whole text of a
        // view and not part of a longer text.
        assertTrue(shown, shown.contains("12 | ") && shown.contains("38 | ") && shown.contains("256 | "));
        assertEquals("已关注", text(page, R.id.followTv));

        RecyclerView videos = fragment(page, UserVideoListFragment.class).getView().findViewById(R.id.recycle);
        RecyclerView likes = fragment(page, UserLikeVideoListFragment.class).getView().findViewById(R.id.recycle);
        waitFor(() -> rows(videos) == 2 && rows(likes) > 0);
        assertEquals("22", request("Api/video/videos").get("see_user_id"));
        assertEquals("22", request("Api/video/listLikeVideos").get("see_user_id"));
        assertEquals("tok7", request("Api/video/listLikeVideos").get("token"));

        // The follow answer says the user is no longer followed, so the tap turns the label back
        // to 关注.
        answer("Api/video/follow", "{\"code\":0,\"message\":\"\",\"content\":{\"is_follow\":false,\"common_follow\":false}}");
        click(page, R.id.followLayout);
        assertEquals("22", request("Api/video/follow").get("follow_user_id"));
        waitFor(() -> "关注".equals(text(page, R.id.followTv)));
    }
}
