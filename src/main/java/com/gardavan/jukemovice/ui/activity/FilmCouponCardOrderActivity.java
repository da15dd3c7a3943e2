/*
 * Lists the user's film coupon card orders with pull-to-refresh and load-more, and opens a details
 * screen when a row's layout child is tapped. A refresh saves the current page in
 * pageBeforeRefresh, sets page to 0 and sends the request. When that request returns a non-null
 * list, all rows are replaced and page becomes 1, and onFinish restores the saved page if page is
 * still 0. Load-more either appends a page and advances page, or marks the end when the page comes
 * back empty. Rows live in presenter.orderList, which the adapter shares.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.FilmCouponCardOrderPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmCouponCardOrderListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FilmCouponCardOrderActivity extends MvpActivity<FilmCouponCardOrderPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    private FilmCouponCardOrderListAdapter adapter;
    /**
     * Holds the value of presenter.page taken when a refresh starts. The first-page callback reads
     * it back if the refresh did not advance the counter.
     */
    private int pageBeforeRefresh;

    @Override
    public int getLayout() {
        return R.layout.activity_film_coupon_card_order;
    }

    @Override
    public FilmCouponCardOrderPresenter initPresenter() {
        return new FilmCouponCardOrderPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,1F).statusBarView(view).init();
    }

    @Override
    public void initView() {

        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {

        // Fires the onRefresh listener below, so the first page loads through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
        }
    }

    private void initRefreshLayout(){

        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The counter restarts at 0 for a refresh. A successful, non-null list moves it
                // to 1; otherwise the previous value is restored to match the rows kept.
                pageBeforeRefresh = presenter.page;
                presenter.page = 0;

                getFilmCouponCardOrderList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page is kept as it is, so the request continues from the last successful load.
                getMoreFilmCouponCardOrderList();
            }
        });
    }

    private void initRecycle(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter is given presenter.orderList itself, so later changes to that list show
        // after notifyDataSetChanged.
        adapter = new FilmCouponCardOrderListAdapter(R.layout.item_film_coupon_card_order, presenter.orderList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps on the row's layout child take an action, and other child ids are
                // ignored.
                switch (view.getId()){

                    case R.id.layout:

                        Intent intent = new Intent(FilmCouponCardOrderActivity.this, FilmCouponCardOrderDetailsActivity.class);
                        // The order's id is passed under "orderform_id", which
                        // FilmCouponCardOrderDetailsActivity reads for both its detail request and
                        // its buy-again request.
                        intent.putExtra("orderform_id", presenter.orderList.get(position).id);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getFilmCouponCardOrderList(){

        presenter.getFilmCouponCardOrderList(getUserInfo().token, new BaseObserver<ResultBean<FilmCouponCardOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmCouponCardOrderBean> filmCouponCardOrderBeanResultBean) {

                if (filmCouponCardOrderBeanResultBean.isSuccessful()){

                    // A null list keeps the old rows and leaves page at 0 here, and onFinish then
                    // restores the saved value.
                    if (filmCouponCardOrderBeanResultBean.content.list != null){

                        presenter.orderList.clear();
                        // Replaces every row, and page goes from 0 to 1.
                        presenter.orderList.addAll(filmCouponCardOrderBeanResultBean.content.list);
                        presenter.page++;
                        adapter.notifyDataSetChanged();
                    }
                }else {

                    // A failed response keeps the old rows, and onFinish restores the page that
                    // matches them.
                    ToastUtil.showShortToast(FilmCouponCardOrderActivity.this,filmCouponCardOrderBeanResultBean.message);
                }
            }

            @Override
            public void onError(String e) {

                // Stops the refresh header and shows the generic error text.
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(FilmCouponCardOrderActivity.this,getString(R.string.error));

            }

            @Override
            public void onFinish() {

                // For example, if page was 3 before the refresh, a successful load leaves it at 1.
                // A failed response or a null list leaves it at 0, so it goes back to 3.
                if (presenter.page == 0) presenter.page = pageBeforeRefresh;
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getMoreFilmCouponCardOrderList(){

        presenter.getFilmCouponCardOrderList(getUserInfo().token, new BaseObserver<ResultBean<FilmCouponCardOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmCouponCardOrderBean> filmCouponCardOrderBeanResultBean) {

                // A failed response or a null list ends the load with the failure flag and leaves
                // page unchanged.
                if (filmCouponCardOrderBeanResultBean.isSuccessful() && filmCouponCardOrderBeanResultBean.content.list != null){

                    if (filmCouponCardOrderBeanResultBean.content.list.size() == 0){

                        // An empty page marks the list as having no more data to load.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {

                        // For example, page is 1 after a refresh, and one load-more that returns
                        // rows makes it 2.
                        presenter.page++;
                        presenter.orderList.addAll(filmCouponCardOrderBeanResultBean.content.list);
                        adapter.notifyDataSetChanged();
                    }

                    // Runs after both the empty and the non-empty branch, so the footer stops in
                    // either case.
                    refreshLayout.finishLoadMore();
                }else {

                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String e) {

                // A network error ends the load with the failure flag.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
