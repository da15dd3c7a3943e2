package com.gardavan.jukemovice.orphan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardavan.jukemovice.AppTestCase;

import org.robolectric.Robolectric;

/**
 * The screens that nothing in the app starts: activities are started by an Intent with the extras
 * their code reads, fragments are put in a plain activity with the arguments their code reads.
 */
abstract class OrphanTestCase extends AppTestCase {

    /** The fragment, with these arguments (or none), shown in a plain activity. */
    <T extends Fragment> T host(T fragment, Bundle arguments) {
        if (arguments != null) fragment.setArguments(arguments);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent.setClass(app, cls));
    }
}
