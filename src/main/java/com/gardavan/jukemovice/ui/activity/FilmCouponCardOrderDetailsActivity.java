/*
 * Loads one film coupon card order using the "orderform_id" intent extra and fills the detail text
 * views with it. Tapping anotherOneTv sends a buy-again request for the same order. A loading
 * overlay is shown before the detail request and is hidden after a successful response, a failed
 * response or an error. The buy-again path reports failures with a toast.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBuyAgainBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.FilmCouponCardOrderDetailsPresenter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;

public class FilmCouponCardOrderDetailsActivity extends MvpActivity<FilmCouponCardOrderDetailsPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.allowCinemaTv)
    TextView allowCinemaTv;
    @BindView(R.id.useTv)
    TextView useTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_film_coupon_card_order_details;
    }

    @Override
    public FilmCouponCardOrderDetailsPresenter initPresenter() {
        return new FilmCouponCardOrderDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,1F).statusBarView(view).init();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        // The order details are requested as soon as the screen's data setup runs.
        getFilmCouponCardOrderDetails();
    }

    @OnClick({R.id.back, R.id.anotherOneTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.anotherOneTv:

                bugAgainFilmCouponCardOrder();

                break;
        }
    }

    private void getFilmCouponCardOrderDetails(){

        // The overlay stays visible until one of the callbacks below hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter as it is.
        String id = getIntent().getStringExtra("orderform_id");
        presenter.getFilmCouponCardOrderDetails(getUserInfo().token, id, new BaseObserver<ResultBean<FilmCouponCardOrderDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmCouponCardOrderDetailsBean> filmCouponCardOrderDetailsBeanResultBean) {

                if (filmCouponCardOrderDetailsBeanResultBean.isSuccessful()){

                    nameTv.setText(filmCouponCardOrderDetailsBeanResultBean.content.remark);
                    // A num of 2 is shown as " × 2".
                    countTv.setText(" × " + filmCouponCardOrderDetailsBeanResultBean.content.num);
                    String allowCinemaStr = "";
                    // Each cinema name is followed by a newline, so two names A and B become
                    // "A\nB\n", including the trailing newline.
                    for (int i = 0; i < filmCouponCardOrderDetailsBeanResultBean.content.allow_cinema.length; i++) {

                        allowCinemaStr = allowCinemaStr + filmCouponCardOrderDetailsBeanResultBean.content.allow_cinema[i] + "\n";
                    }
                    allowCinemaTv.setText(allowCinemaStr);
                    useTv.setText(filmCouponCardOrderDetailsBeanResultBean.content.use_explain);
                    // The price is joined to "¥" by string concatenation, so its own toString
                    // formatting is kept.
                    priceTv.setText("¥" + filmCouponCardOrderDetailsBeanResultBean.content.price);
                    orderIdTv.setText(filmCouponCardOrderDetailsBeanResultBean.content.order_sn);

                    // A pay_type of 0 leaves the view's existing text in place, and any other
                    // value is shown as the bare number.
                    if (filmCouponCardOrderDetailsBeanResultBean.content.pay_type != 0){

                        payTypeTv.setText(filmCouponCardOrderDetailsBeanResultBean.content.pay_type + "");
                    }
                    if (filmCouponCardOrderDetailsBeanResultBean.content.pay_time != 0){

                        // The 1000L literal makes the multiplication long, and the result is
                        // formatted to the minute with the "yyyy-MM-dd HH:mm" pattern. A pay_time
                        // of 0 skips this and keeps the view's existing text.
                        timeTv.setText(DateUtil.stampToDate(filmCouponCardOrderDetailsBeanResultBean.content.pay_time * 1000L, "yyyy-MM-dd HH:mm"));
                    }
                }else {

                    ToastUtil.showShortToast(FilmCouponCardOrderDetailsActivity.this,filmCouponCardOrderDetailsBeanResultBean.message);
                }

                // The overlay is hidden after both a successful and a failed response.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {

                // On an error the overlay is hidden and the generic error text is shown.
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(FilmCouponCardOrderDetailsActivity.this,getString(R.string.error));

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void bugAgainFilmCouponCardOrder(){

        // Uses the same extra as the detail request, so both calls refer to the same order.
        String id = getIntent().getStringExtra("orderform_id");
        presenter.bugAgainFilmCouponCardOrder(getUserInfo().token, id, new BaseObserver<ResultBean<FilmCouponCardOrderBuyAgainBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmCouponCardOrderBuyAgainBean> filmCouponCardOrderBuyAgainBeanResultBean) {

                // Only a failed response gives feedback, which is the server's message.
                if (!filmCouponCardOrderBuyAgainBeanResultBean.isSuccessful()){

                    ToastUtil.showShortToast(FilmCouponCardOrderDetailsActivity.this,filmCouponCardOrderBuyAgainBeanResultBean.message);
                }
            }

            @Override
            public void onError(String e) {

                ToastUtil.showShortToast(FilmCouponCardOrderDetailsActivity.this,getString(R.string.error));

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
