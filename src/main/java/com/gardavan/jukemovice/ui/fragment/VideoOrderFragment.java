/*
 * Shows the video orders for the user whose token getUserInfo supplies, as a paged list with
 * pull-to-refresh and load-more, and lets the user pick orders and delete them. The page counter
 * and the order list live on the presenter. A refresh resets the counter, fetches page 0 and
 * replaces the list, while each load-more asks for the current page and appends to it.
 * setChangeDeleteState switches between delete mode, where row taps go to the adapter, and normal
 * mode, where a tap opens order details. A confirmed deletion reloads the first page and posts a
 * DeleteOrderEvent.
 */
package com.gardavan.jukemovice.ui.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderListBean;
import com.gardavan.jukemovice.entity.vo.VideoOrderListVo;
import com.gardavan.jukemovice.event.DeleteOrderEvent;
import com.gardavan.jukemovice.presenter.VideoOrderPresenter;
import com.gardavan.jukemovice.ui.activity.VideoOrderDetailsActivity;
import com.gardavan.jukemovice.ui.adapter.VideoOrderAdapter;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class VideoOrderFragment extends MvpFragment<VideoOrderPresenter> {
    @BindView(R.id.videoOrderRecycle)
    RecyclerView recycleVideoOrder;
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
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    /**
     * Created in initRecycle and null before that, which is why setChangeDeleteState and onClick
     * check it.
     */
    private VideoOrderAdapter adapter;
    /**
     * Delete-mode flag read by the item click listener; in this class only setChangeDeleteState
     * changes it.
     */
    private boolean isShowDelete = false;

    @Override
    public int getLayout() {
        return R.layout.fragment_video_order;
    }

    @Override
    public VideoOrderPresenter initPresenter() {
        return new VideoOrderPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    /**
     * autoRefresh runs the refresh listener registered in initRefreshLayout, so the first page
     * loads through the same path as a manual pull-down.
     */
    @Override
    public void initData() {
        //加载数据
        refreshLayout.autoRefresh();
    }


    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the counter matters because a successful first-page load increments
                // it: after a refresh the counter becomes 1, so the next load-more asks for page 1
                // instead of repeating page 0.
                presenter.page = 0;
                getVideoOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreVideoOrderList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleVideoOrder.setLayoutManager(layoutManager);
        // The adapter is built over the presenter's videoInfoList, the same list the loaders clear
        // and fill before calling notifyDataSetChanged.
        adapter = new VideoOrderAdapter(R.layout.item_video_order, presenter.videoInfoList);
        recycleVideoOrder.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode a tap only refreshes that row with payload true and never opens
                // the details screen.
                if (isShowDelete) {
                    adapter.notifyItemChanged(position, true);
                } else {
                    switch (view.getId()) {
                        case R.id.layout:
                            Intent intent = new Intent(getActivity(), VideoOrderDetailsActivity.class);
                            // Passes the tapped order's id under the key order_id; the position
                            // indexes presenter.videoInfoList, the list the adapter shows.
                            intent.putExtra("order_id", presenter.videoInfoList.get(position).id);
                            startActivity(intent);
                            break;

                    }
                }

            }
        });

    }



    /**
     * 初始化影音订单列表 (第一页）
     */
    final void getVideoOrderList() {
        VideoOrderListVo vo = new VideoOrderListVo();
        vo.token = getUserInfo().token;
        // Always requests page 0, whatever presenter.page holds.
        vo.page = 0;
        presenter.getVideoOrderList(vo, new BaseObserver<ResultBean<VideoOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoOrderListBean> videoOrderListBeanResultBean) {
                if (videoOrderListBeanResultBean.isSuccessful()) {
                    // A non-empty page replaces the whole list and moves the counter on. An empty
                    // or null list clears the rows and shows the no-data layout, leaving the
                    // counter at its reset value of 0.
                    if (videoOrderListBeanResultBean.content.orderList != null && videoOrderListBeanResultBean.content.orderList.size() > 0) {
                        presenter.videoInfoList.clear();
                        presenter.videoInfoList.addAll(videoOrderListBeanResultBean.content.orderList);
                        presenter.page++;
                        adapter.notifyDataSetChanged();
                        notDataLayout.setVisibility(View.GONE);
                    } else {
                        presenter.videoInfoList.clear();
                        adapter.notifyDataSetChanged();
                        notDataLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 接口接值失败
                    ToastUtil.showShortToast(getActivity(), videoOrderListBeanResultBean.message);
                }
                // Ends the refresh animation after both success and a server-reported failure; on
                // failure the old rows stay as they were.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                // 数据接口 请求 失败
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 加载更多影音订单列表
     */
    private void getMoreVideoOrderList() {
        VideoOrderListVo vo = new VideoOrderListVo();
        vo.token = getUserInfo().token;
        // Asks for whatever page the counter holds, for example 1 after the first page loaded. The
        // counter only advances when rows come back, so an empty or failed load leaves it
        // unchanged and a retry requests the same page.
        vo.page = presenter.page;
        presenter.getVideoOrderList(vo, new BaseObserver<ResultBean<VideoOrderListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoOrderListBean> videoOrderListBeanResultBean) {

                if (videoOrderListBeanResultBean.isSuccessful()) {
                    // A null or empty list means there are no more orders, so the footer switches
                    // to its no-more-data state.
                    if (videoOrderListBeanResultBean.content.orderList == null || videoOrderListBeanResultBean.content.orderList.size() == 0) {
                        //没有更多
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.videoInfoList.addAll(videoOrderListBeanResultBean.content.orderList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // finishLoadMore(false) ends this load-more as failed without touching the
                    // list or the counter.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                // 数据接口 请求 失败
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The flag is stored even when the views or the adapter do not exist yet; the null checks
     * cover calls made before binding or before initRecycle runs.
     */
    public void setChangeDeleteState(boolean isDelete) {
        isShowDelete = isDelete;
        if (llDeleteLayout != null) {
            if (isDelete) {
                llDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                llDeleteLayout.setVisibility(View.GONE);
            }

        }
        if (adapter != null) {
            adapter.setShowDelete(isDelete);
        }

    }


    @OnClick({R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                if (adapter != null) {
                    // Passes true on every tap, so repeated taps keep all rows selected.
                    adapter.setSelectAll(true);
                }
                break;
            case R.id.tv_delete:
                if (adapter != null) {
                    // Captures the selected ids at tap time; this list, not any later selection,
                    // is what the confirm button deletes.
                    final ArrayList<String> orderList = adapter.getOrderList();
                    Log.d("idList", orderList.toString());

                    final ConfirmOrderDialog dialog = new ConfirmOrderDialog(getContext());
                    dialog.show();
                    dialog.orderTv.setText("是否删除影音订单");
                    dialog.setOnDialogClickListener(v -> {
                        switch (v.getId()) {
                            case R.id.cancelBtn:
                                dialog.dismiss();

                                break;
                            case R.id.confirmBtn:
                                // Uses the same token source as the list requests.
                                presenter.deleteOrders(orderList, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                                    @Override
                                    public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                                        // Only a successful response leaves delete mode, reloads
                                        // from page 0, notifies other subscribers with
                                        // DeleteOrderEvent(true) and closes the dialog; any other
                                        // outcome leaves the dialog open and the list unchanged.
                                        if (isOkBeanResultBean.isSuccessful()) {
                                            setChangeDeleteState(false);
                                            presenter.page = 0;
                                            getVideoOrderList();
                                            EventBus.getDefault().post(new DeleteOrderEvent(true));
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });

                                break;

                        }
                    });

                }
                break;
        }
    }
}
