package com.gardavan.jukemovice.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.host.AppHost.Gallery;
import com.gardavan.jukemovice.util.SPUtils;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the account screens' tests share: the birthday picker, the prefs and a picked picture. */
public abstract class AccountTestCase extends AppTestCase {

    /** Confirms the birthday picker on the day it opens with: today. */
    protected String pickToday() {
        tapInDialog(app.getString(android.R.string.ok));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    protected String pref(String key) {
        return new SPUtils(app).getString(key, null);
    }

    protected boolean loggedIn() {
        return new SPUtils(app).getBoolean("is_login", false);
    }

    /** Answers the activity's pending picture pick with a picture file of that name. */
    protected void pick(Activity activity, String name) throws Exception {
        File file = answers.newFile(name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Each granted storage permission opens the gallery once; the last pick is answered.
        Intent pick = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_PICK.equals(next.intent.getAction())) pick = next.intent;
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.picked(file)));
        idle();
    }
}
