/*
 * Pages a list of showtime lists, each page a vertical RecyclerView with its own
 * ChangeFilmPlayTimeAdapter over one inner list. Seat-button taps inside a page reach the single
 * OnClickListener with the page index, the row index and the showtime itself. setOnClickListener
 * must be called before the first tap, since the forwarding code calls listener without a null
 * check. Because getItemPosition returns POSITION_NONE, notifying the pager rebuilds every page.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;

import java.util.List;

public class ChangePlayTimeViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<List<FilmPlayTimeInfo>> list;
    private OnClickListener listener;
    public interface OnClickListener {
        /**
         * positionViewPager is the page index and chooseSeatPosition is the row within that page's
         * inner list.
         */
        void OnClick(View view, int positionViewPager, int chooseSeatPosition,  FilmPlayTimeInfo playTimeInfo);
    }

    public ChangePlayTimeViewPagerAdapter(Context context, List<List<FilmPlayTimeInfo>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int positionViewPager) {
        // Inflated with no parent and added to container by hand; the view itself is returned as
        // the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        ChangeFilmPlayTimeAdapter changeFilmPlayTimeAdapter = new ChangeFilmPlayTimeAdapter(R.layout.item_film_play_time, list.get(positionViewPager));
        recyclerView.setAdapter(changeFilmPlayTimeAdapter);
        changeFilmPlayTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from list at tap time using the captured page index, so list
                // must still hold that page and row when the tap happens.
                listener.OnClick(view, positionViewPager, position, list.get(positionViewPager).get(position));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 该方法默认返回 POSITION_UNCHANGED 表示当前的相关元素数据没有变化
     * 如果返回 POSITION_NONE，对应的元素就会被重新绘制
     **/
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches instantiateItem, which returns the page view itself as its key.
        return view == object;
    }
}
