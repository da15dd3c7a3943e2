/*
 * Drives the video report screen through the app's UI and checks the form fields that the test
 * server receives on the inform endpoint. The first test reaches the screen from the long-press
 * menu of the recommended feed. The second starts the screen directly with a videoId extra, after
 * scripting a refusal answer.
 */
package com.gardavan.jukemovice.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.ReportVideoActivity;
import com.gardavan.jukemovice.ui.fragment.RecommendVideoFragment;

import org.junit.Test;

import java.util.Map;

/** Reporting a video for one of eight reasons. */
public class ReportVideoTest extends VideoTestCase {

    /**
     * ROWS and BOXES pair by index, so clicking ROWS[i] should tick BOXES[i].
     */
    private static final int[] ROWS = {R.id.reportLayout1, R.id.reportLayout2, R.id.reportLayout3, R.id.reportLayout4,
            R.id.reportLayout5, R.id.reportLayout6, R.id.reportLayout7, R.id.reportLayout8};
    private static final int[] BOXES = {R.id.reportCheck1, R.id.reportCheck2, R.id.reportCheck3, R.id.reportCheck4,
            R.id.reportCheck5, R.id.reportCheck6, R.id.reportCheck7, R.id.reportCheck8};

    /**
     * Counts the ticked boxes among all eight, which lets a test check that exactly one reason is
     * chosen after each click.
     */
    private int checked(ReportVideoActivity report) {
        int count = 0;
        for (int box : BOXES) if (((CheckBox) report.findViewById(box)).isChecked()) count++;
        return count;
    }

    @Test
    public void aReasonIsReportedFromTheVideosMore() {
        logIn();
        RecyclerView pages = pages(fragment(videoTab(), RecommendVideoFragment.class).getView());
        longPress(pages, 0);
        tapInDialog(R.id.reportLayout);
        Intent open = nextStarted();
        ReportVideoActivity report = start(ReportVideoActivity.class, open);

        // Submitting with no reason ticked must send nothing, so the inform endpoint still has no
        // requests after idle().
        click(report, R.id.submitBtn);
        idle();
        assertTrue(server.received("Api/video/inform").isEmpty());

        click(report, R.id.reportLayout3);
        type(report, R.id.contentEdt, "标题党");
        click(report, R.id.submitBtn);
        Map<String, String> sent = request("Api/video/inform");
        // Picking the third row sends type 3 together with the typed reason, and video_id 301
        // comes from the first page of the feed.
        assertEquals("301 3 标题党 tok7", sent.get("video_id") + " " + sent.get("type") + " " + sent.get("reason") + " " + sent.get("token"));
        waitFor(() -> "举报成功".equals(toast()));
        assertTrue(report.isFinishing());
    }

    @Test
    public void theReasonsAreOneChoiceAndTheLastOneIsSentAsZero() throws Exception {
        logIn();
        answer("Api/video/inform", "{\"code\":0,\"message\":\"已举报过该视频\",\"content\":{\"is_ok\":false}}");
        ReportVideoActivity report = start(ReportVideoActivity.class, new Intent().putExtra("videoId", "302"));
        // Clicking the rows in order shows that each click clears the previous choice and ticks
        // only its own box.
        for (int i = 0; i < ROWS.length; i++) {
            click(report, ROWS[i]);
            assertEquals(1, checked(report));
            assertTrue(((CheckBox) report.findViewById(BOXES[i])).isChecked());
        }
        click(report, R.id.submitBtn);
        Map<String, String> sent = request("Api/video/inform");
        // After the eighth row the type is sent as 0, not 8. The reason is empty because nothing
        // was typed, which leaves the trailing space in the joined string.
        assertEquals("302 0 ", sent.get("video_id") + " " + sent.get("type") + " " + sent.get("reason"));
        waitFor(() -> "已举报过该视频".equals(toast()));
        // A code 0 answer with is_ok false shows the server's message and leaves the screen open.
        assertFalse(report.isFinishing());
    }
}
