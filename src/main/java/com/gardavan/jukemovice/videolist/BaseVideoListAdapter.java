/*
 * Base RecyclerView adapter for a list of video items. Subclasses supply the item views through
 * BaseHolder's abstract getters. Binding loads each item's cover frame and sends touches in the
 * seek-bar area to the seek bar. While the user drags, it swaps layouts and seek-bar drawables and
 * reports start, change and end to the single OnSeekListener, if one is set. The list given to the
 * constructor is kept by reference and changed in place by refreshData and addMoreData, which then
 * notify RecyclerView.
 */
package com.gardavan.jukemovice.videolist;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.image.ImageLoaderImpl;
import com.gardavan.jukemovice.image.ImageLoaderOptions;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T> extends RecyclerView.Adapter<VH> {

    private Point mScreenPoint = new Point();
    protected Context context;
    protected List<T> list;
    private OnSeekListener mOnSeekListener;
    public interface OnSeekStartListener {
        void onSeekStart(int progress);
    }
    /**
     * Receives user seeking on any bound item: start and end carry the seek bar's progress at that
     * moment, and change fires only for user-driven moves.
     */
    public interface OnSeekListener {
        void onSeekStart(int progress);
        void onProgressChanged(int progress);
        void onSeekEnd(int progress);
    }

    public BaseVideoListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The list is stored as given, not copied, so later refreshData and addMoreData calls modify
     * the caller's list object too.
     */
    public BaseVideoListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;

        // Captures the display size in pixels once, at construction.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenPoint.x = displayMetrics.widthPixels;
        mScreenPoint.y = displayMetrics.heightPixels;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The cast means every element must be a VideoInfo at runtime whatever T is declared as,
        // or binding throws ClassCastException.
        VideoInfo info = (VideoInfo) this.list.get(position);
        // The cover URL is a fixed prefix, then the item's path, then fixed snapshot query
        // parameters.
        String cover = "http://media-bucket.example" + info.path + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
        ImageView cover_iv = holder.getCoverView();
        ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.loadImage(context, cover, new ImageLoaderOptions.Builder()
                .asBitmap()
                .placeholder(android.R.color.black)
                .thumbnail(0.1f)
                .build()).into(cover_iv);

        // Forward touches around the seek bar to it, moved onto its vertical centre
        holder.getSeekBarLayout().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getHitRect gives the seek bar's bounds in its parent's coordinates, so they can
                // be compared with the touch position on the surrounding layout.
                Rect seekBound = new Rect();
                holder.getSeekBar().getHitRect(seekBound);
                // A touch is passed on only if its x lies within the seek bar's left and right
                // edges and its y lies within a margin of UIUtils.getScreenHeight(context) above
                // or below it; returning false otherwise lets the layout ignore the event.
                if ((motionEvent.getY() < (seekBound.top - UIUtils.getScreenHeight(context))) || (motionEvent.getY() > seekBound.bottom + UIUtils.getScreenHeight(context)) || (motionEvent.getX() < seekBound.left) || (motionEvent.getX() > seekBound.right)) {
                    return false;
                }

                // The copy shifts x so it is measured from the seek bar's left edge and pins y to
                // the hit rect's middle, e.g. bounds left 40, top 100, bottom 140 and a touch at x
                // 240 give x 200, y 120.
                MotionEvent event = MotionEvent.obtain(motionEvent.getDownTime(),
                        motionEvent.getEventTime(), motionEvent.getAction(),
                        motionEvent.getX() - seekBound.left, seekBound.top + seekBound.height() / 2.0f,
                        motionEvent.getMetaState());
                return holder.getSeekBar().onTouchEvent(event);
            }
        });
        holder.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The fromUser check keeps programmatic setProgress calls from reaching the
                // listener.
                if (fromUser && mOnSeekListener != null) {
                    mOnSeekListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is raised before anything else, so the holder reports touching for the
                // whole drag.
                holder.setIsSeekbarTouching(true);

                holder.getRightLayout().setVisibility(View.GONE);
                holder.getVideoInfoLayout().setVisibility(View.GONE);
                holder.getTimeLayout().setVisibility(View.VISIBLE);

                // 改变滑块的样式
                seekBar.setThumb(context.getDrawable(R.drawable.seek_point));
                Drawable progressDrawable = context.getResources().getDrawable(R.drawable.seek_bar);
                // The old drawable's bounds are read before the swap and applied to the new one,
                // so the replacement is drawn in the same area as the old one.
                Rect rect = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(progressDrawable);
                seekBar.getProgressDrawable().setBounds(rect);

                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }

                // Overlays are restored only for visible items, matching the rule applied at bind
                // time.
                if (info.isVisible) {
                    holder.getRightLayout().setVisibility(View.VISIBLE);
                    holder.getVideoInfoLayout().setVisibility(View.VISIBLE);
                }

                holder.getTimeLayout().setVisibility(View.GONE);

                // 还原滑块的样式
                seekBar.setThumb(context.getDrawable(R.drawable.seek_point_transparent));
                Drawable progressDrawable = context.getResources().getDrawable(R.drawable.shape_seek_bg);
                Rect rect = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(progressDrawable);
                seekBar.getProgressDrawable().setBounds(rect);

                // The flag is cleared only after the listener and the style restore have run.
                holder.setIsSeekbarTouching(false);
            }
        });

        // Bind hides these layouts for items without isVisible and shows them for items with it.
        if (!info.isVisible) {
            holder.getRightLayout().setVisibility(View.GONE);
            holder.getVideoInfoLayout().setVisibility(View.GONE);
        } else {
            holder.getRightLayout().setVisibility(View.VISIBLE);
            holder.getVideoInfoLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list != null ? list.size() : 0;
    }

    public void refreshData(List<T> list) {
        // Clears and refills the existing list rather than replacing the reference, so getDataList
        // keeps returning the same object.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addMoreData(List<T> list) {
        this.list.addAll(list);
        // The start index is computed after addAll, e.g. 10 items plus 5 new gives size 15, so the
        // insert runs from 10 for 5 items.
        notifyItemRangeInserted(this.list.size() - list.size(), list.size());
    }

    public List<T> getDataList() {
        return this.list;
    }

    /**
     * Passing null is allowed, because every callback site checks for null first.
     */
    public void setOnSeekListener(OnSeekListener listener) {
        this.mOnSeekListener = listener;
    }
    /**
     * BaseHolder is an inner class, so instances need an enclosing adapter; subclasses must return
     * the actual views these getters name, because binding calls them without null checks.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View view) {
            super(view);
        }
        public abstract void setIsSeekbarTouching(boolean isSeekbarTouching);
        public abstract boolean getIsSeekbarTouching();

        public abstract ViewGroup getContainerView();

        public abstract FrameLayout getLoadingView();

        public abstract ImageView getPlayIcon();

        public abstract RelativeLayout getVideoInfoLayout();

        public abstract FrameLayout getSeekBarLayout();

        public abstract SeekBar getSeekBar();

        public abstract LinearLayout getRightLayout();

        public abstract RelativeLayout getTimeLayout();

        public abstract TextView getVideoTimeTv();

        public abstract TextView getPlayTimeTv();

        public abstract ImageView getFollowBtn();

        public abstract LinearLayout getGiftBtn();

        public abstract ImageView getCoverView();
    }
}
