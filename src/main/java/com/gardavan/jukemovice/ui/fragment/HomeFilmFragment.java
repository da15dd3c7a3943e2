/*
 * The home film tab: a city label, a scan button, and a pager with three pages (hot movies,
 * upcoming films and cinemas). The presenter holds the current city and the time the scan page was
 * last opened. The city comes from saved info in initData and from CityEvent posts while the
 * fragment is registered with EventBus, between initView and onDestroy. Scanning needs a login and
 * camera and storage permission, and a second tap within 2000 ms is ignored.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.HomeFilmPresenter;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的“电影”: the chosen city and tabs for films now showing, films coming soon and cinemas.
 */
public class HomeFilmFragment extends MvpFragment<HomeFilmPresenter> {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in initView with this fragment, then used only by the scan button.
     */
    private RxPermissions rxPermissions;

    @Override
    public HomeFilmPresenter initPresenter() {
        return new HomeFilmPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_film;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        initStatusBar();
        initTabLayout();
    }

    @Override
    public void initData() {
        // With no city chosen yet the name stays empty until a CityEvent brings one.
        if (getCityInfo().getCityName().length() != 0) {
            // The presenter keeps the same city info object that is shown, so later requests and
            // the label agree.
            presenter.cityInfo = getCityInfo();
            cityTv.setText(presenter.cityInfo.getCityName());
        }
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        // Dark status bar text, with the bound placeholder view reserving the status bar's height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    private void initTabLayout() {
        // The titles match the list below by index: title 0 goes to HotMoviesFragment, 1 to
        // UpcomingFilmFragment and 2 to HomeCinemaFragment.
        String[] titles = {getString(R.string.hot_movies), getString(R.string.upcoming_film), getString(R.string.cinema)};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new HotMoviesFragment());
        list.add(new UpcomingFilmFragment());
        list.add(new HomeCinemaFragment());
        // The pages register with EventBus when their views are made, so all three stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager, titles, getActivity(), list);
    }

    @OnClick({R.id.cityBtn, R.id.scanIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cityBtn:
                // Opens the city picker. The choice comes back through changeCityEvent, not
                // through an activity result.
                startActivity(new Intent(getActivity(), CityActivity.class));
                break;
            case R.id.scanIv:
                if (isLogin()) {
                    // RxPermissions emits a single Boolean for the whole request, which is true
                    // only if all three permissions are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // 防止短时间内重复打开扫码页
                                if ((System.currentTimeMillis() - presenter.inSaveActTime) < 2000) {
                                    return;
                                }
                                // The time is recorded before the activity starts, so a second tap
                                // arriving while it launches is already blocked.
                                presenter.inSaveActTime = System.currentTimeMillis();
                                startActivity(new Intent(getActivity(), ScanActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        }
                    });
                } else {
                    // A user who is not logged in is sent to login first, and no permission is
                    // requested.
                    presenter.startLoginActivity(getActivity());
                }
                break;
        }
    }

    /**
     * 修改城市回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent cityEvent) {
        // Events without the change-city flag are ignored, so the label and the presenter keep
        // their city.
        if (cityEvent.isChangeCity()) {
            presenter.cityInfo = cityEvent.getCityInfo();
            cityTv.setText(presenter.cityInfo.getCityName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the register in initView. Otherwise EventBus keeps delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
