/*
 * Shows the user's goods orders as a paged list with pull-to-refresh and load-more, and opens an
 * order's details on tap. The rows live in presenter.goodsOrderList, and the adapter is built over
 * that same list, so each fetch edits it in place and then calls notifyDataSetChanged. A refresh
 * resets presenter.page to 0 and replaces the rows, while load-more appends rows. A successful
 * refresh, or a load-more that returns rows, advances page by one, and both fetches send the token
 * from getUserInfo().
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
import com.gardavan.jukemovice.entity.bean.GoodsOrderListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.GoodsOrderPresenter;
import com.gardavan.jukemovice.ui.activity.GoodsOrderDetailsActivity;
import com.gardavan.jukemovice.ui.adapter.GoodsOrderAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 功能: 商品订单
 */
public class GoodsOrderFragment extends MvpFragment<GoodsOrderPresenter> {
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goodsOrderRecycle)
    RecyclerView recycleGoodsOrder;//recycle
    private GoodsOrderAdapter adapter;//adapter

    //presenter
    @Override
    public GoodsOrderPresenter initPresenter() {
        return new GoodsOrderPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Starts the refresh animation and fires the OnRefreshListener set in initRefreshLayout,
        // so the first page loads through the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter is reset before the fetch, so a successful refresh takes it from 0
                // to 1, and a following load-more that returns rows makes it 2.
                presenter.page = 0;
                getGoodsOrderList();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreGoodsOrderList();
            }
        });
    }

    /**
     * 初始化商品订单列表
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleGoodsOrder.setLayoutManager(manager);
        // The adapter is given the presenter's list itself, which is why the fetch callbacks use
        // clear and addAll rather than assigning a new list.
        adapter = new GoodsOrderAdapter(R.layout.item_goods_order, presenter.goodsOrderList);
        recycleGoodsOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id layout open details; position indexes
                // presenter.goodsOrderList, the list the adapter shows.
                switch (view.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(getActivity(), GoodsOrderDetailsActivity.class);
                        intent.putExtra("orderform_id", presenter.goodsOrderList.get(position).orderform_id);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 获取商品订单列表
     */
    private void getGoodsOrderList() {
        presenter.getGoodsOrderList(getUserInfo().token, new BaseObserver<ResultBean<GoodsOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsOrderListBean> bean) {
                if (bean.isSuccessful()) {
                    // Clearing before adding makes a refresh replace the old rows rather than
                    // append to them, so pulling down twice doesn't duplicate orders.
                    presenter.goodsOrderList.clear();
                    presenter.goodsOrderList.addAll(bean.content.goodsOrderList);
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                } else {
                    // When the server reports failure, the old rows stay, page is not advanced,
                    // and the response's message is shown.
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // This runs after both outcomes above, and onError does the same, so the refresh
                // spinner stops whatever the result.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取更多
     */
    private void getMoreGoodsOrderList() {
        presenter.getGoodsOrderList(getUserInfo().token, new BaseObserver<ResultBean<GoodsOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsOrderListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page means the end of the list: the layout is told there is no more
                    // data, no rows are added, and page stays where it is.
                    if (bean.content.goodsOrderList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.goodsOrderList.addAll(bean.content.goodsOrderList);
                        adapter.notifyDataSetChanged();
                    }

                    refreshLayout.finishLoadMore();
                } else {
                    // Marks the load as failed; unlike onError, this branch shows no toast.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_order;
    }
}
