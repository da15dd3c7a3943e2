/*
 * Shows a swipeable, full-screen gallery of film pictures passed in by the caller. The starting
 * index comes from the position extra and the list from the picture extra, and both are stored on
 * the presenter. The pager opens on that index without animation. A one-based "n / total" counter
 * in the title follows the scroll. Tapping a picture or the back button closes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.FilmPicturesPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmPicturesViewPagerAdapter;
import com.gardavan.jukemovice.widget.PhotoViewPager;

import java.util.List;

public class FilmPicturesActivity extends MvpActivity<FilmPicturesPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleCenter)
    TextView titleCenter;

    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;

    private FilmPicturesViewPagerAdapter viewPagerAdapter;

    @Override
    public FilmPicturesPresenter initPresenter() {
        return new FilmPicturesPresenter();
    }

    @Override
    public void initStatusBar() {
        // The bound placeholder view stands in for the status bar.
        ImmersionBar.with(this).statusBarView(view).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_pictures;
    }

    @Override
    public void initView() {
        // Defaults to the first picture when no position is given.
        presenter.position = getIntent().getIntExtra("position",0);
        // The picture extra must be a serialized List; without it the list is null and size()
        // below throws a NullPointerException.
        presenter.filmPicturesList = (List) getIntent().getSerializableExtra("picture");
        // Addition runs left to right, so position + 1 is summed before joining the text, e.g.
        // position 2 of 5 pictures gives "3 / 5".
        titleCenter.setText(presenter.position + 1 + " / " + presenter.filmPicturesList.size());//默认显示第几个
        initViewPager();
    }

    @OnClick({
            R.id.back
    })
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 初始化viewPager和点击事件
     */
    private void initViewPager(){
        viewPagerAdapter = new FilmPicturesViewPagerAdapter(this,presenter.filmPicturesList);
        viewPagerAdapter.setOnClickListener(new FilmPicturesViewPagerAdapter.OnClickListener() {
            @Override
            public void onClick() {
                // A tap on any picture closes the gallery just like back.
                finish();
            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        // false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(presenter.position,false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is refreshed on every scroll callback, using the index that
                // ViewPager reports for the leftmost visible page.
                titleCenter.setText(position + 1 +  " / " + presenter.filmPicturesList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
