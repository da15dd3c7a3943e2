/*
 * Shows a three-column grid of videos, fetched once through UserLikeVideoListPresenter when the
 * fragment's data is initialised. initView copies the "user_id" extra from the hosting activity's
 * intent into the presenter, then builds the grid and its adapter over presenter.videoList, with
 * an inflated empty-state view. The request passes the logged-in user's token. A successful reply
 * replaces the list contents wholesale and notifies the adapter, while a failure or an error only
 * shows a toast.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserLikeVideoListBean;
import com.gardavan.jukemovice.presenter.UserLikeVideoListPresenter;
import com.gardavan.jukemovice.ui.adapter.MyVideoListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

public class UserLikeVideoListFragment extends MvpFragment<UserLikeVideoListPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;

    private MyVideoListAdapter adapter;

    @Override
    public UserLikeVideoListPresenter initPresenter() {
        return new UserLikeVideoListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_video_list;
    }

    @Override
    public void initView() {
        // This reads from the activity's intent, not the fragment's arguments; getStringExtra
        // gives null when the extra is absent.
        presenter.userId = getActivity().getIntent().getStringExtra("user_id");
        initRecycle();
    }

    @Override
    public void initData() {
        getUserLikeVideoList();
    }

    private void initRecycle() {
        // Vertical scrolling is turned off in the layout manager itself, so the RecyclerView does
        // not scroll its own rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle.setLayoutManager(layoutManager);
        adapter = new MyVideoListAdapter(R.layout.item_user_video, presenter.videoList);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout, null, false);
        // The adapter shows this view while the video list is empty, including before the first
        // reply arrives.
        adapter.setEmptyView(view);
        adapter.bindToRecyclerView(recycle);
    }

    private void getUserLikeVideoList() {
        presenter.getUserLikeVideoList(getUserInfo().token, new BaseObserver<ResultBean<UserLikeVideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<UserLikeVideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // Clearing before addAll makes each successful reply replace the list rather
                    // than extend it; on failure the old rows stay.
                    presenter.videoList.clear();
                    presenter.videoList.addAll(bean.content.videoList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
