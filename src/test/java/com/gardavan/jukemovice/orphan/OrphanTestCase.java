package com.gardavan.jukemovice.orphan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens that nothing in the app starts: activities are started by an Intent with the extras
 * their code reads, fragments are put in a plain activity with the arguments their code reads.
 */
abstract class OrphanTestCase extends AppTestCase {

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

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

    int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view with the id in the list row at the adapter position (the row itself for id 0). */
    View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** The next activity that the app started, checked to be of this class. */
    Intent started(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    void tapInDialog(int id) {
        click(dialog().findViewById(id));
    }
}
