/*
 * Shows the user's system messages in a pull-to-refresh list and opens a detail screen when one is
 * tapped. initView installs the refresh listener and the adapter, and initData starts a refresh.
 * That refresh fetches the list through the presenter using the user's token.
 * presenter.systemNewsList is the shared state: the adapter is built over it, a successful fetch
 * refills it in place, and item clicks read from it by position. Server code 50003 sends the user
 * to the login screen and closes the host activity.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.gardavan.jukemovice.presenter.SystemNewsPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.NewsDetailsActivity;
import com.gardavan.jukemovice.ui.adapter.SystemNewsAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 *  系统消息页面
 */
public class SystemNewsFragment extends MvpFragment<SystemNewsPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.recycleSystemNews)
    RecyclerView recycleSystemNews;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * Built in initRecycle over presenter.systemNewsList and notified after each successful fetch.
     */
    private SystemNewsAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_system_news;
    }

    @Override
    public SystemNewsPresenter initPresenter() {
        return new SystemNewsPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh animates the header and fires the OnRefreshListener installed in
        // initRefreshLayout; that listener, not this call, performs the fetch.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSystemNewsList();
            }
        });
    }

    /**
     * 初始化recycle
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleSystemNews.setLayoutManager(layoutManager);
        // The success path refills presenter.systemNewsList in place and only calls
        // notifyDataSetChanged, so the list passed here is the one the rows are expected to show.
        adapter = new SystemNewsAdapter(R.layout.item_system_news, presenter.systemNewsList);
        recycleSystemNews.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                // position indexes presenter.systemNewsList, the same list handed to the adapter,
                // so the extras describe the tapped row.
                intent.putExtra("news_id",presenter.systemNewsList.get(position).id);
                intent.putExtra("news_title",presenter.systemNewsList.get(position).title);
                intent.putExtra("news_date",presenter.systemNewsList.get(position).created_time);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 获取系统消息列表
     */
    private void getSystemNewsList() {
        // The request carries the token from getUserInfo(); each callback below ends the refresh
        // itself, since onFinish does nothing.
        presenter.getSystemNewsList(getUserInfo().token, new BaseObserver<ResultBean<SystemNewsBean>>() {
            @Override
            public void onSuccess(ResultBean<SystemNewsBean> bean) {
                if (bean.isSuccessful()) {
                    // A null list leaves the previous items and the empty-state view unchanged,
                    // though the refresh is still finished below.
                    if (bean.content.systemNewsList != null) {
                        // Clearing and refilling the existing list, rather than assigning a new
                        // one, keeps the adapter and the click handler reading the same object.
                        presenter.systemNewsList.clear();
                        presenter.systemNewsList.addAll(bean.content.systemNewsList);
                        adapter.notifyDataSetChanged();
                        // For example, a response with zero messages leaves the list empty, so
                        // noDataLayout becomes visible over the empty RecyclerView.
                        if (presenter.systemNewsList.size() == 0) {
                            //用户没有系统消息
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }
                }else if (bean.code == 50003) {
                    // The server's message is shown first, then the login screen starts and the
                    // host activity finishes, so back does not return to this page.
                    ToastUtil.showShortToast(getActivity(),bean.message);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showShortToast(getActivity(),bean.message);
                } 
                // Runs after every onSuccess branch, so the spinner stops for success, the 50003
                // case and other failure codes alike.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String e) {
                // On a transport error the spinner also stops, and a generic error string is shown
                // because there is no server message.
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(getActivity(),getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
