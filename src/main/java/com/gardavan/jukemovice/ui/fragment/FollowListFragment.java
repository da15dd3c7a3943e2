/*
 * Shows the users that one user follows, taken from the "userId" extra of the hosting activity's
 * intent, with pull-to-refresh, paged loading, a search box and a follow button on each row. The
 * presenter holds the page counter and two lists: followList, which the adapter displays, and
 * oldFollowList, which keeps every loaded entry so that clearing the search can restore the full
 * list. A refresh resets the page to 0 and replaces both lists, a load-more appends to both, and
 * each successful non-empty page advances the counter by one. A follow result is written to the
 * row's model and view, to the matching oldFollowList entry, and posted as a FollowCountsEvent.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.FollowOrFansListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.FollowCountsEvent;
import com.gardavan.jukemovice.presenter.FollowListPresenter;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.adapter.FollowListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class FollowListFragment extends MvpFragment<FollowListPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;

    /**
     * Kept as a field, not a local, because followUserId uses it to find the on-screen view of the
     * row that was tapped.
     */
    private LinearLayoutManager manager;
    private FollowListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public FollowListPresenter initPresenter() {
        return new FollowListPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
        editListener();
    }

    @Override
    public void initData() {
        // Starting a refresh programmatically runs the refresh listener, so the first page loads
        // through the same path as a pull-down.
        refreshLayout.autoRefresh();
    }


    @OnClick({R.id.cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // Clearing the text fires the watcher added in editListener, which hides this
                // button and restores the unfiltered list.
                searchEdt.setText("");
                break;
        }
    }


    //初始化刷新控件
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter is reset before the request so that a refresh always asks for page
                // 0; getFollowList raises it to 1 on success, so the next load-more asks for page
                // 1.
                presenter.page = 0;
                // The user id is read from the activity's intent on every refresh and passed on as
                // it is, even when the extra is absent.
                getFollowList(getActivity().getIntent().getStringExtra("userId"));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is not reset here; the request uses whatever value the last successful
                // page left in presenter.page.
                getMoreFollowList(getActivity().getIntent().getStringExtra("userId"));
            }
        });
    }

    //初始化Recycle控件
    private void initRecycle() {
        //布局
        manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        // The adapter is handed presenter.followList itself, so every change in this class clears
        // or adds to that same list in place and then calls a notify method to redraw it.
        adapter = new FollowListAdapter(R.layout.item_follow_user, presenter.followList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.followLayout:
                        //关注
                        followUserId(position, presenter.followList.get(position).user_id);
                        break;
                    case R.id.layout:
                        Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                        intent.putExtra("userId", presenter.followList.get(position).user_id);
                        // Opens the video screen of the tapped user, passing that user's id and
                        // isMy set to 1.
                        intent.putExtra("isMy",1);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * 获取关注用户列表数据
     */
    private void getFollowList(String userId) {
        // Sends the session token, an empty string, the followed user's id and the current page
        // counter to the presenter.
        presenter.getFollowList(getUserInfo().token,"", userId, presenter.page, new BaseObserver<ResultBean<FollowOrFansListBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowOrFansListBean> bean) {
                if (bean.isSuccessful()) {
                    // A refresh replaces both lists with the first page; load-more appends later
                    // pages to both lists.
                    presenter.followList.clear();
                    presenter.oldFollowList.clear();
                    presenter.followList.addAll(bean.content.list);
                    presenter.oldFollowList.addAll(bean.content.list);
                    // Advanced only after a successful response, so a refresh that started at page
                    // 0 leaves the counter at 1.
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // Ends the refresh animation for both a successful and an unsuccessful result;
                // onError below does the same.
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
     * 加载更多关注用户列表
     */
    private void getMoreFollowList(String userId) {
        presenter.getFollowList(getUserInfo().token,"", userId, presenter.page, new BaseObserver<ResultBean<FollowOrFansListBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowOrFansListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page ends paging: the footer switches to its no-more-data state and
                    // the counter is not advanced.
                    if (bean.content.list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.followList.addAll(bean.content.list);
                        presenter.oldFollowList.addAll(bean.content.list);
                        adapter.notifyDataSetChanged();
                    }
                    // Also called after finishLoadMoreWithNoMoreData, so load-more is ended in
                    // both branches.
                    refreshLayout.finishLoadMore();
                } else {
                    // An unsuccessful result ends load-more as failed without a toast, and the
                    // counter stays put, so the next load-more asks for the same page again.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 关注
     *
     * @param position
     */
    private void followUserId(final int position, String userId) {
        // Sends the token and the row's user id; the response gives the row's new common_follow
        // and is_follow flags.
        presenter.follow(getUserInfo().token,userId, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> bean) {
                // Null when the row is not laid out, for example after it has scrolled off screen.
                View view = manager.findViewByPosition(position);
                if (bean.isSuccessful()) {
                    // The row's model is updated too, so that a rebound view shows the same state as
                    // the one edited directly below. A row that is not laid out is redrawn from it.
                    presenter.followList.get(position).common_follow = bean.content.common_follow;
                    presenter.followList.get(position).is_follow = bean.content.is_follow;
                    if (view == null) {
                        adapter.notifyItemChanged(position);
                    } else {
                        ImageView followIv = view.findViewById(R.id.followIv);
                        TextView followTv = view.findViewById(R.id.followTv);
                        RelativeLayout rl_follow = view.findViewById(R.id.followLayout);
                        // The three states are checked in order, so mutual following wins over
                        // plain following; with both flags false the button returns to its follow
                        // state.
                        if (bean.content.common_follow) {
                            followTv.setText(getString(R.string.follow_each_other));
                            rl_follow.setBackgroundResource(R.drawable.shape_follow_each_other_btn);
                            followIv.setImageResource(R.drawable.follow_each_other);
                            followIv.setVisibility(View.VISIBLE);
                        } else if (bean.content.is_follow) {
                            followTv.setText(R.string.follow_user);
                            rl_follow.setBackgroundResource(R.drawable.shape_follow_btn);
                            followIv.setVisibility(View.GONE);
                        } else {
                            followTv.setText(getString(R.string.focus));
                            rl_follow.setBackgroundResource(R.drawable.shape_follow_btn);
                            followIv.setImageResource(R.drawable.follow_ic);
                            followIv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The event carries true when either flag is set, that is, when the user is
                    // followed after this call.
                    EventBus.getDefault().post(new FollowCountsEvent(bean.content.common_follow || bean.content.is_follow));
                    // Finds the same user in oldFollowList by user_id and copies the new flags
                    // there, so that clearing the search restores the updated state; it stops at
                    // the first match and changes nothing if none is found.
                    for (int i = 0; i < presenter.oldFollowList.size(); i++) {
                        if (presenter.followList.get(position).user_id.equals(presenter.oldFollowList.get(i).user_id)) {
                            presenter.oldFollowList.get(i).common_follow = bean.content.common_follow;
                            presenter.oldFollowList.get(i).is_follow = bean.content.is_follow;
                            break;
                        }
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 搜索框监听事件
     */
    public void editListener() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text copies oldFollowList back into followList; any other text hands the
                // full current text to presenter.edtSearch. The adapter is notified in both cases.
                if (s.length() == 0) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // search box does not shift.
                    cancelBtn.setVisibility(View.INVISIBLE);
                    presenter.followList.clear();
                    presenter.followList.addAll(presenter.oldFollowList);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                    presenter.edtSearch(searchEdt.getText().toString());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
