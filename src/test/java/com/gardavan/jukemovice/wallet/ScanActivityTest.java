/*
 * Tests the scan screen, whose scanned text reaches ScanActivity.onScanQRCodeSuccess in one of two
 * ways: by a direct call, as from the camera, or from an album picture that is a real QR PNG
 * decoded with ZXing. Native graphics mode gives real bitmap pixels and PNG encoding, which that
 * decoding needs. By the JSON's qrcode_type, the screen claims a coupon and finishes with result
 * 100, or binds a once card with result 101, or asks and then recharges. A link with a once-card
 * code also binds. The My tab then opens the once cards for 101 right away; for 100 it shows an
 * overlay and opens the coupons three seconds later, unless MainActivity is gone by then.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.host.AppHost.Gallery;
import com.gardavan.jukemovice.ui.activity.MyCouponActivity;
import com.gardavan.jukemovice.ui.activity.OneCardPassActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.ui.fragment.HomeMyFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** Scanning a code, from the album (a QR picture decoded for real) or the camera. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends WalletTestCase {

    @Test
    public void anAlbumPictureOfAOnceCardLinkBindsTheCardAndTheMyTabOpensTheCards() throws Exception {
        logIn();
        saveCity();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.homeMyBtn);
        HomeMyFragment myTab = fragment(main, HomeMyFragment.class);
        click(myTab.getView().findViewById(R.id.scanIv));
        // The My tab starts the scanner for a result, so its intent comes from that queue. It is
        // kept so the result can be delivered back to main later.
        ShadowActivity.IntentForResult toScan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), toScan.intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan.intent).setup().get();

        click(scan, R.id.photos);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The once-card code is the text after c=w1_ in the link, CK20261216, as the bind request
        // below checks.
        Uri picture = albumPicture("https://qrcode.movieapp.example/card?c=w1_CK20261216");
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // Decoding runs on a background thread and posts its text back to the main looper, so the
        // test waits for the screen to finish.
        waitFor(scan::isFinishing);
        assertEquals("CK20261216", request("Api/times_card/bind").get("times_card_code"));
        assertEquals("tok7", request("Api/times_card/bind").get("token"));
        assertEquals("兑换成功", toast());
        assertEquals(101, shadowOf(scan).getResultCode());

        // The My tab opens the once cards at once, and the coupons (tab 0) after its 3-s overlay.
        shadowOf(main).receiveResult(toScan.intent, 101, null);
        idle();
        started(OneCardPassActivity.class);
        myTab.onActivityResult(100, 100, null);
        assertEquals(View.VISIBLE, myTab.getView().findViewById(R.id.loadingLayout).getVisibility());
        // Moves the main looper's clock on by 3 s, which runs the delayed start of the coupons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent coupons = started(MyCouponActivity.class);
        assertEquals(0, coupons.getIntExtra("tab", -1));
    }

    @Test
    public void leavingDuringTheOverlayOpensNoCoupons() {
        logIn();
        saveCity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        click(main.get(), R.id.homeMyBtn);
        fragment(main.get(), HomeMyFragment.class).onActivityResult(100, 100, null);
        // Destroying MainActivity inside the 3 s must drop the delayed start, so nothing is
        // started once the time has passed.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void eachKindOfCodeDoesItsPart() throws Exception {
        logIn();
        // Type 1 claims a coupon: the qrcode_id and the type go to sendCouponByScan together with
        // the login token.
        ScanActivity scan = scanned("{\"qrcode_type\":\"1\",\"qrcode_id\":\"Q2026\"}");
        waitFor(scan::isFinishing);
        Map<String, String> fields = request("Api/Coupon/sendCouponByScan");
        assertEquals("Q2026", fields.get("qrcode_id"));
        assertEquals("1", fields.get("qrcode_type"));
        assertEquals("tok7", fields.get("token"));
        assertEquals(100, shadowOf(scan).getResultCode());

        scan = scanned("{\"qrcode_type\":\"2\",\"times_card_code\":\"CK2026\"}");
        waitFor(scan::isFinishing);
        assertEquals("CK2026", request("Api/times_card/bind").get("times_card_code"));
        assertEquals(101, shadowOf(scan).getResultCode());

        // A recharge card asks first, then tops up with the card's code and password.
        scan = scanned("{\"qrcode_type\":\"3\",\"code\":\"8800123456\",\"pass\":\"654321\",\"money\":\"50\"}");
        // The dialog quotes the money from the code, 50, and nothing is sent until confirmExit is
        // tapped.
        assertEquals("确定向账户充值50元吗？", text(dialog(), R.id.remindTv));
        assertTrue(server.received("Api/Order/userRecharge").isEmpty());
        tapInDialog(R.id.confirmExit);
        fields = request("Api/Order/userRecharge");
        assertEquals("9", fields.get("type"));
        assertEquals("8800123456", fields.get("code"));
        assertEquals("654321", fields.get("pass"));
        waitFor(() -> "充值成功".equals(text(dialog(), R.id.remindTv)));
        tapInDialog(R.id.confirmBtn);
        assertTrue(scan.isFinishing());

        // Text that is not JSON, and a link without a once-card code, send nothing; scanning goes on.
        int sent = server.requests.size();
        ScanActivity text = scanned("欢迎光临星河影城");
        ScanActivity link = scanned("https://qrcode.movieapp.example/download");
        idle();
        assertFalse(text.isFinishing());
        assertFalse(link.isFinishing());
        assertEquals(sent, server.requests.size());

        // A refused claim shows the server's message and keeps scanning.
        answer("Api/times_card/bind", "{\"code\":0,\"message\":\"该次卡已被领取\",\"content\":{\"is_ok\":false}}");
        scan = scanned("{\"qrcode_type\":\"2\",\"times_card_code\":\"CK2026\"}");
        waitFor(() -> "该次卡已被领取".equals(toast()));
        assertFalse(scan.isFinishing());
    }

    /** A scan screen whose camera has just read the text. */
    private ScanActivity scanned(String text) {
        ScanActivity scan = start(ScanActivity.class, new Intent(app, ScanActivity.class));
        // Calls the success callback straight away, as a camera read would, so no picture or
        // decoding is involved.
        scan.onScanQRCodeSuccess(text);
        return scan;
    }

    /** A QR picture of the text, saved as a PNG and offered by the gallery under a content Uri. */
    private Uri albumPicture(String text) throws Exception {
        // A 300×300 QR matrix in UTF-8, the character set ZXingView decodes with.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // One pixel per matrix module, black for set bits, so the bitmap is exactly the matrix's
        // size.
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = answers.newFile("qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and the modules stay sharp for the
            // decoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Gallery.picked(file);
    }
}
