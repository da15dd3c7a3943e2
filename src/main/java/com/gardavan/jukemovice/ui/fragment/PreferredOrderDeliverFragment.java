/*
 * Shows a paged list of mall orders filtered by a confirmation flag, and lets the user open an
 * order's details or logistics or confirm its receipt. The flag goes from the constructor into the
 * fragment arguments, and initView reads it back before the adapter is built with it. initData
 * then fills the request object vo with the user's cinema id, token and the flag, and loads the
 * first page. The rows sit in presenter.deliverList, which the refresh, load-more and confirm
 * paths all change, and presenter.page holds the next page to request. After a receipt is
 * confirmed the list reloads from page 0 and a PreferredOrderEvent is posted on the default
 * EventBus.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.DeliverListVo;
import com.gardavan.jukemovice.event.PreferredOrderEvent;
import com.gardavan.jukemovice.presenter.PreferredOrderPresenter;
import com.gardavan.jukemovice.ui.activity.OrderLogisticsActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderDetailsActivity;
import com.gardavan.jukemovice.ui.adapter.PreferredOrderDeliveryAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class PreferredOrderDeliverFragment extends MvpFragment<PreferredOrderPresenter> {

    @BindView(R.id.preferredOrderRecycle)
    RecyclerView recyclePreferredOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.ll_delete_layout)
    LinearLayout llDeleteLayout;
    @BindView(R.id.tv_select_all)
    TextView tvSeleteAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    private boolean isShowDelete = false;
    private PreferredOrderDeliveryAdapter adapter;
    /**
     * One request object serves every list query: cinema_id, token and is_confirmed are set once
     * in initData, and page is overwritten before each call.
     */
    private DeliverListVo vo = new DeliverListVo();
    /**
     * Filter value read from the arguments in initView; it is sent in each list request and also
     * given to the adapter.
     */
    private int is_confirmed;

    /**
     * For the system to recreate the fragment; is_confirmed comes back from the arguments.
     */
    public PreferredOrderDeliverFragment() {
    }

    /**
     * The value is kept in the arguments Bundle rather than in a field, so a fragment rebuilt
     * through the no-argument constructor still gets it in initView.
     */
    public PreferredOrderDeliverFragment(int is_confirmed) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_confirmed", is_confirmed);
        setArguments(bundle);
    }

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
        // Needs arguments to be set: getArguments() returns null otherwise, and getInt gives 0
        // when the key is absent.
        is_confirmed = getArguments().getInt("is_confirmed");
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Values from getUserInfo() are copied into vo once; every later page request reuses them.
        vo.cinema_id = getUserInfo().cinema_id;
        vo.token = getUserInfo().token;
        vo.is_confirmed = is_confirmed;
        getPreferredOrderList();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The counter returns to 1 only if the reload brings rows, so a pull-down that
                // returns nothing leaves load-more starting again from page 0.
                presenter.page = 0;
                getPreferredOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page that presenter.page currently points at; a successful page
                // moves the counter on.
                getMorePreferredOrderList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclePreferredOrder.setLayoutManager(manager);
        // The adapter is built from presenter.deliverList; the loaders change that list and then
        // call notifyDataSetChanged so the rows are redrawn.
        adapter = new PreferredOrderDeliveryAdapter(is_confirmed, R.layout.item_preferred_order_delivery, presenter.deliverList);
        recyclePreferredOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks on the row layout or its goods list open the details screen, the logistics
            // button opens tracking, and the deliver button asks for confirmation first.
            switch (view.getId()) {
                case R.id.layout:
                case R.id.rv_order_goods:
                    Intent intentDetail = new Intent(getActivity(), PreferredOrderDetailsActivity.class);
                    // The id is sent as a String extra under mall_order_id, and both target
                    // screens get it in that form.
                    intentDetail.putExtra("mall_order_id", String.valueOf(presenter.deliverList.get(position).mall_order_id));
                    startActivity(intentDetail);
                    break;
                case R.id.btn_check_logistics:
                    Intent intentCheckLogistics = new Intent(getActivity(), OrderLogisticsActivity.class);
                    intentCheckLogistics.putExtra("mall_order_id", String.valueOf(presenter.deliverList.get(position).mall_order_id));
                    startActivity(intentCheckLogistics);
                    break;
                case R.id.btn_order_deliver:
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.show();
                    dialog.setRemindTv("是否确认收货？");
                    dialog.setOnDialogClickListener(v -> {
                        // Only the confirm button sends the request; any button in the dialog
                        // closes it.
                        if (v.getId() == R.id.confirmExit) {
                            orderConfirm(position);
                        }
                        dialog.dismiss();
                    });
                    break;
            }
        });
    }

    /**
     * 获取最新订单列表
     */
    public void getPreferredOrderList() {
        // The first page is always requested as page 0. presenter.page moves to the next page only
        // when rows arrive, so an empty or rejected reply leaves the list and the counter unchanged.
        vo.page = 0;
        presenter.getDeliverList(vo, new BaseObserver<ResultBean<DeliverListBean>>() {
            @Override
            public void onSuccess(ResultBean<DeliverListBean> ret) {
                if (ret.isSuccessful()) {
                    // An empty reply shows the no-data view but leaves the rows already in the
                    // list in place.
                    if (ret.content.list != null && ret.content.list.size() > 0) {
                        notDataLayout.setVisibility(View.GONE);
                        presenter.deliverList.clear();
                        presenter.deliverList.addAll(ret.content.list);
                        // Page 0 has now been loaded, so the next load-more asks for page 1.
                        presenter.page = 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        notDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), ret.message);
                    notDataLayout.setVisibility(View.VISIBLE);
                }
                // The refresh spinner stops after every successful reply, whether it brought rows
                // or not.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                // The message passed to onError is not shown; the user sees the generic error
                // string.
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取更多历史订单列表
     */
    private void getMorePreferredOrderList() {
        // Example: after the first load presenter.page is 1, so this request asks for page 1, and
        // a non-empty reply raises the counter to 2.
        vo.page = presenter.page;
        presenter.getDeliverList(vo, new BaseObserver<ResultBean<DeliverListBean>>() {
            @Override
            public void onSuccess(ResultBean<DeliverListBean> ret) {
                if (ret.isSuccessful()) {
                    // An empty page tells the refresh layout that there is no more data to load.
                    if (ret.content.list == null || ret.content.list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // The counter moves on only when rows arrive, so a failed or empty request
                        // asks for the same page again next time.
                        presenter.page++;
                        presenter.deliverList.addAll(ret.content.list);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Passing false marks the load-more as failed.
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
     * 确认收货
     */
    public void orderConfirm(int position) {
        // The loading overlay covers the list until a reply or an error arrives, and every branch
        // below hides it again.
        loadingLayout.setVisibility(View.VISIBLE);
        // Confirmation sends the row's id field, not the mall_order_id used for the details and
        // logistics screens.
        presenter.orderConfirm(String.valueOf(presenter.deliverList.get(position).id), getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> ret) {
                // Both a successful result and content.is_ok are needed; otherwise the server
                // message is shown after the failure text.
                if (ret.isSuccessful() && ret.content.is_ok) {
                    ToastUtil.showShortToast(getContext(), "确认收货成功");
                    loadingLayout.setVisibility(View.GONE);
                    // Reloads from page 0 so the list reflects the confirmed order, then posts the
                    // event for other subscribers.
                    getPreferredOrderList();
                    EventBus.getDefault().post(new PreferredOrderEvent());
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    ToastUtil.showShortToast(getContext(), "确认收货失败\n" + ret.message);
                }
            }

            @Override
            public void onError(String msg) {
                // Network or parse errors show a failure text without the server message.
                ToastUtil.showShortToast(getContext(), "确认收货失败");
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
