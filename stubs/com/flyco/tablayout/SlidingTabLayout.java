/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (the served AAR is not on the class path): a
 * horizontal strip of title tabs kept in step with a ViewPager both ways (a tap selects the page,
 * a page change selects the tab). The selected tab is bold and dark with an underline; a tab can
 * show a small count badge. OnTabSelectListener hears taps; OnPageSelectedClick hears every page
 * selection. Pages keep their fragments' views when out of the pager's reach.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> badgeViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private OnTabSelectListener tabSelectListener;
    private OnPageSelectedClick pageSelectedClick;

    /**
     * This stub ignores the XML tl_ attributes, so colours, text size and indicator style are
     * fixed, unlike the library, which reads them from the layout.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Titles are never checked against the pager's adapter here, unlike the library, which throws
     * IllegalStateException when the adapter is null, the titles are null or empty, or their count
     * differs from the adapter's count.
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        this.titles = titles;
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Also gives the pager an adapter over the fragments. */
    public void setViewPager(ViewPager pager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        pager.setAdapter(new FragmentsAdapter(activity.getSupportFragmentManager(), fragments));
        setViewPager(pager, titles);
    }

    /** Rebuilds the tabs from the titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        titleViews.clear();
        badgeViews.clear();
        for (int i = 0; titles != null && i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        updateTabSelection(viewPager == null ? currentTab : viewPager.getCurrentItem());
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        tab.setPadding(dp(10), 0, dp(10), 0);

        TextView titleView = new TextView(context);
        titleView.setId(View.generateViewId());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine();
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setMinHeight(dp(16));
        badge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        badge.setBackground(background);
        badge.setVisibility(GONE);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        badgeParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        badgeParams.topMargin = -dp(8);
        tab.addView(badge, badgeParams);

        tab.setOnClickListener(v -> onTabClick(position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        titleViews.add(titleView);
        badgeViews.add(badge);
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (tabSelectListener != null) {
                tabSelectListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }
    }

    private void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < titleViews.size(); i++) {
            TextView titleView = titleViews.get(i);
            titleView.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            titleView.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft() + dp(10), getHeight() - dp(2), tab.getRight() - dp(10), getHeight(), indicatorPaint);
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        updateTabSelection(currentTab);
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public TextView getTitleView(int tab) {
        return titleViews.get(tab);
    }

    /** Shows num in a small badge at the top right of the tab's title. */
    public void showMsg(int position, int num) {
        // This stub throws for a position past the last tab and always shows num as text; the
        // library clamps the position to the last tab, shows a plain dot when num is 0 or less,
        // and shows 99+ above 99.
        TextView badge = badgeViews.get(position);
        badge.setText(String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        // A position past the last tab throws in this stub, where the library clamps it to the
        // last tab.
        badgeViews.get(position).setVisibility(GONE);
    }

    /** Moves the badge right by leftPadding dp and up by bottomPadding dp from the title's top right corner. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badgeViews.get(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        params.topMargin = -dp(bottomPadding);
        badge.setLayoutParams(params);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setOnPageSelectedClick(OnPageSelectedClick click) {
        pageSelectedClick = click;
    }

    /**
     * Empty here, so the underline jumps only when a page is selected, while the library slides it
     * along with the page's scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        if (pageSelectedClick != null) {
            pageSelectedClick.OnPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called with the newly selected page. */
    public interface OnPageSelectedClick {
        void OnPageSelected(int position);
    }

    private static class FragmentsAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;

        FragmentsAdapter(FragmentManager manager, ArrayList<Fragment> fragments) {
            super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /** A page out of the pager's reach keeps its fragment and view. */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
