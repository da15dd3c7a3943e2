/*
 * Supplies a ViewPager with one page per list entry, each page a fresh copy of the empty-state
 * layout. Only the list's size is read, through getCount. Returning POSITION_NONE makes the pager
 * drop and recreate its pages whenever it is notified.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gardavan.jukemovice.R;

import java.util.List;

public class EmptyViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public EmptyViewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int positionViewPager) {
        // Inflated with no parent and added to container by hand, then returned as the page key
        // that isViewFromObject compares.
        View view = LayoutInflater.from(context).inflate(R.layout.item_empty, null);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
