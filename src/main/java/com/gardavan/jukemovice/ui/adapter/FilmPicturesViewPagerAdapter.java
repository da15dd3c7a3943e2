/*
 * Pages through a list of pictures in a ViewPager, one zoomable PhotoView per page, created in
 * instantiateItem and removed in destroyItem. The page object is the view itself, which
 * isViewFromObject relies on. Taps outside the photo go to the OnClickListener given to
 * setOnClickListener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FilmPicturesViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public FilmPicturesViewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Called on taps outside the photo, with no null check, so it must be set before pages can be
     * tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        String path = list.get(position);
        PhotoView imageView = new PhotoView(context);
        // A value not starting with "http" counts as a relative key and gets the fixed host
        // prefix. Full addresses load unchanged.
        if (!path.startsWith("http")){
            path = "https://gw.alicdn.com/tfscom/" + path;
        }
        Glide.with(context).load(path)
                .placeholder(R.color.black)
                .fitCenter()
                .into(imageView);
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {

            }

            @Override
            public void onOutsidePhotoTap() {
                onClickListener.onClick();
            }
        });
        container.addView(imageView);
        view = imageView;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so list changes always show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Receives the outside-photo tap. No position or view is passed.
     */
    public interface OnClickListener{
        public void onClick();
    }

}
