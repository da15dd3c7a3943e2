package com.gardavan.jukemovice.widget.layoutmanager;

import android.content.Context;

/**
 * The paging layout manager of the video list (videolist.PagerLayoutManager), for the old feed.
 */
public class PagerLayoutManager extends com.gardavan.jukemovice.videolist.PagerLayoutManager {

    public PagerLayoutManager(Context context) {
        super(context);
    }
}
