/*
 * Shows the user's member card for one cinema and lets the user bind or unbind it. On start, the
 * cinema id from the intent is stored on the presenter and the card is fetched; pulling to refresh
 * fetches it again. The screen switches between the card panel and an add button depending on
 * whether the response carries card data. Binding and unbinding both use the same dialog class: it
 * collects input, shows a loading layer during the request, and closes on success. The presenter
 * holds the shared state: cinemaId, set once in initView, and cardId, set each time card info is
 * displayed and read by unbind.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VipCardBean;
import com.gardavan.jukemovice.entity.info.VipCardInfo;
import com.gardavan.jukemovice.presenter.VipCardPresenter;
import com.gardavan.jukemovice.ui.dialog.BindVipCardDialog;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;

public class VipCardActivity extends MvpActivity<VipCardPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.cardCodeTv)
    TextView cardCodeTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.validPeriodTv)
    TextView validPeriodTv;
    @BindView(R.id.vipCardCodeTv)
    TextView vipCardCodeTv;
    @BindView(R.id.addVipCardBtn)
    RelativeLayout addVipCardBtn;
    @BindView(R.id.vipCardInfoLayout)
    RelativeLayout vipCardInfoLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    public VipCardPresenter initPresenter() {
        return new VipCardPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // A missing extra yields "-1", and an extra of 12 gives "12". This must run before
        // initData because every request reads cinemaId.
        presenter.cinemaId = "" + getIntent().getIntExtra("cinema_id", -1);
        initRefreshLayout();
    }

    @Override
    public void initData() {
        getVipCardInfo();
    }

    @OnClick({R.id.back, R.id.addVipCardBtn, R.id.unbindBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addVipCardBtn:
                // A new dialog is built on each tap, and its listener captures that instance so
                // its buttons act on it.
                BindVipCardDialog bindDialog = new BindVipCardDialog(VipCardActivity.this);
                bindDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancelBtn:
                                bindDialog.dismiss();
                                break;
                            case R.id.confirmBtn:
                                // The code is checked before the password, so with both empty only
                                // the card-id prompt shows. Either check returns and leaves the
                                // dialog open.
                                if (bindDialog.getCode().length() == 0) {
                                    ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.please_enter_card_id));
                                    return;
                                } else if (bindDialog.getPassword().length() == 0) {
                                    ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.enter_password));
                                    return;
                                } else {
                                    // The dialog stays open during the request; bindVipCard
                                    // dismisses it only on success.
                                    bindVipCard(bindDialog.getCode(), bindDialog.getPassword(), bindDialog);
                                }
                                break;
                        }
                    }
                });
                bindDialog.show();
                break;
            case R.id.unbindBtn:
                BindVipCardDialog unbindDialog = new BindVipCardDialog(VipCardActivity.this);
                unbindDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancelBtn:
                                unbindDialog.dismiss();
                                break;
                            case R.id.confirmBtn:
                                if (unbindDialog.getPassword().length() == 0) {
                                    ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.enter_password));
                                    return;
                                } else {
                                    // cardId is the id that initVipCardInfo stored when it last
                                    // showed a card.
                                    unBindVipCard(presenter.cardId, unbindDialog.getPassword(), unbindDialog);
                                }
                                break;
                        }
                    }
                });
                // The bind dialog class is reused for unbinding: once shown, its title changes and
                // its code field is hidden, so only the password is asked for, which matches the
                // single check above.
                unbindDialog.show();
                unbindDialog.setTitleTv(getString(R.string.unbind_vip_card));
                unbindDialog.setCodeEdtVisibility(false);
                break;
        }
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initRefreshLayout() {
        // A pull gesture runs the same fetch as the initial load.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVipCardInfo();
            }
        });
    }

    /**
     * 获取VVIP
     */
    private void getVipCardInfo() {
        // The spinner is turned on explicitly so it also shows on the first load and not only
        // after a pull; every response path turns it off again.
        refreshLayout.setRefreshing(true);
        presenter.getVipCardInfo(getUserInfo().token, presenter.cinemaId, new BaseObserver<ResultBean<VipCardBean>>() {
            @Override
            public void onSuccess(ResultBean<VipCardBean> bean) {
                if (bean.isSuccessful()) {
                    // A successful response without cardInfo means no card is bound, so the add
                    // button replaces the card panel.
                    if (bean.content.cardInfo != null) {
                        vipCardInfoLayout.setVisibility(View.VISIBLE);
                        addVipCardBtn.setVisibility(View.GONE);
                        initVipCardInfo(bean.content.cardInfo);
                    } else {
                        addVipCardBtn.setVisibility(View.VISIBLE);
                        vipCardInfoLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On a failed result the add button is shown and the server's message is
                    // toasted.
                    addVipCardBtn.setVisibility(View.VISIBLE);
                    ToastUtil.showShortToast(VipCardActivity.this, bean.message);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                // Request failures stop the spinner and show a generic error.
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 绑定VVIP卡
     */
    private void bindVipCard(String code, String password, BindVipCardDialog dialog) {
        dialog.setLoadingLayoutVisibility(true);
        presenter.bindVipCard(getUserInfo().token, presenter.cinemaId, code, password, new BaseObserver<ResultBean<VipCardBean>>() {
            @Override
            public void onSuccess(ResultBean<VipCardBean> bean) {
                // Both the response status and is_ok must be true. For example, a successful
                // response with is_ok false toasts the server message and leaves the dialog open
                // for another try.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    // Guarded because the cancel button can close the dialog while the request is
                    // running.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    addVipCardBtn.setVisibility(View.GONE);
                    vipCardInfoLayout.setVisibility(View.VISIBLE);
                    // Showing the new card also stores its id for a later unbind.
                    initVipCardInfo(bean.content.cardInfo);
                } else {
                    ToastUtil.showShortToast(VipCardActivity.this, bean.message);
                }
                // The loading layer is cleared after every result so the dialog is usable again
                // after a failure.
                dialog.setLoadingLayoutVisibility(false);
            }

            @Override
            public void onError(String error) {
                dialog.setLoadingLayoutVisibility(false);
                ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化VVIP信息
     */
    private void initVipCardInfo(VipCardInfo info) {
        // Remembered on the presenter because unbinding sends this id rather than the displayed
        // card number.
        presenter.cardId = info.id;
        cardCodeTv.setText(info.username);
        phoneTv.setText(info.mobile);
        cardCodeTv.setText("NO." + info.card_number);
        vipCardCodeTv.setText(info.card_number);
        // The remaining balance is passed through PriceUtil before it is displayed.
        balanceTv.setText(PriceUtil.toPriceString(info.remain));
        scoreTv.setText(info.score);
        levelTv.setText(info.card_level);
        typeTv.setText(info.card_type);
        cinemaTv.setText(info.cinema_name);
        // end_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic. For
        // example, 1700000000 × 1000 is 1.7e12, which is beyond the int range.
        validPeriodTv.setText(DateUtil.stampToDate(info.end_time * 1000L, "yyyy-MM-dd"));
    }

    /**
     * 解绑VVIP卡
     */
    private void unBindVipCard(String cardId, String password, BindVipCardDialog dialog) {
        dialog.setLoadingLayoutVisibility(true);
        presenter.unBindVipCard(getUserInfo().token, presenter.cinemaId, cardId, password, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {
                    // Success is only reported when is_ok is true; on success the panel is hidden
                    // and the add button shown.
                    ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.unbind_success));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    addVipCardBtn.setVisibility(View.VISIBLE);
                    vipCardInfoLayout.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast(VipCardActivity.this, bean.message);
                }
                dialog.setLoadingLayoutVisibility(false);
            }

            @Override
            public void onError(String error) {
                dialog.setLoadingLayoutVisibility(false);
                // Request failures show the unbind-specific failure text, not the generic error.
                ToastUtil.showShortToast(VipCardActivity.this, getString(R.string.unbind_fail));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vip_card;
    }
}
