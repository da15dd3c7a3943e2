/*
 * Checks the My collections page for a logged-in user. It fetches the collected films and the
 * starred cinemas with the user's token, and lists two of each with their labels and distances. A
 * cinema row opens that cinema's details. An expired-login reply on the cinema list closes the
 * page, shows the server's message as a toast and opens the login screen.
 */
package com.gardavan.jukemovice.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaDetailsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyCollectionActivity;

import org.junit.Before;
import org.junit.Test;

/** My collected films and cinemas. */
public class CollectionsTest extends AppTestCase {

    @Before
    public void logInFirst() {
        // Both lists are fetched with the token, so every test here needs a login.
        logIn();
    }

    @Test
    public void filmsAndCinemasAreListedAndACinemaOpensItsDetails() {
        MyCollectionActivity page = start(MyCollectionActivity.class, new Intent());
        // RetrofitService's path ends in a space, which the URL drops.
        assertEquals("tok7", request("Api/User/myCollectionList").get("token"));
        assertEquals("tok7", request("Api/User/starList").get("token"));
        RecyclerView films = page.findViewById(R.id.recycleFilm);
        RecyclerView cinemas = page.findViewById(R.id.recycleCinema);
        // getChildAt indexes laid-out rows, so both lists must hold two children first.
        waitFor(() -> films.getChildCount() == 2 && cinemas.getChildCount() == 2);
        assertEquals("星河漫游", text(films.getChildAt(0), R.id.filmNameTv));
        assertEquals("科幻 冒险", text(films.getChildAt(0), R.id.filmLabelTv));
        assertEquals("星光影城（福田店）", text(cinemas.getChildAt(1), R.id.cinemaName));
        assertEquals("8.6km", text(cinemas.getChildAt(1), R.id.distance));

        // The cinema's id reaches the details screen as an int.
        click(cinemas.getChildAt(0));
        Intent details = started(CinemaDetailsActivity.class);
        assertEquals(11, details.getIntExtra("cinema_id", -1));
    }

    @Test
    public void anExpiredLoginOnTheCinemasOpensLogin() throws Exception {
        // Code 50003 is the expired-login reply; its message is the text expected in the toast.
        answer("Api/User/starList", "{\"code\":50003,\"message\":\"登录已过期\",\"content\":null}");
        MyCollectionActivity page = start(MyCollectionActivity.class, new Intent());
        // Waits for the cinema request before checking that the page finishes.
        request("Api/User/starList");
        waitFor(page::isFinishing);
        assertEquals("登录已过期", toast());
        started(LoginActivity.class);
    }
}
