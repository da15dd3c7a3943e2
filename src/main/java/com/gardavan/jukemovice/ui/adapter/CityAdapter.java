/*
 * Builds a city picker from a flat list of CityEntity rows of four view types: letter titles, a
 * location row, a grid of hot cities and plain city names. convert switches on the view type.
 * Title rows decide their divider lines from their adapter position, and name rows from the type
 * of the next row. A hot-city tap goes to onRecycleChildListener with the tapped CityInfo, while
 * location and name taps go through the library's item-child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CityEntity;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class CityAdapter extends BaseMultiItemQuickAdapter<CityEntity, BaseViewHolder> {
    /**
     * Receives hot-city picks; the grid's click handler calls it without a null check, so it must
     * be set before a hot city can be tapped.
     */
    public OnRecycleChildListener onRecycleChildListener;

    public void setOnRecycleChildListener(OnRecycleChildListener onRecycleChildListener) {
        this.onRecycleChildListener = onRecycleChildListener;
    }

    public interface OnRecycleChildListener {
        void OnItemChildListener(CityInfo cityInfo);
    }

    public CityAdapter(List<CityEntity> data) {
        super(data);
        // These numbers must match what each CityEntity's getItemType returns: 0 title, 1
        // location, 2 hot-city grid, 3 city name.
        addItemType(0, R.layout.item_city_title);
        addItemType(1, R.layout.item_city_location);
        addItemType(2, R.layout.item_city_recycle);
        addItemType(3, R.layout.item_city_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CityEntity item) {
        int position = holder.getLayoutPosition();
        switch (holder.getItemViewType()) {
            case 0:
                View view_v1 = holder.getView(R.id.v1);
                View view_v2 = holder.getView(R.id.v2);
                // Divider rule by adapter position: rows 0 and 2 hide both lines, row 4 hides both
                // unless its letter is A, row 6 with letter A hides only v1, and every other title
                // shows both. Rows 4 and 6 need a non-null CityInfo.
                if (position == 0) {
                    view_v1.setVisibility(View.INVISIBLE);
                    view_v2.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    view_v1.setVisibility(View.INVISIBLE);
                    view_v2.setVisibility(View.INVISIBLE);
                } else if (position == 4 && !item.getCityInfo().getFirstPinYin().equals("A")) {
                    view_v1.setVisibility(View.INVISIBLE);
                    view_v2.setVisibility(View.INVISIBLE);
                } else if (position == 6 && item.getCityInfo().getFirstPinYin().equals("A")) {
                    view_v1.setVisibility(View.INVISIBLE);
                    view_v2.setVisibility(View.VISIBLE);
                } else {
                    view_v1.setVisibility(View.VISIBLE);
                    view_v2.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.cityTitle, item.getCityInfo().getFirstPinYin());
                break;
            case 1:
                holder.setText(R.id.cityName, item.getCityInfo().getCityName()).addOnClickListener(R.id.cityName);
                break;
            case 2:
                RecyclerView hotRecyclerView = holder.getView(R.id.recycleCity);
                // Each bind of this row makes a new three-column grid manager and a new
                // HotCityAdapter over the entity's own city list.
                hotRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                final HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.item_hot_city, item.getCityList());
                hotRecyclerView.setAdapter(hotCityAdapter);
                hotCityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.cityBtn:
                                onRecycleChildListener.OnItemChildListener(item.getCityList().get(position));
                                break;
                        }
                    }
                });
                break;
            case 3:
                View view = holder.getView(R.id.view);
                // Last row: divider shown flush left. Before another name row: divider shown and
                // indented 10dp. Before a row of another type, such as the next letter title:
                // divider hidden.
                if (mData.size() == position + 1) {
                    view.setVisibility(View.VISIBLE);
                    setLeftMaragin(view, 0);
                } else {
                    int nextItemType = mData.get(position + 1).getItemType();
                    if (nextItemType != item.getItemType()) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        setLeftMaragin(view, 10);
                    }
                }
                holder.setText(R.id.cityName, item.getCityInfo().getCityName()).addOnClickListener(R.id.cityBtn);
                break;
        }

    }

    /**
     * Copies the view's current params into LinearLayout params and sets only the left margin,
     * converted from dp to pixels by UIUtils.dip2px; the other margins become 0.
     */
    private void setLeftMaragin(View view, int dp) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        layoutParams.setMargins(UIUtils.dip2px(mContext, dp), 0, 0, 0);//4个参数按顺序分别是左上右下
        view.setLayoutParams(layoutParams);
    }
}
