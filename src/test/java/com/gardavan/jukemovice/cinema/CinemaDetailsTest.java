/*
 * Drives the cinema details screen for cinema 11 and checks the requests it sends and the screens
 * it launches. Each test goes through open(), which waits for the detail request and the loaded
 * name, so later checks see a filled page. A logged-in session puts its token on the requests
 * checked here. A guest sends an empty token and is sent to login when tapping the heart.
 */
package com.gardavan.jukemovice.cinema;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaDetailsActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketAndCinemaCommentActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;

import org.junit.Test;

import java.util.Map;

/** A collected cinema's details: collect, call and reviews. */
public class CinemaDetailsTest extends AppTestCase {

    /**
     * Starts the screen with an int cinema_id, which the request records as the string "11".
     * Waiting for the name ensures the detail answer has been applied before the caller asserts.
     */
    private CinemaDetailsActivity open() {
        CinemaDetailsActivity page = start(CinemaDetailsActivity.class, new Intent().putExtra("cinema_id", 11));
        assertEquals("11", request("Api/Common/cinemaDetail").get("cinema_id"));
        waitFor(() -> text(page, R.id.cinemaName).equals("星光影城（南山店）"));
        return page;
    }

    @Test
    public void detailsShowAndTheHeartTogglesTheCollection() {
        // Logging in before open() matters: the detail request goes out at start, so its token
        // reflects the session at that moment.
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CinemaDetailsActivity page = open();
        assertEquals("tok7", request("Api/Common/cinemaDetail").get("token"));
        assertEquals("0755-86001234", text(page, R.id.cinemaPhone));

        // The cinema starts collected, so the first tap sends unstar and the second sends star
        // again; the expected endpoints follow that order.
        click(page, R.id.collectionIv);
        Map<String, String> sent = request("Api/User/unstar");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("tok7", sent.get("token"));
        click(page, R.id.collectionIv);
        assertEquals("11", request("Api/User/star").get("cinema_id"));

        click(page, R.id.phoneBtn);
        // The dial intent carries the number shown on the page with a tel: prefix.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86001234", dial.getDataString());
    }

    @Test
    public void heartAsksAGuestToLogIn() {
        CinemaDetailsActivity page = open();
        // Without logIn the token field is still sent, but empty rather than left out.
        assertEquals("", request("Api/Common/cinemaDetail").get("token"));
        click(page, R.id.collectionIv);
        started(LoginActivity.class);
        // The heart tap goes to login instead of the server, so no unstar request is recorded.
        assertEquals(0, server.received("Api/User/unstar").size());
    }

    @Test
    public void reviewsCommentOnThisCinema() {
        logIn();
        CinemaDetailsActivity page = open();
        click(page, R.id.reviewsBtn);
        Intent reviews = nextStarted();
        // commentType 0 marks a cinema comment; the film comment screens elsewhere use 1.
        assertEquals(0, reviews.getIntExtra("commentType", -1));
        assertEquals("11", reviews.getStringExtra("cinemaId"));

        // Replays the captured intent to start the comment screen, which titles itself with the
        // cinema name.
        FilmTicketAndCinemaCommentActivity comment = start(FilmTicketAndCinemaCommentActivity.class, reviews);
        assertEquals("星光影城（南山店）", text(comment, R.id.titleCenter));
        type(comment, R.id.commentEdt, "环境很好，座椅舒适，音效震撼");
        click(comment, R.id.confirmBtn);
        Map<String, String> sent = request("Api/Comment/cinemaComment");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("环境很好，座椅舒适，音效震撼", sent.get("content"));
    }
}
