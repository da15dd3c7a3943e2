/*
 * Shows the user's film tickets that still await a review as a paged, pull-to-refresh list, with
 * the list and the page counter held in the presenter. A refresh sets the page to 0, fetches with
 * the user's token and replaces the list. Load-more appends the next batch, and marks the end when
 * a successful page comes back empty. Tapping an item's child view stores its position in the
 * presenter and opens the comment screen for that movie. When a CommentEvent arrives on the main
 * thread, the row at that stored position is removed. EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.FilmTicketCommentBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.CommentEvent;
import com.gardavan.jukemovice.presenter.FilmTicketNotCommentPresenter;
import com.gardavan.jukemovice.ui.activity.FilmTicketAndCinemaCommentActivity;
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
 * <pre>
 *     desc   : 待评价
 * </pre>
 */
public class FilmTicketNotCommentFragment extends MvpFragment<FilmTicketNotCommentPresenter> {

    /**
     * Wraps presenter.filmTicketCommentList directly, so edits to that list show up once
     * notifyDataSetChanged is called.
     */
    private FilmTicketCommentAdapter adapter;

    /**
     * presenter.page as it was when the current refresh started. Restored if that refresh fails.
     */
    private int pageBeforeRefresh;

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    @Override
    public FilmTicketNotCommentPresenter initPresenter() {
        return new FilmTicketNotCommentPresenter();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set below, so the first page loads through the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_film_ticket_not_comment;
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example: after a refresh and one load-more, page is 2. It is saved here and set
                // to 0. A successful refresh then makes it 1, while a failed one restores it to 2.
                pageBeforeRefresh = presenter.page;
                presenter.page = 0;
                getFilmTicketCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMoreFilmTicketCommentList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);

        adapter = new FilmTicketCommentAdapter(R.layout.item_film_ticket_comment, presenter.filmTicketCommentList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so commentSuccess knows which row to remove when the CommentEvent
                // arrives.
                presenter.position = position;
                Intent intent = new Intent(getActivity(), FilmTicketAndCinemaCommentActivity.class);
                intent.putExtra("commentType", 1);
                intent.putExtra("movie_id", presenter.filmTicketCommentList.get(position).movie_id);
                getActivity().startActivity(intent);
            }
        });
    }

    private void getFilmTicketCommentList() {
        presenter.getFilmTicketCommentList(getUserInfo().token, new BaseObserver<ResultBean<FilmTicketCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // page counts the pages loaded so far, so a successful refresh leaves it at 1
                    // for the next load-more.
                    presenter.page++;
                    // Clearing before addAll makes a refresh replace the rows instead of appending
                    // a second copy.
                    presenter.filmTicketCommentList.clear();
                    presenter.filmTicketCommentList.addAll(bean.content.data);
                    adapter.notifyDataSetChanged();
                } else {
                    presenter.page = pageBeforeRefresh;
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }

                // Called in both branches so the header stops spinning either way; onFinish is
                // empty and does not end the refresh.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String e) {
                presenter.page = pageBeforeRefresh;
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getMoreFilmTicketCommentList() {
        presenter.getFilmTicketCommentList(getUserInfo().token, new BaseObserver<ResultBean<FilmTicketCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // A successful but empty page marks the end: page is not advanced and the
                    // footer switches to its no-more-data state.
                    if (bean.content.data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.filmTicketCommentList.addAll(bean.content.data);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // A failed load ends the footer as unsuccessful and leaves page and the list
                    // unchanged, so a retry starts from the same counter.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String e) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentEvent commentEvent) {
        // Removes by int index, not by object, using the position last stored by the item click.
        presenter.filmTicketCommentList.remove(presenter.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so this fragment stops receiving CommentEvent
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
