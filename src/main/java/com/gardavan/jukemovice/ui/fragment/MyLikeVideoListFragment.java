package com.gardavan.jukemovice.ui.fragment;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserLikeVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The liked videos of UserLikeVideoListFragment in MyVideoActivity: the user comes from the
 * argument user_id, and the activity's refresh layout loads further pages.
 */
public class MyLikeVideoListFragment extends UserLikeVideoListFragment {

    @Override
    public void initView() {
        super.initView();
        presenter.userId = getArguments().getString("user_id");
    }

    /**
     * The first load asks for page 0 and leaves the page as it is, so each call asks for the next
     * page. An empty page ends load-more; a failure keeps the page for a retry.
     */
    public void getMoreUserLikeVideoList(SmartRefreshLayout refreshLayout) {
        presenter.page++;
        presenter.getUserLikeVideoList(getUserInfo().token, new BaseObserver<ResultBean<UserLikeVideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<UserLikeVideoListBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.videoList.size() == 0) {
                        presenter.page--;
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.videoList.addAll(bean.content.videoList);
                        recycle.getAdapter().notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    presenter.page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                presenter.page--;
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
