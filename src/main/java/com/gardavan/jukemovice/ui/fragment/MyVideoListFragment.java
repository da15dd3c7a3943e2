/*
 * Shows one user's videos in a three-column grid. It loads the first page itself and offers a
 * load-more method that the caller drives with its own SmartRefreshLayout. The presenter holds the
 * user id read from the host activity's intent, the page counter and the video list the adapter
 * shows. Each fetched video gets the name and avatar from the fragment arguments before it is
 * added. The delete icon is turned on when the listed user is the signed-in user. A
 * DeleteVideoEvent removes the item at its position, with registration in initView and
 * unregistration in onDestroy.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserVideoListBean;
import com.gardavan.jukemovice.event.DeleteVideoEvent;
import com.gardavan.jukemovice.presenter.UserVideoListPresenter;
import com.gardavan.jukemovice.ui.activity.MyVideoListActivity;
import com.gardavan.jukemovice.ui.adapter.MyVideoListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoListFragment extends MvpFragment<UserVideoListPresenter> {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    private MyVideoListAdapter adapter;

    @Override
    public UserVideoListPresenter initPresenter() {
        return new UserVideoListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_video_list;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without it deleteVideo would never be called.
        EventBus.getDefault().register(this);
        // Must be set before any load, since both load callbacks compare it with the signed-in
        // user's id.
        presenter.userId = getActivity().getIntent().getStringExtra("userId");
        initRecycle();
    }

    @Override
    public void initData() {
        getUserVideoList();
    }

    private void initRecycle() {
        // The grid reports it cannot scroll vertically, so it does not scroll on its own.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle.setLayoutManager(manager);
        adapter = new MyVideoListAdapter(R.layout.item_user_video, presenter.videoList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.videoIv:
                        Intent intent = new Intent(getActivity(), MyVideoListActivity.class);
                        Gson gson = new Gson();
                        // The whole loaded list is serialized to JSON and passed with the tapped
                        // position, so the opened screen gets every loaded video, not just the
                        // tapped one.
                        String list = gson.toJson(presenter.videoList);
                        intent.putExtra("list", list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The adapter shows this empty view while the list has no items; bindToRecyclerView
        // attaches the adapter to the grid.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout, null, false);
        adapter.setEmptyView(view);
        adapter.bindToRecyclerView(recycle);
    }

    private void getUserVideoList() {
        presenter.getUserVideoList(getUserInfo().token, new BaseObserver<ResultBean<UserVideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<UserVideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // The first load advances the page counter by one and replaces the whole list
                    // rather than appending.
                    presenter.page++;
                    presenter.videoList.clear();
                    for (int i = 0; i < bean.content.videoList.size(); i++) {
                        Bundle bundle = getArguments();
                        bean.content.videoList.get(i).nickname = bundle.getString("name");
                        bean.content.videoList.get(i).avatar = bundle.getString("avatar");
                        bean.content.videoList.get(i).is_follow = true;
                        // isDeleteIv is only ever set to true here, and only when the listed
                        // user's id equals the signed-in user's id.
                        if (presenter.userId.equals(getUserInfo().id)) {
                            bean.content.videoList.get(i).isDeleteIv = true;
                        }
                        presenter.videoList.add(bean.content.videoList.get(i));
                    }
                    adapter.notifyDataSetChanged();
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

    public void getMoreUserVideoList(SmartRefreshLayout refreshLayout) {
        presenter.getUserVideoList(getUserInfo().token, new BaseObserver<ResultBean<UserVideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<UserVideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page leaves the page counter unchanged and marks the layout as
                    // having no more data; finishLoadMore below still runs.
                    if (bean.content.videoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        for (int i = 0; i < bean.content.videoList.size(); i++) {
                            Bundle bundle = getArguments();
                            bean.content.videoList.get(i).nickname = bundle.getString("name");
                            bean.content.videoList.get(i).avatar = bundle.getString("avatar");
                            bean.content.videoList.get(i).is_follow = true;
                            if (presenter.userId.equals(getUserInfo().id)) {
                                bean.content.videoList.get(i).isDeleteIv = true;
                            }
                            presenter.videoList.add(bean.content.videoList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteVideo(DeleteVideoEvent event) {
        // event.position indexes presenter.videoList directly, so it must match the current order
        // of that list.
        presenter.videoList.remove(event.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
