/*
 * Lists the comments of the movie whose id arrives in the "moviceId" intent extra, with
 * pull-to-refresh and load-more. The comment list and page counter live on the presenter, and the
 * adapter wraps presenter.commentList directly, so in-place edits followed by notifyDataSetChanged
 * show up. initData starts an automatic refresh, which resets the page to 0 and replaces the list
 * through getCommentList. Load-more appends through getMoreCommentList. Tapping a comment opens
 * ReplyListActivity with that comment's type and sid.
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
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmInfoVo;
import com.gardavan.jukemovice.presenter.AllFilmCommentPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmCommentAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * describe：全部评论的页面
 */
public class AllFilmCommentActivity extends MvpActivity<AllFilmCommentPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    private FilmCommentAdapter adapter;

    @Override
    public AllFilmCommentPresenter initPresenter() {
        return new AllFilmCommentPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_film_comment;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 1.0f)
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
        // Triggers the refresh listener set in initRefreshLayout, so the spinner shows and the
        // page is reset before the first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                AllFilmCommentActivity.this.finish();
                break;
        }
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes a refresh after several load-mores start from the beginning
                // again.
                presenter.page = 0;
                getCommentList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreCommentList();
            }
        });

    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(linearLayoutManager);
        // The adapter holds presenter.commentList by reference, so the list must be changed in
        // place with clear and addAll, never replaced.
        adapter = new FilmCommentAdapter(R.layout.item_film_comment, presenter.commentList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(AllFilmCommentActivity.this, ReplyListActivity.class);
                        // Position indexes presenter.commentList, the same list the adapter
                        // displays.
                        intent.putExtra("type", presenter.commentList.get(position).type);
                        intent.putExtra("sid", presenter.commentList.get(position).sid);
                        startActivity(intent);

                        break;
                }
            }
        });
    }

    private void getCommentList() {
        FilmInfoVo vo = new FilmInfoVo();
        if (isLogin()) {
            vo.token = getUserInfo().token;
        }
        vo.movie_id = getIntent().getStringExtra("moviceId");
        vo.page = presenter.page;
        vo.size = 20;

        presenter.getFilmInfo(vo.movie_id, new BaseObserver<ResultBean<FilmDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmDetailsBean> filmDetailsBeanResultBean) {
                if (filmDetailsBeanResultBean.isSuccessful()) {

                    // The page advances only on success. For example, a refresh sets it to 0, a
                    // successful response makes it 1, and the first load-more then reads page 1.
                    presenter.page++;
                    presenter.commentList.clear();
                    // The list is cleared and refilled rather than appended, so a refresh never
                    // duplicates rows.
                    presenter.commentList.addAll(filmDetailsBeanResultBean.content.comment);
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showShortToast(AllFilmCommentActivity.this, filmDetailsBeanResultBean.message);

                }
                // The refresh is finished on both successful and unsuccessful responses, and again
                // in onError, because onFinish does nothing.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShortToast(AllFilmCommentActivity.this, getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });

    }


    private void getMoreCommentList() {
        FilmInfoVo vo = new FilmInfoVo();
        if (isLogin()) {
            vo.token = getUserInfo().token;
        }
        vo.movie_id = getIntent().getStringExtra("moviceId");
        vo.page = presenter.page;
        vo.size = 20;

        presenter.getFilmInfo(vo.movie_id, new BaseObserver<ResultBean<FilmDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmDetailsBean> filmDetailsBeanResultBean) {
                if (filmDetailsBeanResultBean.isSuccessful()) {
                    // An empty page stops further load-more with a no-more-data state and leaves
                    // the page counter unchanged.
                    if (filmDetailsBeanResultBean.content.comment.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        // New comments are appended to the existing rows, unlike the refresh path,
                        // which clears them first.
                        presenter.commentList.addAll(filmDetailsBeanResultBean.content.comment);
                        adapter.notifyDataSetChanged();

                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Passing false marks the load as failed, so the user can try loading more
                    // again.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
