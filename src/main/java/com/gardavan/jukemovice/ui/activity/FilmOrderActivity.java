/*
 * Shows the signed-in user's film ticket orders as a pull-to-refresh, paged list, with actions on
 * each row. Opening the screen calls autoRefresh. The refresh listener loads page 0 and sets
 * presenter.page to 1. Load-more requests presenter.page and advances it only when rows come back.
 * The rows live in presenter.filmTicketInfoList, which the adapter holds by reference, so each
 * change to that list is followed by notifyDataSetChanged. A row's buttons lead to canceling,
 * paying, endorsing or the order details. The fee, refund and unlock calls show loadingLayout
 * first and hide it again in both their success and error callbacks.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmTicketListBean;
import com.gardavan.jukemovice.entity.bean.InfoBean;
import com.gardavan.jukemovice.entity.bean.RefundTicketFeeBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.vo.FilmTicketOrderListVo;
import com.gardavan.jukemovice.entity.vo.UnLockVo;
import com.gardavan.jukemovice.presenter.FilmOrderPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmOrderAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.RefundTicketDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The presenter holds the order list and the page counter that this activity reads and writes; the
 * methods below only touch them from callbacks passed to the presenter.
 */
public class FilmOrderActivity extends MvpActivity<FilmOrderPresenter> {

    /**
     * Placeholder view handed to ImmersionBar as the status bar view in initStatusBar.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.filmOrderRecycle)
    RecyclerView recycleFilmOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingTv)
    TextView loadingTv;

    /**
     * Built over presenter.filmTicketInfoList itself, so rows change only when that list is
     * changed and notifyDataSetChanged is called.
     */
    private FilmOrderAdapter adapter;

    @Override
    public FilmOrderPresenter initPresenter() {
        return new FilmOrderPresenter();
    }

    @Override
    public void initStatusBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(true,1f).statusBarView(view).init();
    }

    @Override
    public void initData() {
        // The first load goes through the refresh listener rather than a direct call, so the
        // listener set in initRefreshLayout must be registered before this runs; the spinner also
        // shows while loading.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_order;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @OnClick({
            R.id.back
    })
    public void onClick(View v) {
        // Only the back button is routed here; it simply closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initRefreshLayout(){
        // Colors the Material refresh spinner with the app's primary color.
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull or autoRefresh restarts from page 0 and replaces the whole list.
                getFilmTicketOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for presenter.page, the next page not yet fetched.
                getMoreFilmTicketOrderList();
            }
        });
    }

    private void initRecycle(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleFilmOrder.setLayoutManager(layoutManager);
        // The adapter gets the presenter's list object, not a copy, so the position in the click
        // callback indexes the same rows.
        adapter = new FilmOrderAdapter(R.layout.item_film_order ,presenter.filmTicketInfoList);
        recycleFilmOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed into this callback shadows the field; every case reads the
                // row from presenter.filmTicketInfoList at the clicked position.
                switch (view.getId()){
                    case R.id.cancelOrderBtn:
                        //取消订单
                        showExitDialog(presenter.filmTicketInfoList.get(position).orderform_id,position);
                        break;
                    case R.id.payBtn:
                        //支付
                        Intent payIntent = new Intent(FilmOrderActivity.this, PayActivity.class);
                        payIntent.putExtra("cinema_id",presenter.filmTicketInfoList.get(position).cinema_id);
                        payIntent.putExtra("cinema_name",presenter.filmTicketInfoList.get(position).cinema_name);
                        payIntent.putExtra("order_id",presenter.filmTicketInfoList.get(position).orderform_id);
                        // Concatenating with an empty string turns expire_time into a String
                        // extra, whatever its numeric type.
                        payIntent.putExtra("expire_time",""+presenter.filmTicketInfoList.get(position).expire_time);
                        // Always false from this list.
                        payIntent.putExtra("not_unlock",false);
                        // Passes on this activity's own isEndorse extra, false when absent.
                        payIntent.putExtra("isEndorse",getIntent().getBooleanExtra("isEndorse",false));
                        startActivity(payIntent);
                        break;
                    case R.id.endorseBtn:
                        //点击退签
                        getEndorseTicketFee(presenter.filmTicketInfoList.get(position).orderform_id,position);
                        break;
                    // A tap on the row itself opens the order details, keyed by orderform_id.
                    case R.id.layout:
                        Intent intent = new Intent(FilmOrderActivity.this, FilmTicketOrderDetailsActivity.class);
                        intent.putExtra("orderform_id",presenter.filmTicketInfoList.get(position).orderform_id);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 获取电影票订单列表
     */
    private void getFilmTicketOrderList(){
        FilmTicketOrderListVo vo = new FilmTicketOrderListVo();
        vo.token = getUserInfo().token;
        // Page 0 is the first page; see presenter.page below for the pages after it.
        vo.page = 0;
        presenter.getFilmTicketOrderList(vo, new BaseObserver<ResultBean<FilmTicketListBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketListBean> filmTicketListBean) {
                // On an unsuccessful result the current rows stay and only the server message is
                // toasted.
                if (filmTicketListBean.isSuccessful()){
                    // Clearing and refilling in place keeps the adapter's list reference valid.
                    presenter.filmTicketInfoList.clear();
                    presenter.filmTicketInfoList.addAll(filmTicketListBean.content.filmTicketInfoList);
                    // After page 0 the next load-more must ask for page 1; for example refresh
                    // then two non-empty load-mores leave presenter.page at 3.
                    presenter.page = 1;
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showShortToast(FilmOrderActivity.this,filmTicketListBean.message);
                }
                // Called on both outcomes of onSuccess, and in onError, so the spinner always
                // stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(FilmOrderActivity.this,getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            // Empty; the spinner and toasts are handled in onSuccess and onError.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 分页获取电影票订单列表
     */
    private void getMoreFilmTicketOrderList(){
        FilmTicketOrderListVo vo = new FilmTicketOrderListVo();
        vo.token = getUserInfo().token;
        // Uses the stored counter; it only advances when a page comes back with rows.
        vo.page = presenter.page;
        presenter.getFilmTicketOrderList(vo, new BaseObserver<ResultBean<FilmTicketListBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketListBean> filmTicketListBean) {
                if (filmTicketListBean.isSuccessful()){
                    // An empty page ends paging: the footer switches to its no-more-data state and
                    // the counter stays put.
                    if (filmTicketListBean.content.filmTicketInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        // Counter advanced before appending; an empty, unsuccessful or failed page
                        // leaves it unchanged, so a later load-more asks for the same page again.
                        presenter.page ++;
                        presenter.filmTicketInfoList.addAll(filmTicketListBean.content.filmTicketInfoList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                }else {
                    // false marks the load-more as failed; no toast is shown for an unsuccessful
                    // result here.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(FilmOrderActivity.this,getString(R.string.error));
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取退票费
     * @param orderform_id   订单号
     * @param position  点击的条目下标
     */
    private void getRefundTicketFee(String orderform_id , int position){
        // Shows the loading overlay with its text; both callbacks hide it again.
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        // The cinema id comes from the row at position, while orderform_id is passed in
        // separately.
        presenter.getRefundTicketFee(getUserInfo().token, presenter.filmTicketInfoList.get(position).cinema_id, orderform_id, new BaseObserver<ResultBean<RefundTicketFeeBean>>() {
            @Override
            public void onSuccess(ResultBean<RefundTicketFeeBean> refundTicketFeeBeanResultBean) {
                if (refundTicketFeeBeanResultBean.isSuccessful()){
                    long nowTime = System.currentTimeMillis();
                    // start_time is in seconds and the clock in milliseconds; the 1000L makes the
                    // product long, and dividing by 60000 truncates toward zero, e.g. a show 1000
                    // s away gives 1000000 / 60000 = 16 minutes, and a show already started gives
                    // a negative count.
                    int minute = (int) ((presenter.filmTicketInfoList.get(position).start_time * 1000L - nowTime) / 60000L) ;//所选电影场次离开场时间还有多少分钟
                    RefundTicketDialog refundTicketDialog = new RefundTicketDialog(FilmOrderActivity.this);
                    refundTicketDialog.setOnDialogClickListener(new RefundTicketDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View view) {
                            switch (view.getId()){
                                case R.id.cancelExit:
                                    refundTicketDialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    // The refund request starts before the dialog is dismissed;
                                    // its own overlay covers the screen while it runs.
                                    refundTicket(orderform_id,presenter.filmTicketInfoList.get(position).cinema_id);
                                    refundTicketDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    refundTicketDialog.show();
                    // The text reads remind1, a blank line, then remind2, the minute count,
                    // remind3, the server's poundage and remind4.
                    refundTicketDialog.setRemindTv(getString(R.string.refunded_remind1) + "\n\n" + getString(R.string.refunded_remind2) + minute + getString(R.string.refunded_remind3) + refundTicketFeeBeanResultBean.content.poundage + getString(R.string.refunded_remind4));
                }else {
                    ToastUtil.showShortToast(FilmOrderActivity.this,refundTicketFeeBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(FilmOrderActivity.this,getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取退签手续费
     */
    private void getEndorseTicketFee(String orderform_id,  int position){
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getEndorseTicketFee(getUserInfo().token, presenter.filmTicketInfoList.get(position).cinema_id, orderform_id, new BaseObserver<ResultBean<RefundTicketFeeBean>>() {
            @Override
            public void onSuccess(ResultBean<RefundTicketFeeBean> refundTicketFeeBeanResultBean) {
                if (refundTicketFeeBeanResultBean.isSuccessful()){
                    // The endorse confirmation reuses the refund dialog layout with different
                    // text.
                    RefundTicketDialog refundTicketDialog = new RefundTicketDialog(FilmOrderActivity.this);
                    refundTicketDialog.setOnDialogClickListener(new RefundTicketDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View view) {
                            switch (view.getId()){
                                case R.id.cancelExit:
                                    refundTicketDialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    Intent intent = new Intent(FilmOrderActivity.this, CinemaFilmActivity.class);
                                    // CinemaFilmActivity receives the cinema id as an int;
                                    // Integer.parseInt throws NumberFormatException if cinema_id
                                    // is not a decimal integer.
                                    intent.putExtra("cinema_id",Integer.parseInt(presenter.filmTicketInfoList.get(position).cinema_id));
                                    intent.putExtra("cinema_name",presenter.filmTicketInfoList.get(position).cinema_name);
                                    intent.putExtra("movie_id",presenter.filmTicketInfoList.get(position).movie_id);
                                    // The endorse flag and the old order id travel with the new
                                    // booking, along with the ticket count below.
                                    intent.putExtra("isEndorse", true);
                                    intent.putExtra("endorse_order_id",presenter.filmTicketInfoList.get(position).orderform_id);
                                    intent.putExtra("seatSize",presenter.filmTicketInfoList.get(position).number);//购票张数
                                    startActivity(intent);
                                    refundTicketDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    refundTicketDialog.show();
                    // The text names the film of this row and the server's poundage between the
                    // endorse remind strings.
                    refundTicketDialog.setRemindTv(getString(R.string.endorse_remind1) + presenter.filmTicketInfoList.get(position).name + getString(R.string.endorse_remind2) + refundTicketFeeBeanResultBean.content.poundage + getString(R.string.endorse_remind3));
                }else {
                    ToastUtil.showShortToast(FilmOrderActivity.this,refundTicketFeeBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(FilmOrderActivity.this,getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 退票
     */
    private void refundTicket(String orderform_id,String cinema_id){
        // Refund uses its own overlay text.
        loadingTv.setText(R.string.refund_ticket);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.refundTicket(getUserInfo().token, cinema_id, orderform_id, new BaseObserver<ResultBean<InfoBean>>() {
            @Override
            public void onSuccess(ResultBean<InfoBean> infoBeanResultBean) {
                if (infoBeanResultBean.isSuccessful()){
                    // Both the request and the refund itself must succeed; only then does the bill
                    // screen open and this list close, otherwise the server's info or message is
                    // toasted.
                    if (infoBeanResultBean.content.result){
                        Intent intent = new Intent(FilmOrderActivity.this, MyBillActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showShortToast(FilmOrderActivity.this,infoBeanResultBean.content.info);
                    }
                }else {
                    ToastUtil.showShortToast(FilmOrderActivity.this,infoBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                // Network errors show the refund-specific failure text rather than the generic
                // error.
                ToastUtil.showShortToast(FilmOrderActivity.this,getString(R.string.refund_fail));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Confirmation before canceling an order; position is passed on, but unlockSeat finds the row
     * by order id.
     */
    private void showExitDialog(String order_id, int position) {
        CommonDialog commonDialog = new CommonDialog(FilmOrderActivity.this);
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()){
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        // The unlock request starts first, then the dialog closes.
                        unlockSeat(order_id,position);
                        commonDialog.dismiss();
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setRemindTv(getString(R.string.cancel_order_tv));
        commonDialog.setRemindTvHeight(FilmOrderActivity.this, 60);
        commonDialog.setRemindTvGravity(Gravity.CENTER);
        // Remind text is centered, given height 60, and colored dark gray.
        commonDialog.setRemindTvColor(Color.parseColor("#333333"));
    }

    /**
     * 解锁座位
     */
    private void unlockSeat(String order_id,int position){
        loadingTv.setText(R.string.loading_tv);
        loadingLayout.setVisibility(View.VISIBLE);
        UnLockVo vo = new UnLockVo();
        vo.token = getUserInfo().token;
        // Only the token and the order id are sent to unlock the seats.
        vo.order_id = order_id;
        presenter.unlockSeat(vo, new BaseObserver<ResultBean<UnLockBean>>() {
            @Override
            public void onSuccess(ResultBean<UnLockBean> unLockBeanResultBean) {
                if (unLockBeanResultBean.isSuccessful()){
                    // The row with this order id is dropped locally after the seat is unlocked;
                    // no reload is made.
                    for (int i = 0; i < presenter.filmTicketInfoList.size(); i++) {
                        // Matching by order id instead of the clicked position finds the right row
                        // even if the list changed in between; order_id must not be null here.
                        if (order_id.equals(presenter.filmTicketInfoList.get(i).orderform_id)) {
                            presenter.filmTicketInfoList.remove(i);
                            // Only the first matching row is removed.
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else if (unLockBeanResultBean.code == 50003){
                    ToastUtil.showShortToast(FilmOrderActivity.this, unLockBeanResultBean.message);
                    Intent intent = new Intent(FilmOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showShortToast(FilmOrderActivity.this, unLockBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                // Network errors show the unlock-specific failure text.
                ToastUtil.showShortToast(FilmOrderActivity.this, getString(R.string.unlock_fail));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
