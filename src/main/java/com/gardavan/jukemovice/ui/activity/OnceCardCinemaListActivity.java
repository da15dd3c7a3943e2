/*
 * Lists the cinemas where a once card can be used in the currently chosen city, with
 * pull-to-refresh and paged load-more. Both loads call the same presenter method with the cardId
 * extra, the user's token, the position held in App and presenter.cityInfo. Both write into
 * presenter.cinemaList, which the adapter shows directly. A refresh resets presenter.page and
 * replaces the list, while load-more appends and advances the page only when rows arrive. Picking
 * another city arrives as a CityEvent, which swaps presenter.cityInfo and refreshes again.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.OnceCardCinemaListPresenter;
import com.gardavan.jukemovice.ui.adapter.HomeCinemaAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnceCardCinemaListActivity extends MvpActivity<OnceCardCinemaListPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.cityTv)
    TextView cityTv;

    /**
     * Backed by presenter.cinemaList itself, so changes to that list appear after
     * notifyDataSetChanged without handing the adapter new data.
     */
    private HomeCinemaAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_once_card_cinema_list;
    }

    @Override
    public OnceCardCinemaListPresenter initPresenter() {
        return new OnceCardCinemaListPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // delivering city events to a destroyed activity.
        EventBus.getDefault().register(this);

        initRefreshLayout();
        initRecycle();

        // cityInfo must be set before initData triggers the first refresh, since both loads pass
        // presenter.cityInfo.getId().
        presenter.cityInfo = getCityInfo();
        cityTv.setText(presenter.cityInfo.getCityName());
    }

    @Override
    public void initData() {
        // autoRefresh starts the header animation and fires the OnRefreshListener, which performs
        // the first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back, R.id.searchLayout, R.id.cityBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.searchLayout:
                Intent intent = new Intent(this, SearchOnceCardCinemaActivity.class);
                intent.putExtra("cardId", getIntent().getStringExtra("cardId"));
                intent.putExtra("city_code", getCityInfo().getCityCode());
                startActivity(intent);
                break;
            case R.id.cityBtn:
                Intent intent1 = new Intent(this, CityActivity.class);
                // Passes isChangeCity as false; changeCityEvent below acts only on events whose
                // isChangeCity is false.
                intent1.putExtra("isChangeCity", false);
                startActivity(intent1);
                break;
        }
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 0; the success handler then clears the list and
                // moves page to 1.
                presenter.page = 0;
                getOnceCardCinema(getIntent().getStringExtra("cardId"));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset page, so it continues from the value left by the last
                // successful load.
                getMoreOnceCardCinema(getIntent().getStringExtra("cardId"));
            }
        });
    }

    private void initRecycle() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setNestedScrollingEnabled(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycle.getItemAnimator();
        // Change animations are off so notifyDataSetChanged redraws rows without a cross-fade. The
        // cast relies on the list's default item animator being a SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);

        adapter = new HomeCinemaAdapter(presenter.cinemaList);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries of item type 1 open a cinema, and any other type ignores the tap.
                // Each row built by the loads here is created with 1 as its first constructor
                // argument.
                if (presenter.cinemaList.get(position).getItemType() == 1){
                    // Signed-in users open CinemaFilmActivity with the chosen cinema's id, name,
                    // address, coordinates and phone; others go to the login screen.
                    if (isLogin()) {
                        Intent intent = new Intent(OnceCardCinemaListActivity.this, CinemaFilmActivity.class);
                        intent.putExtra("city_code", getCityInfo().getCityCode());
                        intent.putExtra("cinema_id", presenter.cinemaList.get(position).getCinemaInfo().id);
                        intent.putExtra("cinema_name", presenter.cinemaList.get(position).getCinemaInfo().title);
                        intent.putExtra("cinema_address", presenter.cinemaList.get(position).getCinemaInfo().address);
                        intent.putExtra("cinema_lng", presenter.cinemaList.get(position).getCinemaInfo().lng);
                        intent.putExtra("cinema_lat", presenter.cinemaList.get(position).getCinemaInfo().lat);
                        intent.putExtra("cinema_phone", presenter.cinemaList.get(position).getCinemaInfo().phone);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OnceCardCinemaListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * 获取该卡支持设定的门店
     * @param cardId    通兑次卡id
     */
    private void getOnceCardCinema(String cardId) {
        // Both coordinates are sent as empty strings unless App holds both; otherwise each is sent
        // in its string form, so 30.25 becomes "30.25".
        String lat = "";
        String lng = "";
        if (App.lat != null && App.lng != null) {
            lat = App.lat + "";
            lng = App.lng + "";
        }
        presenter.getOnceCardCinema(getUserInfo().token, cardId, lat, lng, presenter.cityInfo.getId(),
                new BaseObserver<ResultBean<OnceCardCinemaBean>>() {
                    @Override
                    public void onSuccess(ResultBean<OnceCardCinemaBean> resultBean) {
                        if (resultBean.isSuccessful()) {
                            // A null list leaves the current rows and page untouched. Otherwise
                            // the old rows are replaced by this batch and page advances, from 0 to
                            // 1 after a pull-to-refresh.
                            if (resultBean.content.list != null) {
                                presenter.cinemaList.clear();

                                for (int i = 0; i < resultBean.content.list.size(); i++) {
                                    CinemaInfo cinemaInfo = resultBean.content.list.get(i);
                                    presenter.cinemaList.add(new CinemaInfoEntity(1, false, cinemaInfo));
                                }

                                presenter.page ++;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // 登录失效，跳转登录页
                            if (resultBean.code == 50003) {
                                ToastUtil.showShortToast(OnceCardCinemaListActivity.this, resultBean.message);

                                Intent intent = new Intent(OnceCardCinemaListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // Closing this list means going back from the login screen does
                                // not return here.
                                finish();
                            } else {
                                ToastUtil.showShortToast(OnceCardCinemaListActivity.this, resultBean.message);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Stops the refresh spinner on a transport error, then shows the generic
                        // error text instead of a server message.
                        refreshLayout.finishRefresh();
                        ToastUtil.showShortToast(OnceCardCinemaListActivity.this, getString(R.string.error));
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh animation once the request completes.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 获取更多门店数据
     * @param cardId    通兑次卡id
     */
    private void getMoreOnceCardCinema(String cardId) {
        String lat = "";
        String lng = "";
        if (App.lat != null && App.lng != null) {
            lat = App.lat + "";
            lng = App.lng + "";
        }
        presenter.getOnceCardCinema(getUserInfo().token, cardId, lat, lng, presenter.cityInfo.getId(),
                new BaseObserver<ResultBean<OnceCardCinemaBean>>() {
                    @Override
                    public void onSuccess(ResultBean<OnceCardCinemaBean> resultBean) {
                        // A failed result or a null list is reported as a failed load-more, and
                        // neither page nor the list changes.
                        if (resultBean.isSuccessful() && resultBean.content.list != null) {
                            // An empty batch marks the end of data so the footer stops offering
                            // more loads; page is not advanced.
                            if (resultBean.content.list.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // page advances once per non-empty batch, from 1 to 2 after the
                                // first load-more following a refresh.
                                presenter.page ++;

                                for (int i = 0; i < resultBean.content.list.size(); i++) {
                                    CinemaInfo cinemaInfo = resultBean.content.list.get(i);
                                    // New rows are appended after the existing ones, keeping
                                    // earlier positions valid for the click handler.
                                    presenter.cinemaList.add(new CinemaInfoEntity(1, false, cinemaInfo));
                                }

                                adapter.notifyDataSetChanged();
                            }

                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error marks the load-more as failed, leaving list and page
                        // as they were.
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 切换城市回调
     *
     * @param cityEvent 通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent cityEvent) {
        // Events with isChangeCity true are ignored; this list opens CityActivity with that flag
        // false.
        if (cityEvent.isChangeCity()) {
            return;
        }

        // Replacing cityInfo before autoRefresh makes the new load, which resets page and clears
        // the list, use the chosen city's id.
        presenter.cityInfo = cityEvent.getCityInfo();
        cityTv.setText(presenter.cityInfo.getCityName());
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
