package com.gardavan.jukemovice.video;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.sprylab.android.widget.TextureVideoView;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The video screens: the home screen's video tab and the full-screen players. */
@Config(qualifiers = "w360dp-h720dp")
public abstract class VideoTestCase extends AppTestCase {

    /** The home screen with the video tab open and the first recommended video shown. */
    MainActivity videoTab() {
        saveCity();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.homeVideoBtn);
        waitForText(main, "周末带娃看《熊猫大冒险》");
        return main;
    }

    /** The pages of the player inside root. */
    static RecyclerView pages(View root) {
        return find(root.findViewById(R.id.video_play_detail_view), RecyclerView.class);
    }

    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap on a view of the page at this position. */
    void tap(RecyclerView pages, int position, int id) {
        click(row(pages, position, id));
    }

    /** Swipes the player to the page at this position and lets it settle. */
    void swipeTo(RecyclerView pages, int position) {
        pages.smoothScrollToPosition(position);
        waitFor(() -> {
            View page = pages.getLayoutManager().findViewByPosition(position);
            return pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && page != null && page.getTop() == 0;
        });
    }

    /**
     * Pulls the player down from its first page. The spinner then animates into place and calls
     * the refresh listener when that ends; views are not drawn here, so the test calls it.
     */
    void pullDown(RecyclerView pages) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) pages.getParent();
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 900, 0));
        idle();
        if (!refresh.isRefreshing()) throw new AssertionError("not refreshing");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
    }

    /** Presses and holds the playing video: the player's "more". */
    void longPress(RecyclerView pages, int position) {
        View video = playing(pages, position);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> SystemClock.uptimeMillis() > now + 1000);
        video.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** The one video view, in the player view of the page at this position. */
    static TextureVideoView playing(RecyclerView pages, int position) {
        return (TextureVideoView) ((ViewGroup) row(pages, position, R.id.player_view)).getChildAt(0);
    }
}
