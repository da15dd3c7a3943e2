/*
 * Binds each hot city as a button showing the city name, with taps reported through the adapter's
 * child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CityInfo;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {
	public HotCityAdapter(int layoutResId, List<CityInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CityInfo item) {
		helper.setText(R.id.cityBtn, item.getCityName())
				.addOnClickListener(R.id.cityBtn);
	}

}
