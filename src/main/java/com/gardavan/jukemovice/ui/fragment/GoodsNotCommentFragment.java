/*
 * Lists the current user's goods that still await a comment, with pull-to-refresh and paged
 * loading, and drops an item once its comment is posted. Tapping a row stores its index in
 * presenter.position and opens GoodsCommentActivity with that item; a CommentEvent handled on the
 * main thread then removes the item at the stored index. The page counter lives in the presenter:
 * the fragment resets it to 0 on refresh and advances it after each successful non-empty page, and
 * the request gets only the token, so the presenter reads the page itself. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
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
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.CommentEvent;
import com.gardavan.jukemovice.presenter.GoodsNotCommentPresenter;
import com.gardavan.jukemovice.ui.activity.GoodsCommentActivity;
import com.gardavan.jukemovice.ui.adapter.GoodsCommentAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsNotCommentFragment extends MvpFragment<GoodsNotCommentPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    private GoodsCommentAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_not_comment;
    }

    @Override
    public GoodsNotCommentPresenter initPresenter() {
        return new GoodsNotCommentPresenter();
    }

    @Override
    public void initView() {
        // Registration must happen before any CommentEvent can arrive, so that commentSuccess
        // receives it; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        refreshLayout.autoRefresh();
    }


    //初始化刷新控件
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter is reset before the request so that a refresh loads the first page
                // again.
                presenter.page = 0;
                getGoodsCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreGoodsCommentList();
            }
        });
    }

    //初始化Recycle控件
    private void initRecycle() {
        //布局
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        // The adapter shares presenter.goodsCommentList, so the in-place clear, add and remove
        // calls in this class, followed by a notify call, are what update the list on screen.
        adapter = new GoodsCommentAdapter(R.layout.item_goods_comment, presenter.goodsCommentList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener does not check which child was tapped, so every clickable child of
                // a row opens the comment screen; the stored index is read again in
                // commentSuccess.
                presenter.position = position;
                Intent intent = new Intent(getActivity(), GoodsCommentActivity.class);
                // The whole item is sent as an intent extra, so its type has to be one that Intent
                // can carry, Serializable or Parcelable.
                intent.putExtra("goods_info", presenter.goodsCommentList.get(position));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getGoodsCommentList() {
        presenter.getGoodsCommentList(getUserInfo().token, new BaseObserver<ResultBean<GoodsCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // The counter is raised before the list is replaced, so a refresh that starts
                    // at 0 leaves it at 1 for the next load-more.
                    presenter.page++;
                    presenter.goodsCommentList.clear();
                    presenter.goodsCommentList.addAll(bean.content.data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // Ends the refresh animation for a successful and an unsuccessful result alike.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 加载更多商品列表
     */
    private void getMoreGoodsCommentList() {
        presenter.getGoodsCommentList(getUserInfo().token, new BaseObserver<ResultBean<GoodsCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page switches the footer to its no-more-data state and leaves the
                    // counter unchanged.
                    if (bean.content.data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.goodsCommentList.addAll(bean.content.data);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // An unsuccessful result ends load-more as failed and keeps the counter, so
                    // the next load-more retries the same page.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A network error also ends load-more as failed, without the toast that the
                // refresh path shows.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentEvent event) {
        // Removes by index, the one stored at the tap: tapping row 2 and posting its comment
        // removes the element at index 2.
        presenter.goodsCommentList.remove(presenter.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this fragment after it has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
