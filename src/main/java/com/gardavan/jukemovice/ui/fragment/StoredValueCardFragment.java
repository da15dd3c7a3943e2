/*
 * Runs a gift-card screen with two jobs: it lists the user's cards with pull-to-refresh and lets
 * one be used or sent through a dialog, and it buys new cards from a chosen amount, a count and a
 * payment method. Amount and count live only as text in investMoneyTv and buyGoodsCountTv, and
 * every price step parses them back from there. A purchase first asks the presenter for an order,
 * then hands it to Alipay on a worker thread or to WeChat. The Alipay result returns through
 * mHandler and the WeChat result through a broadcast, and success on either path reloads the card
 * list. The presenter's payType and giftCardInfoList are shared state, and the list is the same
 * object the adapter displays.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.AliPayResultBean;
import com.gardavan.jukemovice.entity.bean.GiftCardBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.StoredValueCardPresenter;
import com.gardavan.jukemovice.ui.adapter.GiftCardAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.UseOrSendGiftCardDialog;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Views are bound by ButterKnife ids. The presenter supplies payType and the card list that is
 * read and written here.
 */
public class StoredValueCardFragment extends MvpFragment<StoredValueCardPresenter> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Built in initRecycle over presenter.giftCardInfoList, so any change to that list must be
     * followed by notifyDataSetChanged.
     */
    private GiftCardAdapter adapter;

    /**
     * Holds the per-card amount as text. The confirm check, the total and the buy request all
     * parse this text rather than keeping a number.
     */
    @BindView(R.id.investMoneyTv)
    TextView investMoneyTv;
    /**
     * Quantity as text. The subtract button never lowers it below 1, and the add button has no
     * upper limit.
     */
    @BindView(R.id.buyGoodsCountTv)
    TextView buyGoodsCountTv;
    @BindView(R.id.allPriceTv)
    TextView allPriceTv;
    /**
     * Each payment method has two checkboxes, and the click handler always checks or unchecks both
     * of a pair together.
     */
    @BindView(R.id.zhifubaoCheckBox)
    CheckBox zhifubaoCheckBox;
    @BindView(R.id.weixinCheckBox)
    CheckBox weixinCheckBox;
    @BindView(R.id.weixinIvCheckBox)
    CheckBox weixinIvCheckBox;
    @BindView(R.id.zhifubaoIvCheckBox)
    CheckBox zhifubaoIvCheckBox;

    //投资
    @BindView(R.id.investTv1)
    TextView investTv1;
    @BindView(R.id.investTv2)
    TextView investTv2;
    @BindView(R.id.investTv3)
    TextView investTv3;
    /**
     * The custom-amount option is a layout, not a TextView, so selecting it changes only its
     * background, not its font or colour.
     */
    @BindView(R.id.investTv4)
    RelativeLayout investTv4;
    @BindView(R.id.investMoneyEdt)
    EditText investMoneyEdt;


    //微信
    private IWXAPI api;
    /**
     * Registered in initView and unregistered in onDestroy, so both calls must stay paired.
     */
    private Receiver receiver;

    @Override
    public int getLayout() {
        return R.layout.fragment_stored_value_card;
    }

    @Override
    public StoredValueCardPresenter initPresenter() {
        return new StoredValueCardPresenter();
    }

    @Override
    public void initView() {
        // The WeChat API object must exist and be registered before weixinPay calls sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        // initRecycle must run before the first getGiftCardList, because that callback calls
        // notifyDataSetChanged on the adapter it creates.
        registerReceiver();
        initRefreshLayout();
        initRecycle();
        initEditText();
    }

    @Override
    public void initData() {
        getGiftCardList();
    }

    /**
     * A click on a listed id with no matching case below falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.zhifubaoBtn, R.id.weixinBtn, R.id.confirmBtn, R.id.investTv1, R.id.investTv2, R.id.investTv3,
            R.id.investTv4, R.id.addGoodsBtn, R.id.subtractGoodsBtn, 2131231302})
    public void onClick(View view) {
        switch (view.getId()) {
            // The chosen code is what buyGiftCard later compares: "2" leads to aliPay and "3"
            // leads to weixinPay.
            case R.id.zhifubaoBtn:
                presenter.payType = "2";
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(true);
                zhifubaoIvCheckBox.setChecked(true);
                break;
            case R.id.weixinBtn:
                presenter.payType = "3";
                weixinCheckBox.setChecked(true);
                weixinIvCheckBox.setChecked(true);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);
                break;
            case R.id.confirmBtn:
                // The check uses the per-card amount, not the total. For example, 0.00 shows the
                // choose-amount toast, 5.50 shows the minimum-recharge toast, and 10.00 or more
                // starts the purchase.
                if (Double.parseDouble(investMoneyTv.getText().toString()) == 0) {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.choose_invest_money));
                } else if (Double.parseDouble(investMoneyTv.getText().toString()) < 10) {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.min_recharge));
                } else {
                    buyGiftCard();
                }
                break;
            case R.id.investTv1:
                // Reset all options before highlighting this one, or initInvestBtnStatus would
                // wipe out the highlight. Then recompute the total from the new amount.
                investMoneyTv.setText("100.00");
                initInvestBtnStatus();
                investTv1.setBackgroundResource(R.drawable.shape_invest);
                investTv1.setTypeface(Typeface.DEFAULT_BOLD);
                investTv1.setTextColor(Color.parseColor("#333333"));
                changeAllPriceTv();
                break;
            case R.id.investTv2:
                investMoneyTv.setText("200.00");
                initInvestBtnStatus();
                investTv2.setBackgroundResource(R.drawable.shape_invest);
                investTv2.setTypeface(Typeface.DEFAULT_BOLD);
                investTv2.setTextColor(Color.parseColor("#333333"));
                changeAllPriceTv();
                break;
            case R.id.investTv3:
                investMoneyTv.setText("300.00");
                initInvestBtnStatus();
                investTv3.setBackgroundResource(R.drawable.shape_invest);
                investTv3.setTypeface(Typeface.DEFAULT_BOLD);
                investTv3.setTextColor(Color.parseColor("#333333"));
                changeAllPriceTv();
                break;
            case R.id.investTv4:
                // The custom option takes its amount from the edit field, whatever that field
                // currently holds.
                invest4Click();
                break;

            case R.id.addGoodsBtn:
                buyGoodsCountTv.setText(Integer.parseInt(buyGoodsCountTv.getText().toString()) + 1 + "");
                changeAllPriceTv();
                break;
            case R.id.subtractGoodsBtn:
                // The count stops at 1. With 2 it becomes 1, but with 1 the new value would be 0,
                // so the text is left unchanged.
                if (Integer.parseInt(buyGoodsCountTv.getText().toString()) - 1 != 0) {
                    buyGoodsCountTv.setText(Integer.parseInt(buyGoodsCountTv.getText().toString()) - 1 + "");
                }
                // The total is recomputed even when the count did not change, which does no harm.
                changeAllPriceTv();
                break;
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same loader, which also drives the spinner.
                getGiftCardList();
            }
        });
    }


    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        // The adapter wraps the presenter's list object, so getGiftCardList refills that same list
        // in place.
        adapter = new GiftCardAdapter(R.layout.item_gift_card, presenter.giftCardInfoList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The card is looked up by position only when the dialog is confirmed, using the
                // list as it is at that moment.
                switch (view.getId()) {
                    case R.id.sendBtn:
                        final UseOrSendGiftCardDialog sendDialog = new UseOrSendGiftCardDialog(getActivity());
                        sendDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View view) {
                                switch (view.getId()) {
                                    case R.id.confirmBtn:
                                        // The phone is validated before the number, so an empty
                                        // phone field is reported first.
                                        if (sendDialog.getPhone().length() == 0) {
                                            ToastUtil.showShortToast(getActivity(), getString(R.string.enter_user_phone));
                                        } else if (sendDialog.getNumber().length() == 0) {
                                            ToastUtil.showShortToast(getActivity(), getString(R.string.enter_send_number));
                                        } else {
                                            // The dialog is passed along so the request can show
                                            // its loading state and close it on success.
                                            sendGiftCard(presenter.giftCardInfoList.get(position).id, sendDialog.getNumber(), sendDialog.getPhone(), sendDialog);
                                        }
                                        break;
                                    case R.id.cancelBtn:
                                        sendDialog.dismiss();
                                        break;
                                }
                            }
                        });
                        // The title and fields are set only after show().
                        sendDialog.show();
                        sendDialog.setTitle(getActivity().getString(R.string.send_gift_card));
                        break;
                    case R.id.useBtn:
                        final UseOrSendGiftCardDialog useDialog = new UseOrSendGiftCardDialog(getActivity());
                        useDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View view) {
                                switch (view.getId()) {
                                    case R.id.confirmBtn:
                                        if (useDialog.getNumber().length() == 0) {
                                            ToastUtil.showShortToast(getActivity(), getString(R.string.enter_send_number));
                                        } else {
                                            useGiftCard(presenter.giftCardInfoList.get(position).id, useDialog.getNumber(), useDialog);
                                        }
                                        break;
                                    case R.id.cancelBtn:
                                        useDialog.dismiss();
                                        break;
                                }
                            }
                        });
                        useDialog.show();
                        useDialog.setTitle(getActivity().getString(R.string.use_gift_card));
                        // Using a card needs no phone, so that field is hidden and the number hint
                        // is changed to fit this action.
                        useDialog.setPhoneEdtVisibility(false);
                        useDialog.setNumberEdtHint(getActivity().getString(R.string.enter_use_number));
                        break;
                }
            }
        });
    }


    /**
     * Returns all four amount options to the unselected look. Each selection path calls this first
     * and then highlights its own option.
     */
    private void initInvestBtnStatus() {
        investTv1.setBackgroundResource(R.drawable.shape_invest_empty);
        investTv1.setTypeface(null);
        investTv1.setTextColor(Color.parseColor("#7e7e7e"));
        investTv2.setBackgroundResource(R.drawable.shape_invest_empty);
        investTv2.setTypeface(null);
        investTv2.setTextColor(Color.parseColor("#7e7e7e"));
        investTv3.setBackgroundResource(R.drawable.shape_invest_empty);
        investTv3.setTypeface(null);
        investTv3.setTextColor(Color.parseColor("#7e7e7e"));
        investTv4.setBackgroundResource(R.drawable.shape_invest_empty);
    }

    private void getGiftCardList() {
        // The spinner is turned off in both onSuccess and onError, because onFinish is empty.
        refreshLayout.setRefreshing(true);
        presenter.getGiftCardList(getUserInfo().token, new BaseObserver<ResultBean<GiftCardBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftCardBean> bean) {
                if (bean.isSuccessful()) {
                    // Clearing and refilling the list keeps the list object the adapter holds,
                    // instead of replacing it.
                    presenter.giftCardInfoList.clear();
                    presenter.giftCardInfoList.addAll(bean.content.giftCardInfoList);
                    adapter.notifyDataSetChanged();
                } else {
                    // When the server answers unsuccessfully, the old list stays on screen and the
                    // server's message is shown.
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void changeAllPriceTv() {
        // The total is amount times count. For example, 100.00 with count 3 passes 300.0 to
        // PriceUtil.toPriceString.
        allPriceTv.setText(PriceUtil.toPriceString(Double.parseDouble(investMoneyTv.getText().toString()) * Integer.parseInt(buyGoodsCountTv.getText().toString())));
    }

    private void initEditText() {
        // Allows digits and a decimal point, so the parse below receives numeric text such as
        // "12.5".
        investMoneyEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        investMoneyEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field also selects the custom option. Returning false leaves the
                // touch unconsumed, so the EditText still handles it normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    invest4Click();
                }
                return false;
            }
        });
        investMoneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, or one holding only the decimal point, maps to "0.00" so the total
                // stays computable and confirm reports that no amount was chosen.
                if (investMoneyEdt.getText().toString().replace(".", "").length() == 0) {
                    investMoneyTv.setText("0.00");
                } else {
                    // For example, typing "12.5" sets the amount to PriceUtil.toPriceString(12.5),
                    // and the total follows immediately.
                    investMoneyTv.setText(PriceUtil.toPriceString(Double.parseDouble(investMoneyEdt.getText().toString())));
                }
                changeAllPriceTv();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void invest4Click() {
        // Uses the same empty-or-only-a-point rule as the text watcher, so "." or "" gives an
        // amount of 0.00.
        if (investMoneyEdt.getText().toString().replace(".", "").length() == 0) {
            investMoneyTv.setText("0.00");
        } else {
            investMoneyTv.setText(PriceUtil.toPriceString(Double.parseDouble(investMoneyEdt.getText().toString())));
        }
        initInvestBtnStatus();
        investTv4.setBackgroundResource(R.drawable.shape_invest);
        changeAllPriceTv();
    }

    private void buyGiftCard() {
        // Amount and count are sent exactly as the TextViews display them, together with the
        // currently selected payType.
        presenter.buyGiftCard(getUserInfo().token, investMoneyTv.getText().toString(), buyGoodsCountTv.getText().toString(), presenter.payType, new BaseObserver<ResultBean<PayOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<PayOrderBean> bean) {
                if (bean.isSuccessful()) {
                    // If payType is neither "2" nor "3", a successful order starts no payment at
                    // all.
                    if (presenter.payType.equals("2")) {
                        aliPay(bean.content.alipay_content);
                    } else if (presenter.payType.equals("3")) {
                        weixinPay(bean.content);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void useGiftCard(String id, String number, final UseOrSendGiftCardDialog dialog) {
        // The dialog shows its loading layout while the request runs, and both outcomes hide it
        // again.
        dialog.setLoadingLayoutVisibility(true);
        presenter.useGiftCard(getUserInfo().token, id, number, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Success needs both the response flag and is_ok. Otherwise the server message is
                // shown and the dialog stays open for another try.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    // The dialog may already be closed when the response arrives, so dismiss is
                    // called only while it is still showing.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.use_success));
                    // The list is reloaded so the card's changed state appears on screen.
                    getGiftCardList();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                dialog.setLoadingLayoutVisibility(false);
            }

            @Override
            public void onError(String message) {
                dialog.setLoadingLayoutVisibility(false);
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void sendGiftCard(String id, String number, String phone, final UseOrSendGiftCardDialog dialog) {
        // Same flow as useGiftCard, except that the recipient's phone is also sent.
        dialog.setLoadingLayoutVisibility(true);
        presenter.sendGiftCard(getUserInfo().token, id, number, phone, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // As with using a card, both the response flag and is_ok must be true before the
                // dialog is closed.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.send_success));
                    getGiftCardList();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                dialog.setLoadingLayoutVisibility(false);
            }

            @Override
            public void onError(String message) {
                dialog.setLoadingLayoutVisibility(false);
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void weixinPay(PayOrderBean bean) {
        // Fields are copied one for one from the server's order. timestamp is turned into a
        // String, and package1 goes into packageValue. The payment result does not come back here
        // but through the Receiver broadcast.
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = String.valueOf(bean.timestamp);
        req.packageValue = bean.package1;
        req.sign = bean.sign;
        api.sendReq(req);
    }

    private void aliPay(final String orderInfo) {
        // payV2 blocks until the payment finishes, so it runs on a new thread and passes its
        // result map to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The what value 1 matches case 1 in handleMessage.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, so the result toast runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A result that arrives after the fragment has left its activity has no screen to show.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" counts as paid and reloads the list. Any other status
                    // shows the payment-error toast.
                    if (resultStatus.equals("9000")) {
                        ToastUtil.showShortToast(getActivity(), getString(R.string.pay_success));
                        getGiftCardList();
                    } else {
                        ToastUtil.showShortToast(getActivity(), getString(R.string.pay_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void registerReceiver() {
        receiver = new Receiver();
        // The action string must match the one used by whatever broadcasts the WeChat result.
        IntentFilter filter = new IntentFilter("intent.action.WX_PAY_RESULT");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView, so no callback reaches the fragment after
        // it is destroyed.
        getActivity().unregisterReceiver(receiver);
    }


    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2 and is shown as an error. 0 counts as success and
            // reloads the list. Any other code shows no message.
            int resultCode = intent.getIntExtra("resultCode", -2);
            if (resultCode == 0) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.pay_success));
                getGiftCardList();
            } else if (resultCode == -2) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.pay_error));
            }
        }
    }


}
