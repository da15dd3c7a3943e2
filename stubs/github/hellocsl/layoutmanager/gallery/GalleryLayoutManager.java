/*
 * Stand-in for GalleryLayoutManager (github.hellocsl, not served): lays items out in a horizontal
 * row (all items as wide as the first) with the selected one centred, runs the ItemTransformer on
 * each child with its distance from the centre in item widths (-1..1), snaps to the nearest item
 * when scrolling stops, and reports the centred item to the OnItemSelectedListener: once after the
 * first layout, then once each time a different item settles in the centre (with
 * setCallbackInFling(true) also as a fling passes items).
 */
package github.hellocsl.layoutmanager.gallery;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item width is measured once from item 0 (at least 1 px) and kept, and scrollX stays within
 * 0..(itemCount-1)*itemWidth. Each fill lays out only the items within half the view plus one item
 * on each side and recycles the rest: with 5 or more items, a 1080 px view without padding, 300 px
 * items and scrollX 600, the centre is 540, first is max(0, 60/300-1)=0, last is 1140/300+1=4, and
 * item 2 sits at 540. The fling listener only sets the flag that idle clears, so the fling still
 * runs. At idle, smoothScrollBy snaps to the nearest item and the next idle reports it.
 * scrollToPosition takes effect on the next layout.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 0;

    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean callbackInFling;
    private boolean flinging;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int reportedPosition = RecyclerView.NO_POSITION;
    private int itemWidth;
    /** Scroll offset in pixels; item i is centred at scrollX == i * itemWidth. */
    private int scrollX;

    /** Only HORIZONTAL is laid out. */
    public GalleryLayoutManager(int orientation) {
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        pendingPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                flinging = true;
                return false;
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (itemWidth == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            itemWidth = Math.max(1, getDecoratedMeasuredWidth(probe));
            recycler.recycleView(probe);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollX = pendingPosition * itemWidth;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollX = Math.max(0, Math.min(scrollX, (getItemCount() - 1) * itemWidth));
        fill(recycler);
        if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            reportSelection();
        }
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int center = centerX();
        int first = Math.max(0, (scrollX - center) / itemWidth - 1);
        int last = Math.min(getItemCount() - 1, (scrollX + center) / itemWidth + 1);
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = first; i <= last; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int childCenter = center + i * itemWidth - scrollX;
            int left = childCenter - width / 2;
            int top = getPaddingTop() + (space - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (itemTransformer != null) {
                float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / (float) itemWidth));
                itemTransformer.transformItem(this, child, fraction);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int centerX() {
        return (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
    }

    private int centerPosition() {
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(scrollX / (float) itemWidth)));
    }

    private void reportSelection() {
        int position = centerPosition();
        if (onItemSelectedListener != null && position != reportedPosition && getItemCount() > 0) {
            reportedPosition = position;
            onItemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int newScrollX = Math.max(0, Math.min(scrollX + dx, (getItemCount() - 1) * itemWidth));
        int consumed = newScrollX - scrollX;
        scrollX = newScrollX;
        fill(recycler);
        if (callbackInFling && flinging) {
            reportSelection();
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0) {
            return;
        }
        flinging = false;
        int distance = centerPosition() * itemWidth - scrollX;
        if (distance != 0) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            reportSelection();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                RecyclerView.LayoutManager manager = getLayoutManager();
                return centerX() - (manager.getDecoratedLeft(view) + manager.getDecoratedRight(view)) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        return new PointF(targetPosition < centerPosition() ? -1 : 1, 0);
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
