/*
 * Shows films not yet released for the current city, and lets the user open a film, open it with
 * playVideo set, or toggle a want-to-see mark. Each refresh starts from initData or from a
 * city-change event and runs through getWannaSeeMovice. That method builds a request, hands the
 * reply to the presenter, and redraws the list. The adapter and the sticky-header decoration both
 * read the presenter's upcomingFilmList. The presenter's cityInfo must be set before a refresh,
 * because the request reads its code and id. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.WannaSeeMoviceBean;
import com.gardavan.jukemovice.entity.vo.WannaSeeMoviceVo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.UpcomingFilmPresenter;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.adapter.UpcomingFilmAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qdx.stickyheaderdecoration.NormalDecoration;

/**
 * 即将上映的电影
 */
public class UpcomingFilmFragment extends MvpFragment<UpcomingFilmPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    //电影列表
    private UpcomingFilmAdapter upcomingFilmAdapter;

    @Override
    public UpcomingFilmPresenter initPresenter() {
        return new UpcomingFilmPresenter();
    }

    @Override
    public void initView() {
        // Registering here lets a city change be received from the first screen on, and it is
        // paired with the unregister in onDestroy so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // With an empty city name no refresh starts here, and the list stays empty until a
        // CityEvent with isChangeCity true supplies a city.
        if (getCityInfo().getCityName().length() != 0) {
            presenter.cityInfo = getCityInfo();
            // autoRefresh shows the header and fires the OnRefreshListener set in
            // initRefreshLayout, which calls getWannaSeeMovice.
            refreshLayout.autoRefresh();
        }
    }


    /**
     * 切换城市事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent event) {
        // Events that do not mark a real city change are ignored, so only a switch reloads the
        // list.
        if (!event.isChangeCity()) {
            return;
        }
        presenter.cityInfo = event.getCityInfo();
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        // Only pull-down refresh is offered, since each request asks for page 0 and replaces the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWannaSeeMovice();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // Only rows of item type 2 get header text, taken from their data field, and every
                // other row returns null.
                if (presenter.upcomingFilmList.get(pos).getItemType() == 2) {
                    return presenter.upcomingFilmList.get(pos).getWannaSeeMoviceInfo().data;
                }
                return null;
            }
        };
        decoration.setHeaderHeight(UIUtils.dip2px(getActivity(), 35));
        decoration.setTextSize(UIUtils.dip2px(getActivity(), 14));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        // The adapter is given the presenter's list itself, so changes to upcomingFilmList appear
        // after the notify calls below.
        upcomingFilmAdapter = new UpcomingFilmAdapter(presenter.upcomingFilmList);
        recyclerView.setAdapter(upcomingFilmAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        upcomingFilmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.filmLayout:
                        Intent intent = new Intent(getActivity(), FilmDetailsActivity.class);
                        // The film's movie_id travels under the key "moviceId"; the playIv case
                        // sends the same id and adds playVideo = true.
                        intent.putExtra("moviceId", (Serializable) presenter.upcomingFilmList.get(position).getWannaSeeMoviceInfo().movie_id);
                        startActivity(intent);
                        break;
                    case R.id.playIv:
                        Intent intent1 = new Intent(getActivity(), FilmDetailsActivity.class);
                        intent1.putExtra("moviceId", (Serializable) presenter.upcomingFilmList.get(position).getWannaSeeMoviceInfo().movie_id);
                        intent1.putExtra("playVideo", true);
                        startActivity(intent1);
                        break;
                    case R.id.buyTicketBtn:
                        // A user who is not logged in is sent to the login screen, no request is
                        // made, and the loading overlay stays hidden.
                        if (isLogin()) {
                            // The overlay is shown before the request and hidden again in the
                            // callbacks of collectionOrCancelMovice.
                            loadingLayout.setVisibility(View.VISIBLE);
                            collectionOrCancelMovice(position, presenter.upcomingFilmList.get(position).getWannaSeeMoviceInfo().movie_id);
                        } else {
                            Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取想看电影列表
     */
    private void getWannaSeeMovice() {
        WannaSeeMoviceVo vo = new WannaSeeMoviceVo();
        vo.city_code = presenter.cityInfo.getCityCode();
        vo.city_id = presenter.cityInfo.getId();
        // Page is always 0, because one refresh fetches the full list.
        vo.page = 0;

        // Location is sent only when both latitude and longitude are known; with either one null,
        // both fields stay unset.
        if (App.lat != null && App.lng != null) {
            vo.lat = App.lat;
            vo.lng = App.lng;
        }

        // The token is added only for logged-in users; anonymous requests omit it.
        if (isLogin()) {
            vo.token = getUserInfo().token;
        }
        presenter.getWannaSeeMovice(vo, new BaseObserver<ResultBean<WannaSeeMoviceBean>>() {
            @Override
            public void onSuccess(ResultBean<WannaSeeMoviceBean> bean) {
                if (bean.isSuccessful()) {
                    // wannaSeeMoviceList is cleared on any success, but the advance-sale list is
                    // replaced and the rows rebuilt only when moviceList is non-null.
                    presenter.wannaSeeMoviceList.clear();
                    if (bean.content.moviceList != null) {
                        presenter.advanceSaleFilmList.clear();
                        presenter.advanceSaleFilmList.addAll(bean.content.moviceList);
                        presenter.wannaSeeMoviceList.addAll(bean.content.wanna_see_movies);
                        // initAdapterData runs after both presenter lists are filled, and then the
                        // adapter is told that the whole data set changed.
                        presenter.initAdapterData();
                        upcomingFilmAdapter.notifyDataSetChanged();
                    }
                } else if (bean.code == 50003) {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // finishRefresh is called after every success branch and in onError, so the
                // refresh header stops in each case.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 收藏或取消收藏电影
     */
    private void collectionOrCancelMovice(int position, String movieId) {
        // Toggles the want mark for one film with the user's token; position is the clicked row,
        // whose is_want is set from the reply and redrawn on its own.
        presenter.collectionOrCancelMovice(getUserInfo().token, movieId, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    // The reply inverts into the flag: is_ok true leaves is_want false, and is_ok
                    // false sets it true.
                    if (bean.content.is_ok) {
                        presenter.upcomingFilmList.get(position).getWannaSeeMoviceInfo().is_want = false;
                    } else {
                        presenter.upcomingFilmList.get(position).getWannaSeeMoviceInfo().is_want = true;
                    }
                    upcomingFilmAdapter.notifyItemChanged(position);
                } else if (bean.code == 50003) {
                    // Code 50003 opens the login screen here without a toast.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                // onError and onFinish both hide the overlay that the buy-ticket click showed.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        // This layout must contain the four ids bound above.
        return R.layout.fragment_upcoming_film;
    }
}
