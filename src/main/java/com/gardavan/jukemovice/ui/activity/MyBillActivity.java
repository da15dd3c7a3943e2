/*
 * Shows the user's bills in a pull-to-refresh list with paging and a select-and-delete mode.
 * initRefreshLayout installs the refresh and load-more listeners, and initRecycle builds the
 * adapter over presenter.billInfoList. initData then starts a refresh, so the first page goes
 * through the same listener as a pull-down. getBillList and getMoreBillList share presenter.page
 * and presenter.billInfoList, and they notify the adapter after every change. The manage button
 * toggles isShowDelete and passes it to setChangeDeleteState. Delete asks for confirmation, sends
 * the adapter's selected ids to the presenter, and on success leaves delete mode and reloads from
 * page 0.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.MyBillListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.MyBillPresenter;
import com.gardavan.jukemovice.ui.adapter.BillListAdapter;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 我的账单
 *
 */
public class MyBillActivity extends MvpActivity<MyBillPresenter>{
    /**
     * Placeholder view that initStatusBar hands to ImmersionBar so it can size the status bar
     * area.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycleBill)
    RecyclerView recycleBill;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.ll_delete_layout)
    LinearLayout llDeleteLayout;
    @BindView(R.id.tv_select_all)
    TextView tvSeleteAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_manager)
    TextView tvManager;


    /**
     * Set in initRecycle and null before that, which is why the click branches check it before
     * use.
     */
    private BillListAdapter adapter;

    /**
     * True while delete mode is on. The manage button flips it, and a successful delete sets it
     * back to false.
     */
    private boolean isShowDelete = false;

    @Override
    public MyBillPresenter initPresenter() {
        return new MyBillPresenter();
    }
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the listener set in initRefreshLayout, so this relies on initView
        // having run first.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back, R.id.tv_manager, R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_manager:
                // The label shows what the next tap does: "取消" while delete mode is on, "管理" once
                // it is off again.
                isShowDelete = !isShowDelete;
                if(isShowDelete){
                    tvManager.setText("取消");
                }else {
                    tvManager.setText("管理");
                }
                setChangeDeleteState(isShowDelete);
                break;
            case R.id.tv_select_all:
                if (adapter != null) {
                    // This only ever selects every item; no branch here clears the selection.
                    adapter.setSelectAll(true);
                }
                break;
            case R.id.tv_delete:
                if (adapter == null) return;
                // The selected ids are read before the dialog opens, so the request carries the
                // selection as it was when delete was tapped.
                ArrayList idList =adapter.getOrderList();
                Log.d("idList",idList.toString());
                ConfirmOrderDialog dialog = new ConfirmOrderDialog(this);
                dialog.show();
                dialog.orderTv.setText("是否删除账单");
                dialog.setOnDialogClickListener(v -> {
                    switch (v.getId()){
                        case R.id.cancelBtn:    //取消
                            dialog.dismiss();
                            break;
                        case R.id.confirmBtn:   //确定
                            // The request is sent only from the confirm button; cancel just closes
                            // the dialog.
                            presenter.deleteOrders(idList, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                                @Override
                                public void onSuccess(ResultBean<IsOkBean> result) {
                                    // Both the response status and content.is_ok must be true.
                                    // Otherwise an error toast is shown and the dialog stays open.
                                    if(result.isSuccessful()&&result.content.is_ok){
                                        isShowDelete = false;
                                        tvManager.setText("管理");
                                        setChangeDeleteState(false);
                                        // Resetting the page to 0 makes getBillList replace the
                                        // list with the first page instead of appending to it.
                                        presenter.page = 0;
                                        getBillList();
                                        dialog.dismiss();
                                    }else {
                                        ToastUtil.showShortToast(MyBillActivity.this,getString(R.string.error));
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtil.showShortToast(MyBillActivity.this,getString(R.string.error));
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                });
                break;
        }
    }
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        // Every pull-down restarts at page 0, so the list is rebuilt rather than extended.
        refreshLayout.setOnRefreshListener(layout -> {
            presenter.page = 0;
            getBillList();
        });

        // Load-more asks for the current presenter.page, which the last successful load has
        // already moved on to the next unloaded page.
        refreshLayout.setOnLoadMoreListener(layout -> getMoreBillList());
    }

    private void initRecycle(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleBill.setLayoutManager(manager);
        // The adapter is given presenter.billInfoList, the same list both loaders clear and fill
        // before calling notifyDataSetChanged.
        adapter = new BillListAdapter(R.layout.item_my_bill,presenter.billInfoList);
        recycleBill.setAdapter(adapter);
    }
    final void getBillList(){
        // Loads presenter.page and replaces the shown list with it, then advances the page. For
        // example, page 0 with 10 items shows those 10 and sets page to 1, so the next load-more
        // requests page 1. A null or empty result clears the shown list and shows noDataLayout; the
        // page does not move.
        presenter.getBillList(getUserInfo().token, presenter.page, new BaseObserver<ResultBean<MyBillListBean>>() {
            @Override
            public void onSuccess(ResultBean<MyBillListBean> result) {
                if(result.isSuccessful()){
                    if(result.content.billList==null||result.content.billList.size()<=0){
                        presenter.billInfoList.clear();
                        adapter.notifyDataSetChanged();
                        noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    noDataLayout.setVisibility(View.GONE);
                    presenter.billInfoList.clear();
                    presenter.billInfoList.addAll(result.content.billList);
                    presenter.page++;
                    adapter.notifyDataSetChanged();
                }else if(result.code==50003){
                    ToastUtil.showShortToast(MyBillActivity.this,result.message);
                    Intent intent = new Intent(MyBillActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtil.showShortToast(MyBillActivity.this,result.message);
                    presenter.billInfoList.clear();
                    adapter.notifyDataSetChanged();
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(String msg) {
                // On error the refresh spinner is stopped here and the current list is kept as it
                // is.
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(MyBillActivity.this,getString(R.string.error));
            }
            @Override
            public void onFinish() {
                // The success branches do not stop the refresh spinner themselves; it is stopped
                // here.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Appends the next page without clearing the list or touching noDataLayout. For example, with
     * page 2 and 10 items returned, the items are appended and page becomes 3. With 0 items, the
     * footer shows no more data and page stays at 2.
     */
    private void getMoreBillList(){
        presenter.getBillList(getUserInfo().token, presenter.page, new BaseObserver<ResultBean<MyBillListBean>>() {
            @Override
            public void onSuccess(ResultBean<MyBillListBean> result) {
                // A failed status or a null billList ends load-more as failed, and the page does
                // not advance.
                if(result.isSuccessful()&&result.content.billList!=null){
                    if(result.content.billList.size()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        presenter.page++;
                        presenter.billInfoList.addAll(result.content.billList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMore(false);
                }
            }
            @Override
            public void onError(String msg) {
                refreshLayout.finishLoadMore(false);
            }
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 进入删除状态
     * @param isChange status
     */
    public void setChangeDeleteState(boolean isChange) {
        // The bottom bar holding select-all and delete is shown only while delete mode is on.
        if (isChange)
            llDeleteLayout.setVisibility(View.VISIBLE);
        else
            llDeleteLayout.setVisibility(View.GONE);
        // The adapter receives the same flag, so the items show their selection controls only in
        // delete mode.
        if (adapter != null)
            adapter.setShowDelete(isChange);

    }
    @Override
    public int getLayout() {
        return R.layout.activity_my_bill;
    }
}
