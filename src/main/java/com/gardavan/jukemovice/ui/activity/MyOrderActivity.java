/*
 * Hosts the user's orders in a tab strip and pager with a single film-order tab, and switches that
 * tab between normal and delete mode from the manage button. The isDelete flag tracks the mode.
 * The button flips it, a page change resets it, and a DeleteOrderEvent from the bus resets both
 * flag and label. Each path keeps the button text ("管理" or "取消") in step with the flag.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.event.DeleteOrderEvent;
import com.gardavan.jukemovice.presenter.MyOrderPresenter;
import com.gardavan.jukemovice.ui.fragment.FilmOrderFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单页
 */
public class MyOrderActivity extends MvpActivity<MyOrderPresenter> {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.view)
    View view;
    /**
     * Index of the visible page, set from the "tab" extra and updated on page changes.
     */
    private int thisPage = 0;
    /**
     * Created eagerly so the same instance is both placed in the pager and told about delete mode.
     */
    private FilmOrderFragment filmOrderFragment = new FilmOrderFragment();

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTabLayout();
    }

    private boolean isDelete = false;

    @OnClick({R.id.back, R.id.tv_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_manager:
                // Only page 0 holds the film-order fragment, so the mode is passed on only while
                // that page is showing; the label flips either way.
                isDelete = !isDelete;
                if (thisPage == 0 && filmOrderFragment != null) {
                    filmOrderFragment.setChangeDeleteState(isDelete);
                }
                if (isDelete) {
                    tvManager.setText("取消");
                } else {
                    tvManager.setText("管理");
                }
                break;
        }
    }

    private void initTabLayout() {
        final String[] mTitles = new String[]{getString(R.string.film_order)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(filmOrderFragment);
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
        // Read after setViewPager so the index is both recorded and applied to the tab strip;
        // defaults to 0.
        thisPage = getIntent().getIntExtra("tab", 0);
        tabLayout.setCurrentTab(thisPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages drops delete mode and tells the fragment, so the button label
                // and the fragment state agree on the new page.
                thisPage = position;
                isDelete = false;
                tvManager.setText("管理");
                if (filmOrderFragment != null) {
                    filmOrderFragment.setChangeDeleteState(isDelete);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changerManeger(DeleteOrderEvent event) {
        // Only a true flag resets; the fragment is not told here, only the label and the flag
        // change.
        if (event.isDelete()) {
            tvManager.setText("管理");
            isDelete = false;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
