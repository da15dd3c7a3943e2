/*
 * Checks screens that mostly show content: the agreement page for each type, the ticket notice
 * fetched from the server, the web view with a URL or with raw HTML, and the picture viewer.
 * Agreement and web pages are judged by what their WebView was last told to load, as read through
 * Robolectric's ShadowWebView. The ticket notice and picture tests wait for an asynchronous result
 * instead.
 */
package com.gardavan.jukemovice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.ImageviewActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.RegistrationAgreementActivity;
import com.gardavan.jukemovice.ui.activity.TicketNoticeActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Agreements, the ticket notice, web pages and pictures. */
public class PagesTest extends AccountTestCase {

    /**
     * Returns the URL last passed to loadUrl on the page's WebView. It is null if nothing was
     * loaded that way.
     */
    private String loaded(RegistrationAgreementActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void agreementsLoadThePageOfTheirType() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Each link on the login screen opens the agreement page, and nextStarted supplies the
        // intent that each link launched.
        click(login, R.id.registerAgreementTv);
        RegistrationAgreementActivity page = start(RegistrationAgreementActivity.class, nextStarted());
        assertEquals("用户注册协议", text(page, R.id.titleCenter));
        assertEquals("https://platform.movie-app.example/registrationAgreement/2", loaded(page));
        click(login, R.id.privacyPolicyTv);
        page = start(RegistrationAgreementActivity.class, nextStarted());
        assertEquals("隐私政策", text(page, R.id.titleCenter));
        assertEquals("https://platform.movie-app.example/privacy/2", loaded(page));

        // Type 3 shows the ticket notice page. Type 4 loads the page named by the url extra, which
        // here is the same page.
        page = start(RegistrationAgreementActivity.class, new Intent().putExtra("type", 3));
        assertEquals("购票须知", text(page, R.id.titleCenter));
        assertEquals("https://platform.movie-app.example/orderformExplain.html", loaded(page));
        page = start(RegistrationAgreementActivity.class,
                new Intent().putExtra("type", 4).putExtra("url", "orderformExplain.html"));
        assertEquals("https://platform.movie-app.example/orderformExplain.html", loaded(page));
        // No type: the registration agreement.
        assertEquals("https://platform.movie-app.example/registrationAgreement/2",
                loaded(start(RegistrationAgreementActivity.class, new Intent())));
    }

    @Test
    public void ticketNoticeShowsTheOrderRemark() {
        TicketNoticeActivity notice = start(TicketNoticeActivity.class, new Intent());
        // The notice asks for the order remark with group_id 2 and shows the reply's text once it
        // arrives, so the test waits for it.
        assertEquals("2", request("Api/config/orderRemark").get("group_id"));
        waitFor(() -> text(notice, R.id.remarkTv).startsWith("1. 电影票一经售出，不退不换"));
        assertTrue(text(notice, R.id.remarkTv).contains("凭取票码在自助机取票"));
    }

    @Test
    public void webViewLoadsAUrlOrShowsHtml() {
        WebViewActivity web = start(WebViewActivity.class,
                new Intent().putExtra("url", "https://shop.example/#/goods?token=tok7"));
        assertEquals("https://shop.example/#/goods?token=tok7",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(web, R.id.img_back);
        assertTrue(web.isFinishing());

        // A value that is HTML rather than a URL is passed to loadDataWithBaseURL unchanged, with
        // the app's base address.
        web = start(WebViewActivity.class, new Intent().putExtra("url", "<h3>账号注销协议</h3>"));
        ShadowWebView.LoadDataWithBaseURL html =
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        assertEquals("https://platform.movies.example/", html.baseUrl);
        assertEquals("<h3>账号注销协议</h3>", html.data);
    }

    @Test
    public void pictureScreenLoadsTheImageAndCloses() {
        ImageviewActivity picture = start(ImageviewActivity.class,
                new Intent().putExtra("img", "/img/notice_imax.jpg"));
        // The image host is not reachable here: the load fails and the spinner goes.
        waitFor(() -> picture.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // The back view closes the picture screen, even after a failed load.
        click(picture, R.id.back);
        assertTrue(picture.isFinishing());
    }
}
