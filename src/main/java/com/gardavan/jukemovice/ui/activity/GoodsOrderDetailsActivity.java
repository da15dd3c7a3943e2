/*
 * Shows one goods order, fetched by the id passed in the intent: its status, pickup sequence,
 * cinema, item list, prices, times, payment, remark and a QR code of the pickup code. initView
 * creates the permission helper and a list adapter backed by the presenter's goods list. initData
 * requests the order, and on success initOrderInfo fills the views and appends the items to that
 * shared list. The cinema phone is stored on the presenter so the call row can dial it once
 * CALL_PHONE is granted. The loading overlay is hidden whether the request succeeds, is refused or
 * fails.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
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
import com.gardavan.jukemovice.entity.bean.GoodsOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.GoodsOrderDetailsPresenter;
import com.gardavan.jukemovice.ui.adapter.OrderGoodsListAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.gardavan.jukemovice.util.ZXingUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class GoodsOrderDetailsActivity extends MvpActivity<GoodsOrderDetailsPresenter> {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.orderStatusIv)
    ImageView orderStatusIv;
    @BindView(R.id.orderStatusTv)
    TextView orderStatusTv;
    @BindView(R.id.orderSequenceTv)
    TextView orderSequenceTv;

    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.cinemaAddressTv)
    TextView cinemaAddressTv;

    @BindView(R.id.goodsRecycle)
    RecyclerView goodsRecycle;
    private OrderGoodsListAdapter adapter;

    @BindView(R.id.allPriceTv)
    TextView allPriceTv;
    @BindView(R.id.couponPriceTv)
    TextView couponPriceTv;

    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.deliveryTimeTv)
    TextView deliveryTimeTv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.ticketCodeTv)
    TextView ticketCodeTv;
    @BindView(R.id.qrcodeIv)
    ImageView qrcodeIv;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Created in initView, and onClick relies on it, so it must exist before any click is handled.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.activity_goods_order_details;
    }

    @Override
    public GoodsOrderDetailsPresenter initPresenter() {
        return new GoodsOrderDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarAlpha(0.3f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        initRecycle();
    }

    @Override
    public void initData() {
        getGoodsOrderDetails();
    }

    @OnClick({R.id.back, R.id.callCinemaLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.callCinemaLayout:
                // requestEach emits one result per requested permission, and here only one is
                // requested. When the permission is granted but the phone is null or empty,
                // nothing happens and no message appears. ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
                    if (permission.granted) {
                        if (presenter.phone != null && !presenter.phone.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.no_permission));
                    }
                });
                break;
        }
    }

    private void initRecycle() {
        // Vertical scrolling is switched off for this list, so it does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsRecycle.setLayoutManager(layoutManager);
        // The adapter holds the presenter's list itself, so initOrderInfo only has to add to that
        // list and notify. For the same reason, initRecycle must run before the response is
        // handled.
        adapter = new OrderGoodsListAdapter(R.layout.item_order_goods_details, presenter.goodsList);
        goodsRecycle.setAdapter(adapter);
    }

    private void getGoodsOrderDetails() {
        // The id is passed to the presenter exactly as read, with no check.
        String orderId = getIntent().getStringExtra("orderform_id");

        presenter.getGoodsOrderDetails(getUserInfo().token, orderId, new BaseObserver<ResultBean<GoodsOrderDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsOrderDetailsBean> retBean) {
                // When the server refuses, only its message is shown and the order views stay
                // unfilled.
                if (retBean.isSuccessful()) {
                    initOrderInfo(retBean.content);
                } else {
                    ToastUtil.showShortToast(GoodsOrderDetailsActivity.this, retBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(GoodsOrderDetailsActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() { }
        });
    }

    public void initOrderInfo(GoodsOrderDetailsBean goodsOrderDetailsBean) {
        // An order_status of 4 takes precedence over the delivery status. Any other order_status
        // lets d_status choose the icon and text.
        if (goodsOrderDetailsBean.order_status == 4) {
            orderStatusIv.setImageResource(R.drawable.s5);
            orderStatusTv.setText(getString(R.string.goods_order_status6));
        } else {
            changeOrderStatus(goodsOrderDetailsBean.d_status);
        }
        orderSequenceTv.setText(goodsOrderDetailsBean.sequenceId);

        presenter.phone = goodsOrderDetailsBean.cinema_phone;
        cinemaTv.setText(goodsOrderDetailsBean.cinema_name);
        cinemaAddressTv.setText(goodsOrderDetailsBean.cinema_addr);

        // Items are appended, not replaced, so a second call would list every item twice.
        presenter.goodsList.addAll(goodsOrderDetailsBean.goodsList);
        adapter.notifyDataSetChanged();

        // Prices are formatted by PriceUtil and prefixed with the yuan sign.
        String price = "¥" + PriceUtil.toPriceString(goodsOrderDetailsBean.true_price);
        allPriceTv.setText(price);

        String couponPrice = getString(R.string.coupon_price) + "：¥" + PriceUtil.toPriceString(goodsOrderDetailsBean.coupon_price);
        couponPriceTv.setText(couponPrice);

        // created_time is in seconds and is scaled to milliseconds before formatting. For example,
        // 1,000 becomes 1,000,000.
        String time = DateUtil.stampToDate(goodsOrderDetailsBean.created_time * 1000L,"yyyy-MM-dd HH:mm");
        orderTime.setText(time);

        orderIdTv.setText(goodsOrderDetailsBean.order_sn);
        deliveryTimeTv.setText(goodsOrderDetailsBean.distribution_time);
        payTypeTv.setText(goodsOrderDetailsBean.pay_type_str);
        remarkTv.setText(goodsOrderDetailsBean.remark);
        ticketCodeTv.setText(getString(R.string.take_goods_code) + "：" + goodsOrderDetailsBean.ticket_code);

        // The QR side is the screen width divided by 2.5, so 1080 px gives a 432 px square. The
        // bitmap is created at that same size, so it fills the view without rescaling.
        int size = (int) (UIUtils.getScreenWidth(this) / 2.5);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) qrcodeIv.getLayoutParams();
        params.width = size;
        params.height = size;
        // Sets 25 dp margins on the left and right and 20 dp below, converted to pixels for this
        // screen.
        params.setMargins(UIUtils.dip2px(this, 25), 0, UIUtils.dip2px(this, 25), UIUtils.dip2px(this, 20));
        qrcodeIv.setLayoutParams(params);
        qrcodeIv.setImageBitmap(ZXingUtils.Create2DCode(goodsOrderDetailsBean.ticket_code, size, size));
    }

    /**
     * Maps delivery status 1 to 5 to an icon and a text. The drawable numbers do not follow the
     * status order; for example, status 2 uses s4. Any other value leaves both views as they were.
     */
    public void changeOrderStatus(int state) {
        if (state == 1) {
            orderStatusIv.setImageResource(R.drawable.s1);
            orderStatusTv.setText(getString(R.string.goods_order_status1));
        } else if (state == 2) {
            orderStatusIv.setImageResource(R.drawable.s4);
            orderStatusTv.setText(getString(R.string.goods_order_status2));
        } else if (state == 3) {
            orderStatusIv.setImageResource(R.drawable.s2);
            orderStatusTv.setText(getString(R.string.goods_order_status3));
        } else if (state == 4) {
            orderStatusIv.setImageResource(R.drawable.s3);
            orderStatusTv.setText(getString(R.string.goods_order_status4));
        } else if (state == 5) {
            orderStatusIv.setImageResource(R.drawable.s6);
            orderStatusTv.setText(getString(R.string.goods_order_status5));
        }
    }

}
