/*
 * Shows one video order's details. On start it reads the order id from the launching intent and
 * asks the presenter to fetch that order with the user's token. On success it fills one image and
 * five text views from the result. Presenter creation, status bar setup, data loading and layout
 * choice come from the MvpActivity hooks overridden here, and the back button only closes the
 * screen. Failures are reported as toasts, and the views keep their laid-out content.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderDetailsBean;
import com.gardavan.jukemovice.entity.vo.VideoOrderDetailsVo;
import com.gardavan.jukemovice.presenter.VideoOrderDetailsPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

public class VideoOrderDetailsActivity extends MvpActivity<VideoOrderDetailsPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.orderIv)
    ImageView orderIv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.payWayTv)
    TextView payWayTv;
    @BindView(R.id.payMoneyTv)
    TextView payMoneyTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    @Override
    public VideoOrderDetailsPresenter initPresenter() {
        return new VideoOrderDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar icons at full strength; the placeholder view is handed to ImmersionBar
        // as the status bar view so the content stays below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The order is fetched once per screen start; there is no refresh path.
        getVideoOrderDetails();
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initVideoOrderInfo(VideoOrderDetailsBean bean) {
        // The icon field is a path appended to a fixed host; the placeholder drawable shows while
        // the image loads.
        Glide.with(this)
                .load("https://oss.media.example" + bean.icon)
                .placeholder(R.drawable.shape_image_default)
                .into(orderIv);
        orderTv.setText(bean.name);
        payTypeTv.setText(bean.pay_type_text);
        payWayTv.setText(bean.pay_way_text);
        // Money is shown as received after a yuan sign, e.g. money "35.00" displays "¥35.00"; no
        // formatting is applied here.
        payMoneyTv.setText("¥" + bean.money);
        timeTv.setText(bean.created_time);
    }

    /**
     * 获取订单详情
     */
    private void getVideoOrderDetails() {
        VideoOrderDetailsVo vo = new VideoOrderDetailsVo();
        vo.token = getUserInfo().token;
        // getStringExtra returns null when the extra is missing, and that value is sent unchanged.
        vo.order_id = getIntent().getStringExtra("order_id");
        presenter.getVideoOrderDetails(vo, new BaseObserver<ResultBean<VideoOrderDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoOrderDetailsBean> bean) {
                // A response can arrive but carry a failed result; then the server's message is
                // toasted and no view is filled.
                if (bean.isSuccessful()) {
                    initVideoOrderInfo(bean.content);
                } else {
                    ToastUtil.showShortToast(VideoOrderDetailsActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String error) {
                // Request failures show a generic error string; the error text passed in is not
                // shown.
                ToastUtil.showShortToast(VideoOrderDetailsActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_order_details;
    }
}
