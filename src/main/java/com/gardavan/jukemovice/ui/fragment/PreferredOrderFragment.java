/*
 * Shows the user's preferred orders in a pull-to-refresh list that can load more pages, open an
 * order's details, payment or logistics screen, cancel one order, or switch into a delete mode for
 * removing several orders at once. The rows live in the presenter's list, which is handed to the
 * adapter; each fetch edits that list and then notifies the adapter. The presenter's page counter
 * is set to 0 before a fresh load and raised after each non-empty reply, while load-more appends
 * to the rows already shown. The reply callbacks use the adapter and views set up in initView.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PreferredOrderListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;
import com.gardavan.jukemovice.event.DeleteOrderEvent;
import com.gardavan.jukemovice.presenter.PreferredOrderPresenter;
import com.gardavan.jukemovice.ui.activity.OrderLogisticsActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.ShopPaymentActivity;
import com.gardavan.jukemovice.ui.adapter.PreferredOrderAdapter;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PreferredOrderFragment extends MvpFragment<PreferredOrderPresenter> {
    @BindView(R.id.preferredOrderRecycle)
    RecyclerView recyclePreferredOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_delete_layout)
    LinearLayout llDeleteLayout;
    @BindView(R.id.tv_select_all)
    TextView tvSeleteAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    /**
     * Built in initView from the presenter's list, so it is null until then; setChangeDeleteState
     * and onClick check for that.
     */
    private PreferredOrderAdapter adapter;
    /**
     * When true, a tap on a row's child view only redraws that row instead of opening a screen or
     * cancelling; it is set through setChangeDeleteState.
     */
    private boolean isShowDelete = false;

    @Override
    public PreferredOrderPresenter initPresenter() {
        return new PreferredOrderPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_preferred_order;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        getPreferredOrderList();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh sets paging back to 0 before reloading, and the reload replaces
                // rows rather than appending them.
                presenter.page = 0;
                getPreferredOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more leaves the page counter as it is and appends whatever the reply holds.
                getMorePreferredOrderList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclePreferredOrder.setLayoutManager(linearLayoutManager);
        // The presenter's list is handed to the adapter, and later fetches change that list and
        // then call notify on the adapter.
        adapter = new PreferredOrderAdapter(R.layout.item_preferred_order, presenter.preferredOrderList);
        recyclePreferredOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode, every child tap redraws the tapped row with the payload true and
                // does nothing else.
                if(isShowDelete){
                    adapter.notifyItemChanged(position,true);
                }else {
                    switch (view.getId()){
                        // Both the row body and its goods list open the details screen, with the
                        // order id under the key mall_order_id.
                        case R.id.layout:
                        case R.id.rv_order_goods:
                            Intent intent = new Intent(getActivity(), PreferredOrderDetailsActivity.class);
                            intent.putExtra("mall_order_id", presenter.preferredOrderList.get(position).id);
                            startActivity(intent);
                            break;
                        case R.id.cancelOrderBtn:
                            cancelOrder(position);
                            break;
                        case R.id.payOrderBtn:
                            Intent payIntent = new Intent(getActivity(), ShopPaymentActivity.class);
                            payIntent.putExtra("orderId",presenter.preferredOrderList.get(position).id);
                            startActivity(payIntent);
                            // The host activity is finished after the payment screen starts, so
                            // leaving the payment screen does not come back to this list.
                            getActivity().finish();
                            break;
                        case R.id.btn_check_logistics:
                            // Logistics uses the same mall_order_id key as the details screen, and
                            // ids not listed in this switch do nothing.
                            Intent orderIntent = new Intent(getActivity(),OrderLogisticsActivity.class);
                            orderIntent.putExtra("mall_order_id",presenter.preferredOrderList.get(position).id);
                            startActivity(orderIntent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads the first page, both at start and after refresh or delete. Rows are replaced with the
     * reply's orders. A null or empty list clears the old rows and shows the
     * empty view. The page advances once per non-empty reply.
     */
    final void getPreferredOrderList() {
        // A failed reply toasts the server message and keeps the current rows; every branch,
        // including onError, stops the refresh spinner.
        presenter.getPreferredOrderList(getUserInfo().token, new BaseObserver<ResultBean<PreferredOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<PreferredOrderListBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    if(resultBean.content.preferredOrderList != null && resultBean.content.preferredOrderList.size()>0){
                        presenter.preferredOrderList.clear();
                        presenter.preferredOrderList.addAll(resultBean.content.preferredOrderList);
                        presenter.page++;
                        adapter.notifyDataSetChanged();
                        notDataLayout.setVisibility(View.GONE);
                    }else {
                        presenter.preferredOrderList.clear();
                        adapter.notifyDataSetChanged();
                        notDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), resultBean.message);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                // A network error shows the generic error text and leaves the rows and the page
                // counter untouched.
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getMorePreferredOrderList() {
        presenter.getPreferredOrderList(getUserInfo().token, new BaseObserver<ResultBean<PreferredOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<PreferredOrderListBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    // A null or empty reply marks the footer as having no more data and leaves
                    // page unchanged, so the counter only advances for pages that held orders.
                    if (resultBean.content.preferredOrderList == null || resultBean.content.preferredOrderList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();// 完全加载完毕 并且 Footer 消失
                    } else {
                        presenter.page++;
                        presenter.preferredOrderList.addAll(resultBean.content.preferredOrderList);
                        adapter.notifyDataSetChanged();
                    }
                    // Called after either branch, so the load-more state is closed whether or not
                    // rows were added.
                    refreshLayout.finishLoadMore();
                } else {
                    // A failed reply, like onError, ends the load with success false and keeps
                    // both rows and page as they were.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Cancels one order and shows the loading overlay until the reply arrives. position is the
     * index at tap time, and the reply writes to that order wherever it now sits, if still listed.
     */
    private void cancelOrder(int position) {
        // The overlay is shown before the request and hidden in both the success and error
        // callbacks.
        loadingLayout.setVisibility(View.VISIBLE);
        // The order object is kept rather than the index because a refresh or load-more during the
        // request can shift positions; indexOf finds it again by equals.
        final PreferredOrderInfo order = presenter.preferredOrderList.get(position);
        presenter.cancelOrder(getUserInfo().token, presenter.preferredOrderList.get(position).id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> resultBean) {
                // Both the call and is_ok must be true; a successful call with is_ok false goes to
                // the else branch and toasts the message.
                if (resultBean.isSuccessful() && resultBean.content.is_ok) {
                    int index = presenter.preferredOrderList.indexOf(order);
                    if (index >= 0) {
                        // The status is set locally to 0 with the cancelled label instead of
                        // reloading, and only that one row is redrawn.
                        presenter.preferredOrderList.get(index).order_status = 0;
                        presenter.preferredOrderList.get(index).order_status_text = getString(R.string.order_status_cancel);
                        adapter.notifyItemChanged(index);
                    }
                    ToastUtil.showShortToast(getActivity(), getString(R.string.cancel_order_success));
                } else {
                    ToastUtil.showShortToast(getActivity(), resultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.cancel_order_error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The flag is stored first so item taps follow it at once; the null checks let this run before
     * the views are bound or the adapter is built, in which case only the flag is kept.
     */
    public void setChangeDeleteState(boolean showDelete){
        isShowDelete = showDelete;
        if(llDeleteLayout != null){
            if(showDelete){
                llDeleteLayout.setVisibility(View.VISIBLE);
            }else {
                llDeleteLayout.setVisibility(View.GONE);
            }
        }
        if(adapter!=null){
            adapter.setShowDelete(showDelete);
        }
    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_select_all:
                if(adapter!=null){
                    // Select-all is passed to the adapter with true, and nothing here clears it.
                    adapter.setSelectAll(true);
                }
                break;
            case R.id.tv_delete:
                if(adapter!=null){
                    // The list to delete is read from the adapter here, before the dialog opens,
                    // and that same reference is what confirm sends.
                    ArrayList orderList = adapter.getOrderList();
                    Log.d("idList",orderList.toString());
                    ConfirmOrderDialog dialog = new ConfirmOrderDialog(getContext());
                    dialog.show();
                    dialog.orderTv.setText("是否删除优选订单");
                    dialog.setOnDialogClickListener(v -> {
                        switch (v.getId()){
                            // Cancel only closes the dialog; no request is made.
                            case R.id.cancelBtn:
                                dialog.dismiss();
                                break;
                            case R.id.confirmBtn:
                                // On success the fragment leaves delete mode, sets paging back to
                                // 0, reloads the first page, posts DeleteOrderEvent(true) to other
                                // subscribers, and then closes the dialog; on failure or error the
                                // dialog stays open and a toast is shown.
                                presenter.deleteOrders(orderList, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                                    @Override
                                    public void onSuccess(ResultBean<IsOkBean> resultBean) {
                                        if(resultBean.isSuccessful()){
                                            setChangeDeleteState(false);
                                            presenter.page = 0;
                                            getPreferredOrderList();
                                            EventBus.getDefault().post(new DeleteOrderEvent(true));
                                            dialog.dismiss();
                                        } else {
                                            ToastUtil.showShortToast(getActivity(), resultBean.message);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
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
                }
                break;
            default:
                break;
        }
    }
}
