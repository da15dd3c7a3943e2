/*
 * Shows the home cinema list, which mixes three row types chosen by getItemType: a location row
 * that may spin a loading icon, cinema rows with name, address and distance, and a row showing the
 * cinema count. The count is derived from the size of the adapter's whole data list rather than
 * from the bound item.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;

import java.util.List;

public class HomeCinemaAdapter extends BaseMultiItemQuickAdapter<CinemaInfoEntity, BaseViewHolder> {

	public HomeCinemaAdapter(List<CinemaInfoEntity> data) {
		super(data);
		// 0: location, 1: cinema, 2: cinema count
		addItemType(0, R.layout.item_home_cinema_location);
		addItemType(1, R.layout.item_home_cinema);
		addItemType(2, R.layout.item_cinema_count);
	}

	@Override
	protected void convert(BaseViewHolder helper, CinemaInfoEntity item) {
		switch (item.getItemType()) {
			case 0:
				// The spin is only attached when the item asks for it; otherwise the icon is left
				// as it is.
				if (item.isStartAnimator()) {
					ImageView locationIv = helper.getView(R.id.loadingIv);
					// 360 × 1000 degrees over 1500 × 1000 ms makes one full turn every 1.5
					// seconds, and with a linear interpolator and infinite restart the icon spins
					// at a steady speed.
					RotateAnimation rotateAnimation = new RotateAnimation(0, (float) 360 * 1000,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(1500 * 1000);
					rotateAnimation.setRepeatCount(Animation.INFINITE);
					rotateAnimation.setRepeatMode(Animation.RESTART);
					rotateAnimation.setInterpolator(new LinearInterpolator());
					rotateAnimation.setFillAfter(true);
					locationIv.setAnimation(rotateAnimation);
				}
				break;
			case 1:
				helper.setText(R.id.cinemaName, item.getCinemaInfo().title)
						.setText(R.id.cinemaAddress, item.getCinemaInfo().address);

				// The distance arrives as a string and parseDouble throws on non-numeric text; -1
				// and values of 100 or more both show "> 100km", while e.g. 3.5 shows "3.5km".
				double distance = Double.parseDouble(item.getCinemaInfo().distance);
				// -1 距离未知
				if (distance == -1) {
					helper.setText(R.id.distance, "> 100km");
				} else if (distance >= 100) {
					helper.setText(R.id.distance, "> 100km");
				} else {
					helper.setText(R.id.distance, distance + "km");
				}
				break;
			case 2:
				// Subtracts the count row itself and, when the first row is a location row, that
				// row as well: five rows starting with a location row give 3, and five without one
				// give 4.
				int count = 0;
				if (mData.size() > 0) {
					if (mData.get(0).getItemType() == 0) {
						count = mData.size() - 2;
					} else {
						count = mData.size() - 1;
					}
				} else {
					count = 0;
				}
				helper.setText(R.id.cinemaCountTv, "" + count);
				break;
		}
	}
}
