/*
 * Shows the details of one film ticket order. initData builds a request from the stored user token
 * and the "orderform_id" intent extra and passes it to the presenter. A successful result fills
 * the bound views with the order number, cover, film, session time, hall, cinema, seats, prices
 * and ticket code, and draws a QR code from the ticket code. Both a failed result and an error
 * show a toast, and every response hides the loading overlay.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmTicketOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmTicketOrderDetailsVo;
import com.gardavan.jukemovice.presenter.FilmTicketOrderDetailsPresenter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.gardavan.jukemovice.util.ZXingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilmTicketOrderDetailsActivity extends MvpActivity<FilmTicketOrderDetailsPresenter> {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.filmIv)
    RoundedImageView filmIv;
    @BindView(R.id.filmNameTv)
    TextView filmNameTv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.hallTv)
    TextView hallTv;
    @BindView(R.id.sessionTv)
    TextView sessionTv;
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.seatTv)
    TextView seatTv;
    @BindView(R.id.ticketPriceTv)
    TextView ticketPriceTv;
    @BindView(R.id.couponTv)
    TextView couponTv;
    @BindView(R.id.ticketCodeTv)
    TextView ticketCodeTv;
    @BindView(R.id.qrcodeIv)
    ImageView qrcodeIv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @Override
    public FilmTicketOrderDetailsPresenter initPresenter() {
        return new FilmTicketOrderDetailsPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_ticket_order_details;
    }

    @Override
    public void initStatusBar() {
        // The status bar is drawn at 0.3 alpha, and ImmersionBar sizes the placeholder `view` to
        // the status bar height so that content starts below it.
        ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getFilmTicketDetails();
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getFilmTicketDetails() {
        FilmTicketOrderDetailsVo vo = new FilmTicketOrderDetailsVo();
        vo.token = getUserInfo().token;
        // If the starting Intent has no "orderform_id" extra, order_id is null and the request
        // still goes out.
        vo.order_id = getIntent().getStringExtra("orderform_id");

        // onFinish is empty, so each of onSuccess and onError has to hide the loading layout
        // itself, or the overlay stays on screen.
        presenter.getFilmTicketDetails(vo, new BaseObserver<ResultBean<FilmTicketOrderDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmTicketOrderDetailsBean> bean) {
                if (bean.isSuccessful()) {
                    initOrderInfo(bean.content);
                } else {
                    ToastUtil.showShortToast(FilmTicketOrderDetailsActivity.this, bean.message);
                }
                // hide loading layout
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(FilmTicketOrderDetailsActivity.this, getString(R.string.error));
                // hide loading layout
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initOrderInfo(FilmTicketOrderDetailsBean bean) {
        orderIdTv.setText(getString(R.string.order_id) + "：" + bean.order_sn);
        // The cover is a path fragment placed between a fixed host prefix and a size suffix, and
        // the placeholder drawable shows until the image loads.
        Glide.with(this)
                .load("https://gw.alicdn.com/tfscom/" + bean.cover + "_500x500.jpg")
                .placeholder(R.drawable.shape_image_default)
                .into(filmIv);
        filmNameTv.setText(bean.movie_name);
        payTypeTv.setText(getString(R.string.pay_type) + "：" + bean.pay_type_text);
        timeTv.setText(getString(R.string.order_time) + "：" + bean.created_time);
        // start_time is in seconds. Multiplying by 1000L turns it into long milliseconds, so
        // values such as 1,700,000,000 do not overflow int.
        sessionTv.setText(DateUtil.stampToDate(bean.start_time * 1000L, "yyyy-MM-dd HH:mm"));
        hallTv.setText(bean.hall);
        cinemaTv.setText(bean.cinema_name);
        // Seats are joined with spaces, but with more than two seats the one at index 1 is
        // followed by a newline. So [A,B,C] gives "A B\nC " and [A,B] gives "A B ", each with a
        // trailing space. An empty list gives "".
        String seat = "";
        for (int i= 0; i < bean.seatList.size(); i++) {
            if (i == 1 && bean.seatList.size() > 2) {
                seat += bean.seatList.get(i) + "\n";
            } else {
                seat += bean.seatList.get(i) + " ";
            }
        }
        seatTv.setText(seat);
        ticketPriceTv.setText("¥" + PriceUtil.toPriceDouble(bean.true_price));
        couponTv.setText("¥" + PriceUtil.toPriceDouble(bean.coupon_price));
        ticketCodeTv.setText(getString(R.string.ticket_code) + "：" + bean.ticket_flag);
        // 设置二维码大小
        final int img_width = (int) (UIUtils.getScreenWidth(this)/1.7);
        final int img_height = (int) (UIUtils.getScreenWidth(this)/1.7);
        // The cast requires the QR ImageView's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams qrcodeParams = (LinearLayout.LayoutParams) qrcodeIv.getLayoutParams();
        qrcodeParams.width = img_width;
        qrcodeParams.height = img_height;
        qrcodeIv.setLayoutParams(qrcodeParams);
        // show qrcode
        qrcodeIv.setImageBitmap(ZXingUtils.Create2DCode(bean.ticket_flag, img_width, img_height));
    }
}
