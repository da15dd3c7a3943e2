/*
 * Shows a paged list of fans for the user whose id arrives as the "userId" extra on the hosting
 * activity's intent. A pull-to-refresh sets presenter.page to 0, fetches that page and replaces
 * the rows. A load-more fetches the current page and appends it. Each successful non-empty
 * response advances the page. The adapter wraps presenter.followList directly, so every update
 * edits that list in place and then notifies. Tapping a row's follow button calls the follow
 * endpoint, redraws that row's button and posts a FansCountsEvent. Tapping the row itself opens
 * MyVideoActivity for that user.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.FollowOrFansListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.FansCountsEvent;
import com.gardavan.jukemovice.presenter.FansListPresenter;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.adapter.FansListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @ClassName: FansListFragment
 * @Description: 粉丝列表
 */
public class FansListFragment extends MvpFragment<FansListPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    private FansListAdapter adapter;
    /**
     * Kept as a field so followUserId can find the on-screen view of a tapped row.
     */
    private LinearLayoutManager manager;

    @Override
    public FansListPresenter initPresenter() {
        return new FansListPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the OnRefreshListener set in initView, so the first load goes through
        // the same page-0 path as a manual pull. initView must therefore run first.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 before the call means the request asks for the first page. On
                // success onSuccess moves page to 1, ready for the next load-more.
                presenter.page = 0;
                getFansList(getActivity().getIntent().getStringExtra("userId"));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page unchanged. The counter only advances once a
                // response arrives with rows in it.
                getMoreFansList(getActivity().getIntent().getStringExtra("userId"));
            }
        });
    }

    private void initRecycle() {
        manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);

        adapter = new FansListAdapter(R.layout.item_follow_user, presenter.followList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.followLayout:
                        // The follow button and the row body are told apart by the clicked child's
                        // view id. Any other child click does nothing.
                        followUserId(position, presenter.followList.get(position).user_id);
                        break;
                    case R.id.layout:
                        Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                        intent.putExtra("userId", presenter.followList.get(position).user_id);
                        // The opened activity gets the fan's own user id, plus an isMy flag of 1.
                        intent.putExtra("isMy", 1);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getFansList(String userId) {
        // Both fetch methods call the same presenter endpoint and differ only in how they treat
        // the result and the refresh layout.
        presenter.getFansList(getUserInfo().token, userId, presenter.page, new BaseObserver<ResultBean<FollowOrFansListBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowOrFansListBean> bean) {
                if (bean.isSuccessful()) {
                    // The list is cleared and refilled before page is incremented. So after a
                    // refresh the counter always points at the page after the one shown, for
                    // example 0 to 1.
                    presenter.followList.clear();
                    presenter.followList.addAll(bean.content.list);
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // finishRefresh runs on failure as well as success, so the spinner never stays
                // open after a server-side error.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getMoreFansList(String userId) {
        presenter.getFansList(getUserInfo().token, userId, presenter.page, new BaseObserver<ResultBean<FollowOrFansListBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowOrFansListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page marks the end of the data and leaves page unchanged. Later
                    // load-more attempts then stay blocked until the next refresh.
                    if (bean.content.list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.followList.addAll(bean.content.list);
                        adapter.notifyDataSetChanged();
                    }

                    // Runs after both branches, closing the footer that
                    // finishLoadMoreWithNoMoreData or the append left open.
                    refreshLayout.finishLoadMore();
                } else {
                    // Passing false closes the footer in its failed state. The rows and page are
                    // left untouched.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A laid-out row is updated in place through its view; a row that is not laid out is refreshed
     * through the adapter.
     * common_follow and is_follow are copied into the stored item before isSuccessful is checked.
     */
    private void followUserId(int position, String userId) {
        // position is captured when the tap happens and used again when the response arrives. It
        // indexes followList and asks the layout manager for that row's view.
        presenter.follow(getUserInfo().token, userId, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> bean) {
                // findViewByPosition returns null when the row is not currently laid out, which is
                // the case handled by notifyItemChanged below.
                View view = manager.findViewByPosition(position);

                presenter.followList.get(position).common_follow = bean.content.common_follow;
                presenter.followList.get(position).is_follow = bean.content.is_follow;

                if (bean.isSuccessful()) {
                    if (view == null) {
                        adapter.notifyItemChanged(position);
                    } else {
                        final ImageView followIv = view.findViewById(R.id.followIv);
                        final TextView followTv = view.findViewById(R.id.followTv);
                        final RelativeLayout layout = view.findViewById(R.id.followLayout);
                        // common_follow is checked first, so a mutual follow wins over is_follow.
                        // For example, common_follow false with is_follow true shows the
                        // follow_user text with the icon hidden. Both false shows focus with the
                        // follow icon.
                        if (bean.content.common_follow) {
                            followTv.setText(getString(R.string.follow_each_other));
                            layout.setBackgroundResource(R.drawable.shape_follow_each_other_btn);
                            followIv.setImageResource(R.drawable.follow_each_other);
                            followIv.setVisibility(View.VISIBLE);
                        } else if (bean.content.is_follow) {
                            followTv.setText(R.string.follow_user);
                            layout.setBackgroundResource(R.drawable.shape_follow_btn);
                            followIv.setVisibility(View.GONE);
                        } else {
                            followTv.setText(getString(R.string.focus));
                            layout.setBackgroundResource(R.drawable.shape_follow_btn);
                            followIv.setImageResource(R.drawable.follow_ic);
                            followIv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The event carries true when either flag is set after the call, so any
                    // listener learns whether the user now follows this fan.
                    EventBus.getDefault().post(new FansCountsEvent(bean.content.common_follow || bean.content.is_follow));
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_fans_list;
    }
}
