/*
 * Lets the user pay an entered amount from their account balance to a chosen cinema, tagged either
 * as a film ticket or as goods. initData starts two presenter requests: one fills the onlineRemark
 * text and one fills presenter.cinemaList. The choose-cinema dialog reads that list and sets
 * presenter.cinemaInfo. Confirm checks the cinema, the amount and the balance, then asks for
 * confirmation in CommonDialog before onlinePayMoney sends the request. loadingLayout is shown
 * while the list or payment request runs and is hidden in both onSuccess and onError.
 */
package com.gardavan.jukemovice.ui.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOnlineRemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.PayOnlinePresenter;
import com.gardavan.jukemovice.ui.dialog.ChooseCinemaDialog;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;

/**
 * desc: 线上支付页面
 */
public class PayOnlineActivity extends MvpActivity<PayOnlinePresenter> {

    /**
     * Passed to ImmersionBar as the status bar placeholder view.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Its text is read twice: parsed for the balance check on confirm, and sent as the raw string
     * by onlinePayMoney.
     */
    @BindView(R.id.payMoneyEdt)
    EditText payMoneyEdt;
    /**
     * Kept mutually exclusive with goodsCheckBox by the two layout click cases; onlinePayMoney
     * derives the pay type from this box alone.
     */
    @BindView(R.id.filmTicketCheckBox)
    CheckBox filmTicketCheckBox;
    @BindView(R.id.goodsCheckBox)
    CheckBox goodsCheckBox;
    /**
     * Empty text is taken to mean no cinema is chosen yet; it is set together with
     * presenter.cinemaInfo in the dialog callback.
     */
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.onlineRemark)
    TextView onlineRemark;
    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;
    /**
     * Overlay shown during the cinema-list and payment requests.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;


    @Override
    public PayOnlinePresenter initPresenter() {
        return new PayOnlinePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_online;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarAlpha(0.3f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        // Starts with film ticket checked, so exactly one of the two boxes is checked from the
        // start.
        filmTicketCheckBox.setChecked(true);
        // The balance is shown as the string held in the user info; the confirm case parses the
        // same string as a double.
        accountBalanceTv.setText(getUserInfo().remain);
    }

    @Override
    public void initData() {
        // 获取线上支付备注信息
        getOnlinePayRemark();
        // 获取影院信息
        getCinemaList();
    }

    /**
     * Single handler for all five bound ids; the binding class routes each view's click here.
     */
    @OnClick({R.id.back, R.id.filmTicketCheckLayout, R.id.goodsCheckLayout, R.id.chooseCinemaBtn, R.id.confirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.filmTicketCheckLayout:
                // Acts only when the box is unchecked, so tapping the row that is already selected
                // leaves it selected instead of clearing both boxes.
                if (!filmTicketCheckBox.isChecked()) {
                    filmTicketCheckBox.setChecked(true);
                    goodsCheckBox.setChecked(false);
                }
                break;
            case R.id.goodsCheckLayout:
                if (!goodsCheckBox.isChecked()) {
                    goodsCheckBox.setChecked(true);
                    filmTicketCheckBox.setChecked(false);
                }
                break;
            case R.id.chooseCinemaBtn:
                // The list is empty if the request failed or has not returned yet.
                if (presenter.cinemaList.size() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.get_cinema_error));
                    return;
                }
                ChooseCinemaDialog chooseCinemaDialog = new ChooseCinemaDialog(this, presenter.cinemaList);
                chooseCinemaDialog.setOnDialogClickListener(new ChooseCinemaDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view, int position) {
                        // position indexes presenter.cinemaList, the same list the dialog was
                        // built from. After a pick, cinemaInfo is non-null, which onlinePayMoney
                        // relies on for its id.
                        presenter.cinemaInfo = presenter.cinemaList.get(position);
                        cinemaTv.setText(presenter.cinemaInfo.title);
                        chooseCinemaDialog.dismiss();
                    }
                });
                chooseCinemaDialog.show();
                break;
            case R.id.confirmBtn:
                String money = payMoneyEdt.getText().toString();
                // Checks run in order: cinema chosen, amount entered, amount parseable, balance
                // sufficient; the first failure shows a toast and stops.
                if (cinemaTv.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.choose_cinema));
                    return;
                }
                if (money == null || money.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_pay_money));
                    return;
                }
                double amount;
                try {
                    // For example, "12.5" parses to 12.5, while "12a" throws and shows the same
                    // prompt as an empty field.
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(this, getString(R.string.please_pay_money));
                    return;
                }
                // Equal amounts pass. With remain "50.00", an amount of 50 proceeds, while 80
                // gives 50 < 80 and shows the not-enough toast.
                if (Double.parseDouble(getUserInfo().remain) < amount) {
                    ToastUtil.showShortToast(this, getString(R.string.money_not_enough));
                    return;
                }
                // The payment is sent only from the confirmExit button; cancelExit just closes the
                // dialog.
                CommonDialog dialog = new CommonDialog(this);
                dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancelExit:
                                dialog.dismiss();
                                break;
                            case R.id.confirmExit:
                                // onlinePayMoney re-reads the edit text and checkbox at this
                                // moment, not the values that were validated.
                                onlinePayMoney();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * desc:获取所有影院信息
     */
    private void getCinemaList() {
        // Hidden again in both onSuccess and onError, since onFinish does nothing.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getCinemaList(new BaseObserver<ResultBean<AllCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<AllCinemaBean> bean) {
                if (bean.isSuccessful()) {
                    // Appends to the presenter's list rather than replacing it; this method runs
                    // once, from initData.
                    presenter.cinemaList.addAll(bean.content.cinemas);
                } else {
                    // On a failed result the list stays empty, so the choose-cinema button shows
                    // the get-cinema error toast.
                    ToastUtil.showShortToast(PayOnlineActivity.this, bean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(PayOnlineActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * desc:获取线上支付备注信息
     */
    private void getOnlinePayRemark() {
        // No loading overlay here, and errors are ignored, so the remark view keeps whatever text
        // it had.
        presenter.getOnlinePayRemark(new BaseObserver<ResultBean<PayOnlineRemarkBean>>() {
            @Override
            public void onSuccess(ResultBean<PayOnlineRemarkBean> bean) {
                if (bean.isSuccessful()) {
                    // API 24 and above take the flags overload; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        onlineRemark.setText(Html.fromHtml(bean.content.content, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        onlineRemark.setText(Html.fromHtml(bean.content.content));
                    }
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * desc:线上支付
     */
    private void onlinePayMoney() {
        // Film ticket when filmTicketCheckBox is checked, otherwise goods; the two Chinese strings
        // are sent as they are.
        String pay_type;
        if (filmTicketCheckBox.isChecked()) {
            pay_type = "电影票";
        } else {
            pay_type = "卖品";
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // The amount is sent as the typed string, such as "80.0", not as the parsed double.
        presenter.onlinePayMoney(getUserInfo().token, presenter.cinemaInfo.id, pay_type,
                payMoneyEdt.getText().toString(), new BaseObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> bean) {
                        // Success needs both a successful result and content.is_ok; any other
                        // result shows the server's message.
                        if (bean.isSuccessful() && bean.content.is_ok) {
                            ToastUtil.showShortToast(PayOnlineActivity.this, getString(R.string.pay_success));
                        } else {
                            ToastUtil.showShortToast(PayOnlineActivity.this, bean.message);
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        // Network or parse errors show a generic payment-failed toast and hide the
                        // overlay.
                        ToastUtil.showShortToast(PayOnlineActivity.this, getString(R.string.pay_error));
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
