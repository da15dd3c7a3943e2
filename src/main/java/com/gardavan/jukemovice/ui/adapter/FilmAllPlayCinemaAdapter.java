/*
 * Shows the cinemas playing a film, using two row types that the constructor maps to layouts. Type
 * 0 is a location header whose loading icon spins when isStartAnimator is set; type 1 is a cinema
 * row with name, price, address, latest session and distance. getItemType on each CinemaInfoEntity
 * chooses which branch of convert runs.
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
import com.gardavan.jukemovice.util.PriceUtil;

import java.util.List;

public class FilmAllPlayCinemaAdapter extends BaseMultiItemQuickAdapter<CinemaInfoEntity, BaseViewHolder> {

    public FilmAllPlayCinemaAdapter(List<CinemaInfoEntity> data) {
        super(data);

        addItemType(0, R.layout.item_home_cinema_location);
        addItemType(1, R.layout.item_choose_cinema);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaInfoEntity item) {
        switch (item.getItemType()) {
            case 0:
                if (item.isStartAnimator()) {
                    ImageView iv = (ImageView) helper.getView(R.id.loadingIv);
                    // The icon turns 360,000 degrees over 1,500,000 ms around its centre, which is
                    // one full turn every 1.5 s. The linear interpolator keeps the speed steady,
                    // and the infinite RESTART repeat begins again once that span ends.
                    RotateAnimation animation = new RotateAnimation(0f, 1000 * 360, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1500000);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.RESTART);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    iv.setAnimation(animation);
                }
                break;

            case 1:

                // price must parse as a double, or Double.parseDouble throws; PriceUtil formats
                // the parsed value, and the result is shown after a ¥ sign.
                helper.setText(R.id.cinemaName, item.getCinemaInfo().title)
                        .setText(R.id.priceTv, "¥" + PriceUtil.toPriceString(Double.parseDouble(item.getCinemaInfo().price)))
                        .setText(R.id.cinemaAddress, item.getCinemaInfo().address)
                        .setText(R.id.cinemaSessionTv, mContext.getString(R.string.recent_shows)
                                + "：" + item.getCinemaInfo().session);

                // distance must also parse as a double. Both -1 and any value from 100 up show ">
                // 100km"; a value such as 3.5 shows "3.5km" through Double's own text form.
                Double dis = Double.parseDouble(item.getCinemaInfo().distance);
                if (dis == -1) {
                    helper.setText(R.id.distance, "> 100km");
                } else if (dis >= 100) {
                    helper.setText(R.id.distance, "> 100km");
                } else {
                    helper.setText(R.id.distance, dis + "km");
                }
                break;
        }
    }
}
