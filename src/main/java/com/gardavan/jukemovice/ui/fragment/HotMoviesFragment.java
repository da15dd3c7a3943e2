/*
 * Shows the home list of hot films for the current city, along with banners, sliders and
 * announcements, and opens the ticket, details, video, recharge, web and feedback screens from it.
 * A pull-to-refresh resets the presenter's page and error counter, then calls
 * getBannerAndFilmData. That method's observer sorts each response's content by runtime type into
 * the presenter's lists, and onFinish has the presenter rebuild the adapter entries and redraws
 * the list. The city comes from getCityInfo at start or from a later CityEvent and is stored on
 * the presenter, so a refresh without a city only stops the spinner. EventBus is registered in
 * initView and unregistered in onDestroy, and a ChangeHomePageEvent opens the same feedback dialog
 * as a list item.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.AnnouncementListBean;
import com.gardavan.jukemovice.entity.bean.BannerBean;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmListVo;
import com.gardavan.jukemovice.event.ChangeHomePageEvent;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.HotMoviesPresenter;
import com.gardavan.jukemovice.ui.activity.ChooseCinemaActivity;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.InvestActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;
import com.gardavan.jukemovice.ui.adapter.HotMoviesAdapter;
import com.gardavan.jukemovice.ui.dialog.FeekBackDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotMoviesFragment extends MvpFragment<HotMoviesPresenter> {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    private HotMoviesAdapter adapter;
    /**
     * Counts re-requests made when page 0 comes back with no films; every pull-to-refresh resets
     * it to 0, and once it reaches 2 the next empty answer shows a toast instead of asking again.
     */
    private int              errorIndex = 0;

    @Override
    public void initData() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_hot_movies;
    }

    @Override
    public HotMoviesPresenter initPresenter() {
        return new HotMoviesPresenter();
    }

    @Override
    public void initView() {
        // Loading starts here only for a non-empty city name; otherwise the list stays empty until
        // a CityEvent supplies a city.
        if (getCityInfo().getCityName().length() != 0) {
            // 绑定当前城市信息，获取当前城市的电影信息
            presenter.cityInfo = getCityInfo();
            refreshLayout.autoRefresh();
        }
        // Paired with the unregister in onDestroy, so changeCityEvent and changeFansCounts get
        // events on the main thread for the fragment's lifetime.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
    }

    // 监听城市信息变动的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent cityEvent) {
        // Events without the change flag leave the stored city and the current list untouched.
        if (!cityEvent.isChangeCity()) return;
        // 绑定当前城市信息，获取当前城市的电影信息
        presenter.cityInfo = cityEvent.getCityInfo();
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 0 marks a fresh load: the success handler treats an empty film list as an
                // error only on page 0, and advances the page after any other film answer.
                presenter.page = 0;
                errorIndex = 0;
                // 获取首页banner与热门电影列表
                getBannerAndFilmData();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over presenter.hotMoviesEntityList; later updates change that list
        // through the presenter and then call notifyDataSetChanged.
        adapter = new HotMoviesAdapter(presenter.hotMoviesEntityList);
        recyclerView.setAdapter(adapter);
        // position indexes presenter.hotMoviesEntityList, and each clickable child id routes to
        // its own screen with the film's movie_id as the moviceId extra.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.buyTicketBtn:
                    Intent intent = new Intent(getActivity(), ChooseCinemaActivity.class);
                    intent.putExtra("filmName", presenter.hotMoviesEntityList.get(position).getHotFilmInfo().name);
                    intent.putExtra("moviceId", presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                    startActivity(intent);
                    break;
                case R.id.feekbackTv:
                    // Feedback needs a logged-in user because feekBack sends the user's token;
                    // without a login the login screen opens instead of the dialog.
                    if (isLogin()) {
                        FeekBackDialog feekBackDialog = new FeekBackDialog(getActivity());
                        feekBackDialog.show();
                        feekBackDialog.setOnDialogClickListener(v -> {
                            switch (v.getId()) {
                                case R.id.closeBtn:
                                    feekBackDialog.dismiss();
                                    break;
                                case R.id.sendBtn:
                                    // A 5-character text only shows a hint toast and leaves the
                                    // dialog open; 6 or more characters are sent.
                                    if (feekBackDialog.getContentEdtStr().length() < 6) {
                                        ToastUtil.showShortToast(getActivity(), getString(R.string.six_length));
                                    } else {
                                        feekBack(feekBackDialog.getContentEdtStr(), feekBackDialog);
                                    }
                                    break;
                            }
                        });
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.filmLayout:
                    Intent toDetailIntent = new Intent(getActivity(), FilmDetailsActivity.class);
                    toDetailIntent.putExtra("moviceId", presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                    toDetailIntent.putExtra("showBuyBtn", true);
                    startActivity(toDetailIntent);
                    break;
                // Opens the same details screen as filmLayout, with playVideo added on top of
                // showBuyBtn.
                case R.id.playIv:
                    Intent playVideoIntent = new Intent(getActivity(), FilmDetailsActivity.class);
                    playVideoIntent.putExtra("moviceId", presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                    playVideoIntent.putExtra("showBuyBtn", true);
                    playVideoIntent.putExtra("playVideo", true);
                    startActivity(playVideoIntent);
                    break;
            }
        });

        // Slider taps need a login; type 1 acts only for the recharge route, type 2 opens a web
        // page, and any other type does nothing.
        adapter.setAdBannerListener(slider -> {
            if (isLogin()) {
                switch (slider.type) {
                    case 1:
                        if (slider.android_route.equals("recharge")) {
                            if (isLogin()) {
                                Intent rechargeIntent = new Intent(getActivity(), InvestActivity.class);
                                // The remaining balance travels as a double parsed from the user's
                                // remain string.
                                rechargeIntent.putExtra("remain", Double.parseDouble(getUserInfo().remain));
                                startActivity(rechargeIntent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }
                        break;
                    case 2:
                        // slider.url is placed after the '#', followed by query parameters
                        // carrying the user token, the platform and the current city name.
                        String url = "https://shop.example/#" + slider.url + "?token=" + getUserInfo().token + "&from=Android&urlCity=" + getCityInfo().getCityName();
                        Log.d("跳转","跳转到web界面" + slider.url);
                        Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                        webIntent.putExtra("url", url);
                        startActivity(webIntent);
                        break;
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    // 请求获取首页信息（获取首页banner和热门电影列表）
    private void getBannerAndFilmData() {
        // Without a city the request cannot be built, so the spinner is stopped and nothing loads.
        if (presenter.cityInfo == null) {
            refreshLayout.finishRefresh();
            return;
        }
        FilmListVo filmListVo = new FilmListVo();
        filmListVo.city_code = presenter.cityInfo.getCityCode();
        filmListVo.city_id = presenter.cityInfo.getId();
        filmListVo.page = presenter.page;

        // 绑定当前坐标
        if (App.lat != null && App.lng != null) {
            filmListVo.lat = App.lat;
            filmListVo.lng = App.lng;
        }
        // onSuccess dispatches on the runtime type of content, so each branch replaces only its
        // own presenter list and leaves the others as they were.
        presenter.getBannerAndAllHotMovices(filmListVo, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                ResultBean responseBean = (ResultBean) response;
                // A failed result shows its message and skips the update, so every list keeps its
                // previous contents.
                if (!responseBean.isSuccessful()) {
                    ToastUtil.showShortToast(getContext(), responseBean.message);
                    return;
                }
                Object object = responseBean.content;
                if (object instanceof BannerBean) {
                    presenter.bannerInfoList.clear();
                    presenter.bannerInfoList.addAll(((BannerBean) object).bannerInfoList);
                } else if (object instanceof HotMovicesBean) {
                    // 如果当前页数是0且电影列表长度为0，再次请求，最多请求3次
                    if (presenter.page == 0 && ((HotMovicesBean) object).hotFilmInfoList.size() <= 0) {
                        // Trace: an empty page-0 answer with errorIndex 0 asks again and sets 1,
                        // the next sets 2, and a third empty answer only shows the toast, leaving
                        // hotFilmInfoList unchanged.
                        if (errorIndex >= 2) {
                            ToastUtil.showShortToast(getContext(), "获取影片信息异常");
                        } else {
                            // Asked again directly: autoRefresh() is ignored while this refresh runs.
                            getBannerAndFilmData();
                            ++errorIndex;
                        }
                    } else {
                        // Any other film answer replaces hotFilmInfoList and advances page; after
                        // a fresh load page becomes 1, the value getMoreHotFilm sends next.
                        presenter.page++;
                        presenter.hotFilmInfoList.clear();
                        presenter.hotFilmInfoList.addAll(((HotMovicesBean) object).hotFilmInfoList);
                    }
                } else if (object instanceof ArrayList<?>) {
                    // 此为轮播图
                    presenter.sliderList.clear();
                    // The raw cast adds the elements without checking their type.
                    presenter.sliderList.addAll((ArrayList) object);
                }  else if (object instanceof AnnouncementListBean) {
                    presenter.announcementList.clear();
                    presenter.announcementList.addAll(((AnnouncementListBean) object).list);
                }
            }

            @Override
            public void onError(String errorStr) {
                // Only shows an error toast and stops the spinner; the presenter lists are not
                // touched here.
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
                // 整理数据源
                presenter.initAdapterData();
                // After a refresh the rows change only here, once initAdapterData has rebuilt the
                // adapter entries from the updated lists.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });
    }

    // 获取更多的电影数据
    private void getMoreHotFilm() {
        // Unlike getBannerAndFilmData there is no null check here, so presenter.cityInfo must
        // already be set before this is called.
        FilmListVo filmListVo = new FilmListVo();
        filmListVo.city_code = presenter.cityInfo.getCityCode();
        filmListVo.city_id = presenter.cityInfo.getId();
        filmListVo.page = presenter.page;

        // 绑定当前坐标
        if (App.lat != null && App.lng != null) {
            filmListVo.lat = App.lat;
            filmListVo.lng = App.lng;
        }
        presenter.getMoreHotFilmInfo(filmListVo, new BaseObserver<ResultBean<HotMovicesBean>>() {
            @Override
            public void onSuccess(ResultBean<HotMovicesBean> hotMovicesBeanResultBean) {
                if (hotMovicesBeanResultBean.isSuccessful()) {
                    // An empty page marks the end, so the footer stops offering more and page is
                    // not advanced.
                    if (hotMovicesBeanResultBean.content.hotFilmInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // page advances only for a non-empty answer, so a failed or empty
                        // load-more leaves the next request on the same page.
                        presenter.page += 1;
                        presenter.loadMoreAdapterData(hotMovicesBeanResultBean.content.hotFilmInfoList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Reports an unsuccessful load to the layout and keeps page unchanged.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorStr) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 意见反馈
    final void feekBack(String content, FeekBackDialog feekBackDialog) {
        // The dialog is dismissed only when the result is successful and is_ok is true; in every
        // other case it stays open so the user can send again.
        presenter.feekBack(getUserInfo().token, content, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> feekBackBeanResultBean) {
                if (feekBackBeanResultBean.isSuccessful() && feekBackBeanResultBean.content.is_ok) {
                    feekBackDialog.dismiss();
                    ToastUtil.showShortToast(getActivity(), getString(R.string.feekback_success));
                } else {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.feekback_fail));
                }
            }

            @Override
            public void onError(String errorStr) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.feekback_fail));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    // 意见反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFansCounts(ChangeHomePageEvent homePageEvent) {
        // Only events flagged as feedback open the dialog. The login and 6-character rules are the
        // same as for the feedback child in the list.
        if (homePageEvent.isFeekBack()) {
            if (isLogin()) {
                FeekBackDialog feekBackDialog = new FeekBackDialog(getActivity());
                feekBackDialog.show();
                feekBackDialog.setOnDialogClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.closeBtn:
                            feekBackDialog.dismiss();
                            break;
                        case R.id.sendBtn:
                            if (feekBackDialog.getContentEdtStr().length() < 6) {
                                ToastUtil.showShortToast(getActivity(), getString(R.string.six_length));
                            } else {
                                feekBack(feekBackDialog.getContentEdtStr(), feekBackDialog);
                            }
                            break;
                    }
                });
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }
}
