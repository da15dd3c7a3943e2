package com.gardavan.jukemovice.film;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.youth.banner.Banner;

import org.robolectric.annotation.Config;

/** Helpers for the film screens' tests: texts on screen, fragments, list rows and banners. */
@Config(qualifiers = "w360dp-h720dp")
abstract class FilmTestCase extends AppTestCase {

    void waitForText(View root, String text) {
        waitFor(() -> texts(root).contains(text));
    }

    void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** The fragment of this class anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    /** The fragment's list (R.id.recycle). */
    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycle);
    }

    /** The view with this id in the list's row at this adapter position. */
    static View row(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** Taps the page of the banner that shows its item at this position. */
    void clickBanner(Banner banner, int position) {
        banner.setCurrentItem(position + 1, false); // a looping banner shows item i on page i + 1
        idle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
    }

    /** The next activity that the app started, checked to be of this class. */
    Intent started(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
