/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served): a layout around one content view (XML
 * children: an optional RefreshHeader, then the content). autoRefresh() or a pull down past the
 * top calls the OnRefreshListener; reaching the end of the content (it can't scroll down any
 * further, and it is taller than the layout unless load-more-when-not-full is on) or a pull up
 * there calls the OnLoadMoreListener while load-more is on and there is more data. The finish
 * calls end those states. Both listeners are called from the main looper. The header shows
 * while refreshing, the footer while loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private static DefaultRefreshInitializer defaultInitializer;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private int[] primaryColorIds;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 = pulling down, -1 = pulling up, 0 = not dragging. */
    private int dragging;
    private final ViewTreeObserver.OnScrollChangedListener scrollChanged = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        if (defaultInitializer != null) {
            defaultInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        defaultInitializer = initializer;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // With no footer creator set, the layout has no footer, and a header missing from the XML
        // stays missing, unlike the library, which falls back to built-in default header and
        // footer views.
        if (footer == null && defaultFooterCreator != null) {
            footer = defaultFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView());
        }
        applyPrimaryColors();
        // Header and footer are drawn over the content and hidden until used.
        if (header != null) {
            header.getView().setVisibility(GONE);
            bringChildToFront(header.getView());
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
            bringChildToFront(footer.getView());
        }
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    checkAutoLoadMore();
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolls of any view in the window (a RecyclerView inside is also listened to directly).
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = getPaddingLeft() + getPaddingRight() + (content == null ? 0 : content.getMeasuredWidth());
        int height = getPaddingTop() + getPaddingBottom() + (content == null ? 0 : content.getMeasuredHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top;
            if (footer != null && child == footer.getView()) {
                childTop = b - t - getPaddingBottom() - child.getMeasuredHeight();
            }
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /** The scrollable view inside the content (the content itself when there is none). */
    private View scrollTarget() {
        View target = findScrollable(content);
        return target != null ? target : content;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && !noMoreData && loadMoreListener != null && content != null;
    }

    private void checkAutoLoadMore() {
        if (!autoLoadMore || !canLoadMore()) {
            return;
        }
        View target = scrollTarget();
        if (!target.canScrollVertically(1) && (loadMoreWhenContentNotFull || target.canScrollVertically(-1))) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
        }
        // Posted: this may run inside a scroll or layout pass of the content.
        mainHandler.post(() -> {
            if (state == LOADING) {
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    private void beginRefresh() {
        state = REFRESHING;
        noMoreData = false;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
        }
    }

    private void notifyRefresh() {
        if (state != REFRESHING) {
            return;
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    private void startDrag(float dy) {
        if (!isEnabled() || state != IDLE || content == null) {
            return;
        }
        View target = scrollTarget();
        if (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && canLoadMore() && !target.canScrollVertically(1)) {
            dragging = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    startDrag(ev.getY() - downY);
                }
                if (dragging != 0) {
                    content.setTranslationY(dragging > 0 ? Math.max(0, offset) : Math.min(0, offset));
                    View shown = dragging > 0 ? (header == null ? null : header.getView()) : (footer == null ? null : footer.getView());
                    if (shown != null) {
                        shown.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    content.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && dragging > 0 && offset >= triggerDistance) {
                        beginRefresh();
                        notifyRefresh();
                    } else if (released && dragging < 0 && -offset >= triggerDistance) {
                        startLoadMore();
                    } else {
                        hideIndicators();
                    }
                    dragging = 0;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void hideIndicators() {
        if (header != null && state != REFRESHING) {
            header.getView().setVisibility(GONE);
        }
        if (footer != null && state != LOADING) {
            footer.getView().setVisibility(GONE);
        }
    }

    private void applyPrimaryColors() {
        if (primaryColorIds == null || footer == null) {
            return;
        }
        View view = footer.getView();
        view.setBackgroundColor(ContextCompat.getColor(getContext(), primaryColorIds[0]));
        if (primaryColorIds.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), primaryColorIds[1]));
        }
    }

    /**
     * Starts a refresh from the main looper (so a listener set after this call is used), if by
     * then no refresh or load is running.
     */
    @Override
    public boolean autoRefresh() {
        // This stub returns true whenever refresh is enabled, even while a refresh or load is
        // running, and then starts nothing; the library returns false in that case.
        if (!enableRefresh) {
            return false;
        }
        mainHandler.post(() -> {
            if (state == IDLE && enableRefresh) {
                beginRefresh();
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            hideIndicators();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored in this stub, while the library passes it to the footer so that it can
     * show a finished or failed state.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            hideIndicators();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** The stand-in has no over-scroll drag. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** The stand-in has no over-scroll bounce. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The content is never moved after a refresh here. */
    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    /** Background and text colour of the footer. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Only the footer is coloured in this stub, while the library passes the colours to both
        // the header and the footer.
        primaryColorIds = primaryColorId;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }
}
