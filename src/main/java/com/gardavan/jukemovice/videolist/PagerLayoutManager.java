package com.gardavan.jukemovice.videolist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout manager that pages: a PagerSnapHelper settles every scroll on one item.
 * OnSnapChangedListener gets the item settled on each time scrolling stops. OnViewPagerListener
 * gets onInitComplete when a first item is laid out into an empty list, and onPageRelease when an
 * item leaves the list (still findable by position at that moment); isNext is true when the last
 * scroll went towards later items.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnSnapChangedListener onSnapChangedListener;
    private OnViewPagerListener onViewPagerListener;
    private int drift;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public interface OnSnapChangedListener {
        void onSnapChanged(int position);
    }

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);
    }

    public void setOnSnapChangedListener(OnSnapChangedListener onSnapChangedListener) {
        this.onSnapChangedListener = onSnapChangedListener;
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && onSnapChangedListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                onSnapChangedListener.onSnapChanged(getPosition(snapView));
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (getChildCount() == 1 && onViewPagerListener != null) {
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener != null) {
            onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }
}
