/*
 * Follows a video from picking it to uploading it. The feed's upload button opens a chooser, the
 * picked file comes back as a gallery result, and the upload screen posts group, token, title,
 * place and the sent file name to the release endpoint. locate() runs before the screen opens so
 * that the place list has its one row. A second test scripts a refused upload, and a third drives
 * the place search screen on its own.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.host.AppHost.Gallery;
import com.gardavan.jukemovice.ui.activity.LocationActivity;
import com.gardavan.jukemovice.ui.activity.UploadVideoActivity;
import com.gardavan.jukemovice.ui.fragment.RecommendVideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** A picked video gets a title and maybe a place, and is uploaded. */
public class UploadVideoTest extends VideoTestCase {

    /** A video on the device: the host's sample, which its decoder reads. */
    private File video() throws Exception {
        // The copy goes into a new DCIM folder under answers, so each test has its own path, which
        // picked() then checks against the videoPath extra.
        File video = new File(answers.newFolder("DCIM"), "premiere.mp4");
        Files.copy(Paths.get("src/host/video/premiere.mp4"), video.toPath());
        return video;
    }

    /** The upload screen for a video picked from the feed. */
    private UploadVideoActivity picked(File video) {
        // The storage permissions are granted before the pick flow starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn();
        MainActivity main = videoTab();
        RecyclerView pages = pages(fragment(main, RecommendVideoFragment.class).getView());
        tap(pages, 0, R.id.uploadVideoBtn);
        tapInDialog(R.id.choose_video);
        // The chooser is started for a result, and its intent is used again below to hand the
        // picked Uri back.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();

        Uri uri = Gallery.picked(video);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent upload = started(UploadVideoActivity.class);
        // Both extras are checked in one string: the file path first, then the gallery Uri.
        assertEquals(video.getPath() + " " + uri, upload.getStringExtra("videoPath") + " " + upload.getStringExtra("videoUri"));
        return start(UploadVideoActivity.class, upload);
    }

    @Test
    public void thePickedVideoIsReencodedAndUploadedWithTitleAndPlace() throws Exception {
        File video = video();
        locate("22.54", "114.05", "深圳市", null);
        UploadVideoActivity screen = picked(video);

        // A title made only of spaces counts as empty, so the upload gives a toast and the loading
        // overlay stays hidden.
        type(screen, R.id.titleEdt, "  ");
        click(screen, R.id.uploadBtn);
        assertEquals("请输入标题", toast());
        assertFalse(screen.findViewById(R.id.loadingLayout).isShown());

        click(screen, R.id.locationBtn);
        ShadowActivity.IntentForResult where = shadowOf(screen).getNextStartedActivityForResult();
        // The place screen is started with request code 65, and its result comes back below with
        // code 95.
        assertEquals(65, where.requestCode);
        LocationActivity location = start(LocationActivity.class, where.intent);
        RecyclerView places = location.findViewById(R.id.recyclerView);
        waitFor(() -> rows(places) == 1);
        click(row(places, 0, R.id.layout));
        assertTrue(location.isFinishing());
        assertEquals(95, shadowOf(location).getResultCode());
        // The place result is passed back to the upload screen by hand, because the two activities
        // are not linked here.
        shadowOf(screen).receiveResult(where.intent, 95, shadowOf(location).getResultIntent());
        assertEquals("你在哪里", text(screen, R.id.locationTv));

        type(screen, R.id.titleEdt, "首映礼现场");
        click(screen, R.id.uploadBtn);
        assertTrue(screen.findViewById(R.id.loadingLayout).isShown());

        Map<String, String> sent = request("Api/video/release");
        // lat and lng come from locate(), and addr is sent empty, which gives the trailing space;
        // group_id is 2.
        assertEquals("2 tok7 首映礼现场 22.54 114.05 ", sent.get("group_id") + " " + sent.get("token") + " " + sent.get("title")
                + " " + sent.get("lat") + " " + sent.get("lng") + " " + sent.get("addr"));
        // The sent video name is only digits plus .mp4 rather than premiere.mp4, which matches the
        // re-encoding named in the test.
        assertTrue(sent.get("video").matches("\\d+\\.mp4"));
        waitFor(() -> "上传成功".equals(toast()));
        assertTrue(screen.isFinishing());
        // After a successful upload the progress label reads 100%.
        assertEquals("上传中…100%", text(screen, R.id.loadingTv));
    }

    @Test
    public void aRefusedUploadStaysOnTheScreen() throws Exception {
        // A code 0 answer with is_ok false counts as a refusal: the message is shown, the screen
        // stays open and the overlay is hidden again.
        answer("Api/video/release", "{\"code\":0,\"message\":\"视频过大\",\"content\":{\"is_ok\":false}}");
        UploadVideoActivity screen = picked(video());
        type(screen, R.id.titleEdt, "片尾彩蛋");
        click(screen, R.id.uploadBtn);
        // This test makes no locate() call, so lat is sent as an empty string.
        assertEquals("", request("Api/video/release").get("lat"));
        waitFor(() -> "视频过大".equals(toast()));
        assertFalse(screen.isFinishing());
        assertFalse(screen.findViewById(R.id.loadingLayout).isShown());
    }

    @Test
    public void anEmptySearchDoesNothingAndAWordAsksTheMapSearch() {
        locate("22.54", "114.05", "深圳市", null);
        LocationActivity location = start(LocationActivity.class, null);
        RecyclerView places = location.findViewById(R.id.recyclerView);
        waitFor(() -> rows(places) == 1);

        // A query of only a space sends nothing: no suggestion search object is created and the
        // single row stays.
        type(location, R.id.search_edt, " ");
        click(location, R.id.search_btn);
        assertTrue(location.presenter.mSuggestionSearch == null);
        assertEquals(1, rows(places));

        type(location, R.id.search_edt, "影城");
        click(location, R.id.search_btn);
        // The map search finds nothing here: the list is emptied.
        waitFor(() -> places.getAdapter().getItemCount() == 0);
        // cityName keeps the city that locate() gave, and the overlay is hidden once the empty
        // result arrives.
        assertEquals("深圳市", location.presenter.cityName);
        assertFalse(location.findViewById(R.id.loadingLayout).isShown());
    }
}
