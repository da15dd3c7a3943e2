/*
 * Shows the signed-in user's film ticket orders in a paged, pull-to-refresh list and handles each
 * row's pay, details, cancel and endorse buttons. Rows live in presenter.filmTicketInfoList, which
 * the adapter reads directly, and presenter.page counts the pages loaded so far. Refresh replaces
 * the list with page 0, and load-more appends the page at presenter.page. A delete mode, switched
 * through setChangeDeleteState, shows a select-all/delete bar and stops row buttons from running
 * their actions. The fee, refund and unlock requests show loadingLayout while pending and hide it
 * on both result and error.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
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
import com.gardavan.jukemovice.entity.bean.FilmTicketListBean;
import com.gardavan.jukemovice.entity.bean.InfoBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.RefundTicketFeeBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.vo.FilmTicketOrderListVo;
import com.gardavan.jukemovice.entity.vo.UnLockVo;
import com.gardavan.jukemovice.event.DeleteOrderEvent;
import com.gardavan.jukemovice.presenter.FilmOrderPresenter;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketOrderDetailsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyBillActivity;
import com.gardavan.jukemovice.ui.activity.PayActivity;
import com.gardavan.jukemovice.ui.adapter.FilmOrderAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.ui.dialog.RefundTicketDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FilmOrderFragment extends MvpFragment<FilmOrderPresenter> {

    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    /**
     * Overlay shown during fee, refund and unlock requests; loadingTv gets a per-action text just
     * before it appears.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.loadingTv)
    TextView loadingTv;

    @BindView(R.id.filmOrderRecycle)
    RecyclerView recycleFilmOrder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    @BindView(R.id.tv_select_all)
    TextView tvSeleteAll;

    /**
     * Bar holding the select-all and delete buttons, visible only in delete mode.
     */
    @BindView(R.id.ll_delete_layout)
    LinearLayout llDeleteLayout;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Built over presenter.filmTicketInfoList itself, so every change to that list must be
     * followed by a notify call on this adapter.
     */
    private FilmOrderAdapter adapter;

    /**
     * When true, a tap on any row child only re-binds that row, and the pay, details, cancel and
     * endorse actions are skipped.
     */
    private boolean isShowDelete = false;

    @Override
    public int getLayout() {
        return R.layout.fragment_film_order;
    }


    @Override
    public FilmOrderPresenter initPresenter() {
        return new FilmOrderPresenter();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    /**
     * autoRefresh fires the OnRefreshListener registered in initRefreshLayout, so the first page
     * loads through the same path as a user pull.
     */
    @Override
    public void initData() {
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page matters because getFilmTicketOrderList increments it on a
                // non-empty result. For example, after three loaded pages page is 3; a refresh
                // sets it to 0 and a successful first page makes it 1, so the next load-more asks
                // for page 1.
                presenter.page = 0;
                getFilmTicketOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreFilmTicketOrderList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleFilmOrder.setLayoutManager(layoutManager);
        // The adapter and presenter share one list instance, which is how the load, delete and
        // unlock paths update the rows.
        adapter = new FilmOrderAdapter(R.layout.item_film_order, presenter.filmTicketInfoList);
        recycleFilmOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isShowDelete) {
                    // Passes the payload true for this row to the adapter instead of running the
                    // tapped button's action.
                    adapter.notifyItemChanged(position, true);
                } else {
                    switch (view.getId()) {
                        case R.id.payBtn:
                            Intent payIntent = new Intent(getActivity(), PayActivity.class);
                            // Every extra is read from the row at the clicked position at tap
                            // time.
                            payIntent.putExtra("cinema_id", presenter.filmTicketInfoList.get(position).cinema_id);
                            payIntent.putExtra("cinema_name", presenter.filmTicketInfoList.get(position).cinema_name);
                            payIntent.putExtra("order_id", presenter.filmTicketInfoList.get(position).orderform_id);
                            // Concatenating with "" sends expire_time as a String extra, whatever
                            // its field type.
                            payIntent.putExtra("expire_time", ""+presenter.filmTicketInfoList.get(position).expire_time);
                            payIntent.putExtra("not_unlock", false);
                            // Forwards the host activity's own isEndorse extra, defaulting to
                            // false when absent.
                            payIntent.putExtra("isEndorse", getActivity().getIntent().getBooleanExtra("isEndorse", false));
                            startActivity(payIntent);
                            break;
                        case R.id.layout:
                            Intent intent = new Intent(getActivity(), FilmTicketOrderDetailsActivity.class);
                            intent.putExtra("orderform_id", presenter.filmTicketInfoList.get(position).orderform_id);
                            startActivity(intent);
                            break;
                        case R.id.cancelOrderBtn:
                            // Cancelling first asks for confirmation; the seat is unlocked only if
                            // the user confirms.
                            showExitDialog(presenter.filmTicketInfoList.get(position).orderform_id, position);
                            break;
                        case R.id.endorseBtn:
                            getEndorseTicketFee(presenter.filmTicketInfoList.get(position).orderform_id, position);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Entering or leaving delete mode: the flag is stored even when views or the adapter do not
     * exist yet, so later row clicks still respect it.
     */
    public void setChangeDeleteState(boolean isDelete) {
        isShowDelete = isDelete;
        if(llDeleteLayout != null) {
            if (isDelete) {
                llDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                llDeleteLayout.setVisibility(View.GONE);
            }
        }
        if(adapter != null) {
            adapter.setShowDelete(isDelete);
        }
    }


    @OnClick({R.id.tv_select_all,
            R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                if(adapter != null) {
                    // Selection is kept by the adapter; the fragment only asks it to select every
                    // row.
                    adapter.setSelectAll(true);
                }
                break;
            case R.id.tv_delete:
                if(adapter != null) {
                    // The selected order ids are read when Delete is tapped, before the dialog
                    // opens, and the confirm button sends this captured list.
                    ArrayList<String> orderList = adapter.getOrderList();
                    Log.d("idList", orderList.toString());
                    final ConfirmOrderDialog dialog = new ConfirmOrderDialog(getContext());
                    dialog.show();
                    dialog.orderTv.setText("是否删除影票订单");
                    // Cancel only closes the dialog; nothing is sent.
                    dialog.setOnDialogClickListener(view1 -> {
                        switch (view1.getId()) {
                            case R.id.cancelBtn:
                                dialog.dismiss();
                                break;
                            case R.id.confirmBtn:
                                // Only a successful result leaves delete mode, reloads from page
                                // 0, posts DeleteOrderEvent(true) and dismisses the dialog. A
                                // failed result or an error shows a message and leaves the
                                // dialog open.
                                presenter.deleteOrders(orderList, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                                    @Override
                                    public void onSuccess(ResultBean<IsOkBean> result) {
                                        if (result.isSuccessful()) {
                                            // Leaving delete mode hides the bar and turns off
                                            // delete display in the adapter before the list is
                                            // reloaded.
                                            setChangeDeleteState(false);
                                            presenter.page = 0;
                                            getFilmTicketOrderList();
                                            // Tells other EventBus subscribers that orders were
                                            // deleted.
                                            EventBus.getDefault().post(new DeleteOrderEvent(true));
                                            dialog.dismiss();
                                        } else {
                                            ToastUtil.showShortToast(getActivity(), result.message);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                                    }

                                    @Override
                                    public void onFinish() {}
                                });
                                break;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Loads the first page and replaces the whole list. It always requests page 0, whatever
     * presenter.page holds, and only raises page when rows arrive, so callers reset page to 0
     * beforehand (the refresh listener and the delete success path both do).
     */
    final void getFilmTicketOrderList() {
        FilmTicketOrderListVo deliveryVo = new FilmTicketOrderListVo();
        deliveryVo.token = getUserInfo().token;
        deliveryVo.page = 0;
        presenter.getFilmTicketOrderList(deliveryVo, new BaseObserver<ResultBean<FilmTicketListBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketListBean> result) {
                if (result.isSuccessful()) {
                    // A null or empty first page clears the current rows and shows notDataLayout.
                    // page stays as it was.
                    if (result.content.filmTicketInfoList == null || result.content.filmTicketInfoList.size() <= 0) {
                        presenter.filmTicketInfoList.clear();
                        adapter.notifyDataSetChanged();
                        notDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        notDataLayout.setVisibility(View.GONE);
                        presenter.filmTicketInfoList.clear();
                        presenter.filmTicketInfoList.addAll(result.content.filmTicketInfoList);
                        // page goes from 0 to 1 here, so the next load-more continues with page 1.
                        presenter.page++;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An unsuccessful result keeps the current rows and notDataLayout as they are
                    // and only shows the server message.
                    ToastUtil.showShortToast(getActivity(), result.message);
                }
                // finishRefresh is reached for both successful and unsuccessful results, and
                // onError calls it too, so the refresh header always stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Appends the page numbered presenter.page and advances page only when that page has rows. For
     * example, with page 1 a result of 10 rows is appended and page becomes 2; an empty result
     * leaves page at 1.
     */
    private void getMoreFilmTicketOrderList() {
        FilmTicketOrderListVo deliveryVo = new FilmTicketOrderListVo();
        deliveryVo.token = getUserInfo().token;
        deliveryVo.page = presenter.page;
        presenter.getFilmTicketOrderList(deliveryVo, new BaseObserver<ResultBean<FilmTicketListBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketListBean> result) {
                if (result.isSuccessful()) {
                    if (result.content.filmTicketInfoList == null || result.content.filmTicketInfoList.size() == 0) {
                        // An empty page tells the layout there is no more data, so further
                        // load-more pulls stop; finishLoadMore below also runs.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        presenter.filmTicketInfoList.addAll(result.content.filmTicketInfoList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // An unsuccessful result reports the load as failed without a message, and
                    // page is unchanged, so the next pull requests the same page again.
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
     * Fetches the endorse fee for one order, then shows a dialog naming the row's film and fee.
     * Confirming opens CinemaFilmActivity in endorse mode with the cinema, movie, original order
     * id and ticket count of that row. Cancelling only closes the dialog.
     */
    private void getEndorseTicketFee(final String orderform_id, final int position) {
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        // cinema_id is taken from the row at position when the request is sent.
        presenter.getEndorseTicketFee(getUserInfo().token, presenter.filmTicketInfoList.get(position).cinema_id, orderform_id, new BaseObserver<ResultBean<RefundTicketFeeBean>>() {
            @Override
            public void onSuccess(ResultBean<RefundTicketFeeBean> result) {
                if (result.isSuccessful()) {
                    final RefundTicketDialog refundTicketDialog = new RefundTicketDialog(getActivity());
                    refundTicketDialog.setOnDialogClickListener(new RefundTicketDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancelExit:
                                    refundTicketDialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    Intent filmIntent = new Intent(getActivity(), CinemaFilmActivity.class);
                                    // cinema_id is a String on the row; Integer.parseInt throws
                                    // NumberFormatException if it is not a decimal integer, which
                                    // would stop the activity from starting.
                                    filmIntent.putExtra("cinema_id", Integer.parseInt(presenter.filmTicketInfoList.get(position).cinema_id));
                                    filmIntent.putExtra("cinema_name", presenter.filmTicketInfoList.get(position).cinema_name);
                                    filmIntent.putExtra("movie_id", presenter.filmTicketInfoList.get(position).movie_id);
                                    // isEndorse and endorse_order_id tell CinemaFilmActivity which
                                    // order is being rebooked, and seatSize passes the row's
                                    // ticket count.
                                    filmIntent.putExtra("isEndorse", true);
                                    filmIntent.putExtra("endorse_order_id", orderform_id);
                                    filmIntent.putExtra("seatSize", presenter.filmTicketInfoList.get(position).number);
                                    getActivity().startActivity(filmIntent);
                                    refundTicketDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    refundTicketDialog.show();
                    // The reminder text is set after show(), joining the film name and the
                    // returned poundage between three string resources.
                    refundTicketDialog.setRemindTv(getString(R.string.endorse_remind1) + presenter.filmTicketInfoList.get(position).name +
                            getString(R.string.endorse_remind2) +
                            result.content.poundage +
                            getString(R.string.endorse_remind3));
                } else {
                    ToastUtil.showShortToast(getActivity(), result.message);
                }
                // The overlay is hidden after either result branch, whether or not a dialog
                // opened.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the refund fee, then shows a dialog with the whole minutes left before the show and
     * the fee. Confirming calls refundTicket with this order and the row's cinema id; cancelling
     * only closes the dialog.
     */
    private void getRefundTicketFee(final String orderform_id, final int position) {
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getRefundTicketFee(getUserInfo().token, presenter.filmTicketInfoList.get(position).cinema_id, orderform_id, new BaseObserver<ResultBean<RefundTicketFeeBean>>() {
            @Override
            public void onSuccess(ResultBean<RefundTicketFeeBean> result) {
                if (result.isSuccessful()) {
                    long nowTime = System.currentTimeMillis();
                    // minutes left until the show starts
                    int time = (int) ((presenter.filmTicketInfoList.get(position).start_time * 1000L - nowTime) / 60000L);

                    final RefundTicketDialog refundTicketDialog = new RefundTicketDialog(getActivity());
                    refundTicketDialog.setOnDialogClickListener(new RefundTicketDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancelExit:
                                    refundTicketDialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    refundTicket(orderform_id, presenter.filmTicketInfoList.get(position).cinema_id);
                                    refundTicketDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    refundTicketDialog.show();
                    // Built after show(), with a blank line after the first reminder sentence,
                    // then the minute count and the fee placed between string resources.
                    refundTicketDialog.setRemindTv(getString(R.string.refunded_remind1) + "\n\n" +
                            getString(R.string.refunded_remind2) +
                            time +
                            getString(R.string.refunded_remind3) +
                            result.content.poundage +
                            getString(R.string.refunded_remind4));
                } else {
                    ToastUtil.showShortToast(getActivity(), result.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the refund with loadingTv set to the refund text. The request can succeed at the
     * transport level and still be refused: content.result false shows content.info and keeps the
     * screen. Only a true result leaves this screen.
     */
    private void refundTicket(String orderform_id, String cinema_id) {
        loadingTv.setText(R.string.refund_ticket);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.refundTicket(getUserInfo().token, cinema_id, orderform_id, new BaseObserver<ResultBean<InfoBean>>() {
            @Override
            public void onSuccess(ResultBean<InfoBean> result) {
                if (result.isSuccessful()) {
                    if (result.content.result) {
                        Intent intent = new Intent(getContext(), MyBillActivity.class);
                        // Opens MyBillActivity and finishes the whole host activity, not just this
                        // fragment.
                        getContext().startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToastUtil.showShortToast(getActivity(), result.content.info);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), result.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                // A transport error shows refund_fail instead of the generic error text used
                // elsewhere.
                ToastUtil.showShortToast(getActivity(), getString(R.string.refund_fail));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Confirmation for cancelling an unpaid order: only confirmExit triggers unlockSeat, and the
     * dialog closes on either button. The text, height, gravity and colour are applied after
     * show().
     */
    private void showExitDialog(final String orderId, final int position) {
        final CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        unlockSeat(orderId, position);
                        commonDialog.dismiss();
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setRemindTv(getString(R.string.cancel_order_tv));
        commonDialog.setRemindTvHeight(getActivity(), 60);
        commonDialog.setRemindTvGravity(Gravity.CENTER);
        commonDialog.setRemindTvColor(Color.parseColor("#333333"));
    }

    /**
     * Sends the token and order id to unlock the order's seats, then removes that order from the
     * shared list on success.
     */
    private void unlockSeat(final String order_id, final int position) {
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        UnLockVo unlockSeatVo = new UnLockVo();
        unlockSeatVo.token = getUserInfo().token;
        unlockSeatVo.order_id = order_id;
        presenter.unlockSeat(unlockSeatVo, new BaseObserver<ResultBean<UnLockBean>>() {
            @Override
            public void onSuccess(ResultBean<UnLockBean> result) {
                if (result.isSuccessful()) {
                    // The row is looked up by order id when the response arrives, so a reload
                    // or reorder while the request is pending removes the right order.
                    for (int i = 0; i < presenter.filmTicketInfoList.size(); i++) {
                        if (order_id.equals(presenter.filmTicketInfoList.get(i).orderform_id)) {
                            presenter.filmTicketInfoList.remove(i);
                            break;
                        }
                    }
                    // Runs even when no row matched the id, which only re-binds the existing rows.
                    adapter.notifyDataSetChanged();
                } else {
                    // Result code 50003 shows the server message and then starts LoginActivity
                    // without closing this screen; any other unsuccessful code only shows the
                    // message.
                    if (result.code == 50003) {
                        ToastUtil.showShortToast(getActivity(), result.message);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(getActivity(), result.message);
                    }
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                // A transport error leaves the list unchanged and shows unlock_fail.
                ToastUtil.showShortToast(getActivity(), getString(R.string.unlock_fail));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
