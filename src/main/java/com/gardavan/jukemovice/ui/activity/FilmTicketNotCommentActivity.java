/*
 * Shows a paged list of film tickets still awaiting a review, backed by the presenter's
 * filmTicketCommentList and page counter, which the refresh and load-more handlers both change. A
 * pull to refresh, also fired automatically on start, resets page to 0 and replaces the list,
 * while load-more appends the next page or marks the end. Tapping an item's child view records its
 * position and opens the comment screen for that film. When that screen posts a CommentEvent, the
 * recorded entry is removed. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmTicketCommentBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.CommentEvent;
import com.gardavan.jukemovice.presenter.FilmTicketNotCommentPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmTicketCommentAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评论界面
 */
public class FilmTicketNotCommentActivity extends MvpActivity<FilmTicketNotCommentPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;


    /**
     * Wraps the presenter's list object itself, so changes to that list show on screen only after
     * notifyDataSetChanged.
     */
    private FilmTicketCommentAdapter adapter;


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public FilmTicketNotCommentPresenter initPresenter() {
        return new FilmTicketNotCommentPresenter();
    }

    @Override
    public void initView() {
        // Registered here so commentSuccess can receive events while this screen sits behind the
        // comment screen.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh goes through the refresh listener set in initRefreshLayout to load the first
        // page.
        refreshLayout.autoRefresh();
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page goes back to 0 before the request, and each successful non-empty page
                // increments it. For example, a refresh leaves it at 1, and two load-mores after
                // that bring it to 3.
                presenter.page = 0;
                getFilmTicketCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreFilmTicketCommentList();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new FilmTicketCommentAdapter(R.layout.item_film_ticket_comment,
                presenter.filmTicketCommentList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for commentSuccess, which removes the entry at this index once the review
                // is posted.
                presenter.position = position;
                Intent intent = new Intent(FilmTicketNotCommentActivity.this, FilmTicketAndCinemaCommentActivity.class);
                intent.putExtra("commentType", 1);
                // These extra names match what FilmTicketAndCinemaCommentActivity reads for a film
                // review: commentType 1 and movie_id.
                intent.putExtra("movie_id", presenter.filmTicketCommentList.get(position).movie_id);
                FilmTicketNotCommentActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * 获取影片影票待评论列表
     */
    private void getFilmTicketCommentList() {
        presenter.getFilmTicketCommentList(getUserInfo().token, new BaseObserver<ResultBean<FilmTicketCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketCommentBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.page++;
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old rows on screen.
                    presenter.filmTicketCommentList.clear();
                    presenter.filmTicketCommentList.addAll(bean.content.data);
                    adapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, which after a refresh holds just
                    // the first page.
                    if (presenter.filmTicketCommentList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(FilmTicketNotCommentActivity.this, bean.message);
                }
                // finishRefresh is called in both branches and in onError, so the spinner stops
                // whatever the outcome.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(FilmTicketNotCommentActivity.this,
                        getString(R.string.error));
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 上拉加载，获取影票评论列表
     */
    private void getMoreFilmTicketCommentList() {
        presenter.getFilmTicketCommentList(getUserInfo().token, new BaseObserver<ResultBean<FilmTicketCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page ends paging: further load-more gestures are disabled and page
                    // stays unchanged.
                    if (bean.content.data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.filmTicketCommentList.addAll(bean.content.data);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Passing false tells the layout the load failed. Page is not advanced, so the
                    // same page can be requested again.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentEvent event) {
        // Removes the entry at the index saved when its item was tapped, then redraws the whole
        // list.
        presenter.filmTicketCommentList.remove(presenter.position);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Unregisters so the bus holds no reference to this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_ticket_not_comment;
    }
}
