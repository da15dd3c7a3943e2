/*
 * Exercises the cinema member card screen as reached from the cinema film screen: the card
 * request, the shown card, and binding and unbinding through a dialog. Every test logs in first
 * and opens the card page through the cinema page's button, so the card request carries cinema 11
 * and the session token. The fake server's answer decides the layout. A card answer shows the info
 * block and hides the add button, while an is_ok-only answer leaves the add button visible. Dialog
 * input is checked in order, number then password, before any request is sent.
 */
package com.gardavan.jukemovice.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.VipCardActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/** The cinema member card, from the cinema page. */
public class VipCardTest extends AppTestCase {

    @Before
    public void logInFirst() {
        logIn();
    }

    /** The card page as the cinema page opens it. */
    private VipCardActivity open() {
        // Starts the card page from the intent the cinema page's button launched, so the test sees
        // exactly the extras that button sets.
        CinemaFilmActivity cinema = start(CinemaFilmActivity.class, new Intent()
                .putExtra("cinema_id", 11).putExtra("cinema_name", "星光影城（南山店）"));
        click(cinema, R.id.vipCardBtn);
        return start(VipCardActivity.class, nextStarted());
    }

    @Test
    public void cardOfTheCinemaIsShown() {
        VipCardActivity page = open();
        Map<String, String> sent = request("Api/User/getCardInfo");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("tok7", sent.get("token"));
        View root = page.getWindow().getDecorView();
        // The info layout becomes visible once the card answer is applied; the text checks below
        // rely on that wait.
        waitFor(() -> root.findViewById(R.id.vipCardInfoLayout).getVisibility() == View.VISIBLE);
        assertEquals("NO.880012345678", text(root, R.id.cardCodeTv));
        assertEquals("256.50", text(root, R.id.balanceTv));
        assertEquals("星光影城（南山店）", text(root, R.id.cinemaTv));
        // With a card bound, the add button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.addVipCardBtn).getVisibility());
    }

    @Test
    public void bindNeedsCardNumberThenPassword() throws Exception {
        // Replaces the card answer with one holding only is_ok, so no card is shown and the add
        // button appears. It must be set before open(), because the request goes out when the page
        // starts.
        answer("Api/User/getCardInfo", "{\"code\":0,\"content\":{\"is_ok\":true}}");
        VipCardActivity page = open();
        request("Api/User/getCardInfo");
        waitFor(() -> page.findViewById(R.id.addVipCardBtn).getVisibility() == View.VISIBLE);

        click(page, R.id.addVipCardBtn);
        Dialog dialog = dialog();
        // An empty dialog is refused with the card-number toast first; with only a number it is
        // refused with the password toast. Neither attempt reaches bindCard.
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals(app.getString(R.string.please_enter_card_id), toast());
        type(dialog, R.id.codeEdt, "880012345678");
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals(app.getString(R.string.enter_password), toast());
        assertTrue(server.received("Api/User/bindCard").isEmpty());

        type(dialog, R.id.passwordEdt, "654321");
        click(dialog.findViewById(R.id.confirmBtn));
        // The bind request carries the typed number and password under cardNumber and cardPass,
        // plus the cinema id.
        Map<String, String> sent = request("Api/User/bindCard");
        assertEquals("11", sent.get("cinema_id"));
        assertEquals("880012345678", sent.get("cardNumber"));
        assertEquals("654321", sent.get("cardPass"));
        // A successful bind closes the dialog and shows the card info block.
        waitFor(() -> !dialog.isShowing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vipCardInfoLayout).getVisibility());
    }

    @Test
    public void unbindNeedsThePassword() {
        VipCardActivity page = open();
        waitFor(() -> page.findViewById(R.id.vipCardInfoLayout).getVisibility() == View.VISIBLE);

        click(page, R.id.unbindBtn);
        Dialog dialog = dialog();
        // The unbind dialog has the card number field hidden, so only the password is checked.
        assertEquals(View.GONE, dialog.findViewById(R.id.codeEdt).getVisibility());
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals(app.getString(R.string.enter_password), toast());
        assertTrue(server.received("Api/User/unbindCard").isEmpty());

        type(dialog, R.id.passwordEdt, "654321");
        click(dialog.findViewById(R.id.confirmBtn));
        Map<String, String> sent = request("Api/User/unbindCard");
        assertEquals("11", sent.get("cinema_id"));
        // id 31 is never typed in the dialog, so it comes from what the page already holds for the
        // bound card.
        assertEquals("31", sent.get("id"));
        assertEquals("654321", sent.get("cardPass"));
        // After the unbind toast the page flips back: the add button is shown and the card info is
        // hidden.
        waitFor(() -> app.getString(R.string.unbind_success).equals(toast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addVipCardBtn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vipCardInfoLayout).getVisibility());
    }
}
