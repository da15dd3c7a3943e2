/*
 * An item decoration that holds a replaceable list of strings and, in onDraw, runs the default
 * drawing and then loops over the parent's attached child count.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoAudioItemDecoration extends RecyclerView.ItemDecoration {

    private List<String> dataList = new ArrayList<>();


    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
        }
    }

    public void setDataList(List<String> dataList) {
        // Stores the given list reference as is, without copying it.
        this.dataList = dataList;
    }
}
