/*
 * Shows the signed-in user's film coupon cards in a pull-to-refresh list. Each card also has a
 * button and a logo that both open FilmCouponCardOrderActivity. initData starts no request, so
 * cards appear only after the user pulls to refresh. Each fetch rebuilds
 * presenter.filmCouponCardList in place, which is the list the adapter wraps. Every card becomes a
 * top-level entity with a single sub-item, and then the adapter is told to redraw everything.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.FilmCouponCardEntity;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.FilmCouponCardPresenter;
import com.gardavan.jukemovice.ui.activity.FilmCouponCardOrderActivity;
import com.gardavan.jukemovice.ui.adapter.FilmCouponCardAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 *
 * @ClassName: FilmCouponCardFragment
 * @Description: 影片点券卡
 */
public class FilmCouponCardFragment extends MvpFragment<FilmCouponCardPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    private FilmCouponCardAdapter adapter;

    @Override
    public FilmCouponCardPresenter initPresenter() {
        return new FilmCouponCardPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    /**
     * Left empty: the first load waits for a manual pull, so the list starts out blank.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.orderBtn, R.id.orderLogoIv})
    public void onClick(View view) {
        // Both bound ids lead to the same screen, so the two cases fall through to one
        // startActivity.
        switch (view.getId()) {
            case R.id.orderBtn:
            case R.id.orderLogoIv:
                startActivity(new Intent(getActivity(), FilmCouponCardOrderActivity.class));
                break;
            default:
                break;
        }
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFilmCouponCard();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);

        // The adapter gets the presenter's list itself, not a copy, so getFilmCouponCard has to
        // clear and refill it rather than assign a new one.
        adapter = new FilmCouponCardAdapter(presenter.filmCouponCardList);
        recycle.setAdapter(adapter);
    }

    private void getFilmCouponCard() {
        presenter.getFilmCouponCard(getUserInfo().token, new BaseObserver<ResultBean<FilmCouponCardBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmCouponCardBean> bean) {
                if (bean.isSuccessful()) {
                    // Clearing first makes each refresh replace the cards instead of adding
                    // duplicates.
                    presenter.filmCouponCardList.clear();
                    for (int i = 0; i < bean.content.list.size(); i++) {
                        // Two entities wrap the same card: a type-0 entry that goes into the list,
                        // and a type-1 entry attached to it as its only sub-item. So three cards
                        // give three top-level entries, each holding one sub-item.
                        FilmCouponCardEntity entity = new FilmCouponCardEntity(0, bean.content.list.get(i));
                        FilmCouponCardEntity subEntity = new FilmCouponCardEntity(1, bean.content.list.get(i));
                        entity.addSubItem(subEntity);
                        presenter.filmCouponCardList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                    // The spinner is closed on success, on a failed result and on network error,
                    // since onFinish does nothing here.
                    refreshLayout.finishRefresh();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_film_coupon_card;
    }
}
