package com.gardavan.jukemovice.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.util.SPUtils;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the account screens' tests share: typing, dialogs, the prefs and a picked picture. */
public abstract class AccountTestCase extends AppTestCase {

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view with this id in the newest dialog. */
    protected void inDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Clicks the view showing this text in the newest dialog. */
    protected void inDialogText(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the birthday picker on the day it opens with: today. */
    protected String pickToday() {
        inDialogText(app.getString(android.R.string.ok));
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
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(fromGallery(file)));
        idle();
    }
}
