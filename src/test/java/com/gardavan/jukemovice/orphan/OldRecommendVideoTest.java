/*
 * Drives the old video feed fragment, hosted in a plain activity, through four steps: the first
 * load, a like while logged out that leads to login, a like once logged in, the comment dialog,
 * and the upload pick. Each request is read back from the test server by its path, so every check
 * names the endpoint and the field the screen sent.
 */
package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.fragment.OldRecommendVideoFragment;

import org.junit.Test;
import org.robolectric.Shadows;

/** OldRecommendVideoFragment: the old video feed, with likes, comments and the upload pick. */
public class OldRecommendVideoTest extends OrphanTestCase {

    @Test
    public void theOldFeedPlaysLikesAndComments() {
        OldRecommendVideoFragment feed = host(new OldRecommendVideoFragment(), null);
        RecyclerView videos = feed.getView().findViewById(R.id.recycleVideo);
        // The feed loads asynchronously. Three rows arrive from the server, and the first page is
        // asked for as page 0 with no token, because no one has logged in yet.
        waitFor(() -> rows(videos) == 3);
        assertEquals("0", request("Api/video").get("page"));
        assertEquals(null, request("Api/video").get("token"));
        assertEquals("128", text(row(videos, 0, R.id.likeTv)));

        // Likes and comments want a login.
        click(row(videos, 0, R.id.likeBtn));
        // The first tap only opens login. After logIn() the same tap sends a like for the first
        // video, sid 301, and its count rises from 128 to 129.
        started(LoginActivity.class);
        logIn();
        click(row(videos, 0, R.id.likeBtn));
        assertEquals("301", request("Api/video/like").get("sid"));
        waitFor(() -> "129".equals(text(row(videos, 0, R.id.likeTv))));

        click(row(videos, 0, R.id.commentBtn));
        Dialog comments = dialog();
        assertEquals("301", request("Api/video/listComment").get("sid"));
        RecyclerView list = comments.findViewById(R.id.commentRecycle);
        waitFor(() -> rows(list) > 0);
        assertTrue(texts(list).contains("熊猫太可爱了，周末也带孩子去看！"));

        // The upload button picks a video for the upload screen.
        click(row(videos, 0, R.id.uploadVideoBtn));
        // The upload tap starts an activity for a result rather than a plain start, so its intent
        // is read from the activity's shadow.
        Intent pick = Shadows.shadowOf(feed.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
