package com.gardavan.jukemovice.film;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.R;
import com.youth.banner.Banner;

import org.robolectric.annotation.Config;

/** Helpers for the film screens' tests: a fragment's list and banners. */
@Config(qualifiers = "w360dp-h720dp")
abstract class FilmTestCase extends AppTestCase {

    /** The fragment's list (R.id.recycle). */
    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycle);
    }

    /** Taps the page of the banner that shows its item at this position. */
    void clickBanner(Banner banner, int position) {
        banner.setCurrentItem(position + 1, false); // a looping banner shows item i on page i + 1
        idle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(row(pages, banner.getCurrentItem()));
    }
}
