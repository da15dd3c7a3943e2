/*
 * Shows the goods and shipment tracking for one mall order. initView gives two RecyclerViews
 * adapters built from the presenter's goodList and logisticsBeanList. initData then requests
 * logistics with the user's token and the "mall_order_id" intent extra, and its callback uses
 * those adapters. The callback appends the response into the same two lists and notifies both
 * adapters. The empty-state layout is shown on an unsuccessful result, on an error, or when the
 * response has no goods.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.LogisticsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.OrderLogisticsPresenter;
import com.gardavan.jukemovice.ui.adapter.OrderLogisticsAdapter;
import com.gardavan.jukemovice.ui.adapter.PreferredOrderGoodAdapter;

public class OrderLogisticsActivity extends MvpActivity<OrderLogisticsPresenter> {
    /**
     * Used as the status-bar placeholder view passed to ImmersionBar in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_logisitics)
    RecyclerView rvLogistics;
    /**
     * Empty-state layout: hidden when goods arrive, and shown in every failure or no-goods path.
     */
    @BindView(R.id.notDataLayout)
    ConstraintLayout notdataLayout;

    PreferredOrderGoodAdapter goodsListAdapter;
    OrderLogisticsAdapter logisticsAdapter;

    @Override
    public OrderLogisticsPresenter initPresenter() {
        return new OrderLogisticsPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_logistics;
    }

    @Override
    public void initStatusBar() {
        // 沉浸式状态栏设置
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        // Receives presenter.goodList, the list that initData's callback later appends to before
        // it calls notifyDataSetChanged.
        goodsListAdapter = new PreferredOrderGoodAdapter(presenter.goodList);
        rvGoods.setAdapter(goodsListAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        logisticsAdapter = new OrderLogisticsAdapter(presenter.logisticsBeanList);
        rvLogistics.setAdapter(logisticsAdapter);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // request without a check.
        String orderId = getIntent().getStringExtra("mall_order_id");
        presenter.getLogistics(getUserInfo().token, orderId, new BaseObserver<ResultBean<LogisticsBean>>() {
            @Override
            public void onSuccess(ResultBean<LogisticsBean> bean) {
                if (bean.isSuccessful()) {
                    // A null or empty goods list is treated the same as a failed request. Tracking
                    // data is read only when there is at least one good.
                    if (bean.content.goods!= null && bean.content.goods.size()>0) {
                        notdataLayout.setVisibility(View.GONE);
                        // addAll appends and does not clear, so the lists hold only this response
                        // as long as they start empty.
                        presenter.goodList.addAll(bean.content.goods);
                        // Only the first shipment's tracking entries are shown. With zero
                        // shipments, the goods still appear and the tracking list stays empty.
                        if (bean.content.logistics.size()>0){
                            presenter.logisticsBeanList.addAll(bean.content.logistics.get(0).logistics);
                        }
                        goodsListAdapter.notifyDataSetChanged();
                        logisticsAdapter.notifyDataSetChanged();
                    } else {
                        notdataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    notdataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Shows the empty state and a short toast with the error message text.
                notdataLayout.setVisibility(View.VISIBLE);
                Toast.makeText(OrderLogisticsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Bound to the back view and simply closes this screen.
     */
    @OnClick(R.id.back)
    public void onClick(View view){
        finish();
    }
}
