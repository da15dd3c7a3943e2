/*
 * Feeds a ViewPager whose pages are vertical lists of show times, one inner list per page. Each
 * page gets its own RecyclerView and FilmPlayTimeAdapter. A tap on a child view inside a row is
 * forwarded to the single OnClickListener with the page index, the row index and that show time.
 * setViewPager must be called before the first page is built, and setOnClickListener before any
 * row is tapped, because both fields are used without null checks.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.ui.view.CustomViewPager;

import java.util.List;

public class PlayTimeViewPagerAdapter extends PagerAdapter {
    private List<List<FilmPlayTimeInfo>> list;
    private Context context;
    private OnClickListener listener;
    private CustomViewPager viewPager;

    public void setViewPager(CustomViewPager viewPager){
        this.viewPager=viewPager;
    }

    public PlayTimeViewPagerAdapter(Context context, List<List<FilmPlayTimeInfo>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Each entry of the outer list is one page. The adapter uses the list it was given, so
        // changes made to it outside show up after notifyDataSetChanged.
        return list.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle, null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        FilmPlayTimeAdapter adapter = new FilmPlayTimeAdapter(R.layout.item_film_play_time, list.get(position));
        recyclerView.setAdapter(adapter);
        // The page position is captured from instantiateItem, and pos is the row within that page.
        // Together they look up the tapped show time.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                listener.OnClick(view, position, pos, list.get(position).get(pos));
            }
        });
        // Hands the page view and its index to the custom pager before the view is attached to the
        // container.
        viewPager.setObjectForPosition(view,position);
        container.addView(view);
        // The page view itself is the key returned to the pager, and isViewFromObject compares
        // against it by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // updated show-time lists are always inflated afresh.
        return POSITION_NONE;

    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnClickListener {
        void OnClick(View view, int pos, int childPos, FilmPlayTimeInfo info);
    }
}
