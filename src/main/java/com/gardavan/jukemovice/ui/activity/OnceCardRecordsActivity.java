/*
 * Lists the usage records of one card, named by the 'ID' intent extra, with pull-to-refresh and
 * load-more paging. initData starts an automatic refresh, whose listener resets the presenter's
 * page counter to 0 and calls getOnceCardRecordsList. That call replaces presenter.recordsList,
 * while getMoreOnceCardRecordsList appends to it. Both requests send the user token and the ID
 * through the presenter. The adapter shares presenter.recordsList, so each change needs only
 * notifyDataSetChanged. presenter.page counts the pages loaded so far and goes back to its old
 * value whenever a refresh does not deliver a list.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.OnceCardRecordsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.OnceCardRecordsPresenter;
import com.gardavan.jukemovice.ui.adapter.OnceCardRecordListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OnceCardRecordsActivity extends MvpActivity<OnceCardRecordsPresenter> {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view)
    View view;
    private OnceCardRecordListAdapter adapter;
    /**
     * Page count saved at the start of each refresh, so a failed or list-less refresh can restore
     * it.
     */
    private int pageBeforeRefresh;

    @Override
    public OnceCardRecordsPresenter initPresenter() {
        return new OnceCardRecordsPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_once_card_records;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0F)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Fires the refresh listener below, so the first page loads by the same path as a
        // pull-to-refresh.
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

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Example: with 3 pages loaded, pageBeforeRefresh becomes 3 and page becomes 0;
                // success then sets page to 1, and failure sets it back to 3.
                pageBeforeRefresh = presenter.page;
                presenter.page = 0;
                getOnceCardRecordsList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreOnceCardRecordsList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter is built on the presenter's list itself, so clearing or appending that list
        // changes what it shows.
        adapter = new OnceCardRecordListAdapter(R.layout.item_once_card_record, presenter.recordsList);
        recycle.setAdapter(adapter);
    }

    private void getOnceCardRecordsList() {
        presenter.getOnceCardRecordsList(getUserInfo().token, getIntent().getStringExtra("ID"), new BaseObserver<ResultBean<OnceCardRecordsBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardRecordsBean> onceCardRecordsBeanResultBean) {
                if (onceCardRecordsBeanResultBean.isSuccessful()) {
                    // A successful response with a null recordsList is handled like a failure: the
                    // old rows stay and the page count is restored.
                    if (onceCardRecordsBeanResultBean.content.recordsList != null) {
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // stacking a second copy under the old ones.
                        presenter.recordsList.clear();
                        presenter.recordsList.addAll(onceCardRecordsBeanResultBean.content.recordsList);
                        // Counts the page just loaded; after a refresh this gives 0 + 1 = 1.
                        presenter.page = presenter.page + 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        presenter.page = pageBeforeRefresh;
                    }
                } else {
                    presenter.page = pageBeforeRefresh;
                    ToastUtil.showShortToast(OnceCardRecordsActivity.this, onceCardRecordsBeanResultBean.message);
                }
            }

            @Override
            public void onError(String message) {
                // On failure the shown rows stay untouched; only the page count goes back, and the
                // generic error string is shown.
                presenter.page = pageBeforeRefresh;
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(OnceCardRecordsActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {
                // Stops the refresh animation when the observer reports that the request has
                // ended.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getMoreOnceCardRecordsList() {
        presenter.getOnceCardRecordsList(getUserInfo().token, getIntent().getStringExtra("ID"), new BaseObserver<ResultBean<OnceCardRecordsBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardRecordsBean> onceCardRecordsBeanResultBean) {
                // A failed response and a null list both end in finishLoadMore(false), which
                // leaves page and rows unchanged.
                if (onceCardRecordsBeanResultBean.isSuccessful() && onceCardRecordsBeanResultBean.content.recordsList != null) {
                    // An empty page marks the end of the data, so the footer stops offering more
                    // loads and page is not advanced.
                    if (onceCardRecordsBeanResultBean.content.recordsList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Example: with page at 2, a non-empty response appends its records and
                        // page becomes 3.
                        presenter.page = presenter.page + 1;
                        presenter.recordsList.addAll(onceCardRecordsBeanResultBean.content.recordsList);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs after both the empty and the non-empty case.
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                refreshLayout.finishLoadMore(false);
            }

            // Left empty because every onSuccess and onError branch above already ends the
            // load-more state.
            @Override
            public void onFinish() {

            }
        });
    }
}
