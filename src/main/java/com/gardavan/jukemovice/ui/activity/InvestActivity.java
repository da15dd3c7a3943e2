/*
 * Runs the top-up screen: a grid of amounts to buy, a remark page in a WebView, and a choice of
 * Alipay, WeChat Pay or recharge-card payment. Selection state lives in the presenter: position is
 * the chosen list entry, paytType the method (1, 2 or 9) and sendType the bonus choice. Confirming
 * builds an InvestVo in invest, and the server reply either starts the Alipay SDK on a worker
 * thread, sends a WeChat request, or closes the screen for a card. Alipay results come back
 * through mHandler and WeChat results through an app-internal broadcast handled by Receiver; on
 * success, both close the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AliPayResultBean;
import com.gardavan.jukemovice.entity.bean.InvestMoneyListBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.vo.InvestVo;
import com.gardavan.jukemovice.presenter.InvestPresenter;
import com.gardavan.jukemovice.ui.adapter.InvestListAdapter;
import com.gardavan.jukemovice.ui.dialog.BindVipCardDialog;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

public class InvestActivity extends MvpActivity<InvestPresenter> {


    @BindView(R.id.view)
    View view;

    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    private InvestListAdapter adapter;
    private GridLayoutManager manager;

    @BindView(R.id.remark)
    WebView remark;

    @BindView(R.id.investMoneyTv)
    TextView investMoneyTv;

    @BindView(R.id.payMoneyTv)
    TextView payMoneyTv;


    @BindView(R.id.sendCouponCheckBox)
    CheckBox sendCouponCheckBox;

    @BindView(R.id.returnMoneyCheckBox)
    CheckBox returnMoneyCheckBox;

    @BindView(R.id.sendCouponBtn)
    LinearLayout sendCouponBtn;

    @BindView(R.id.returnMoneyBtn)
    LinearLayout returnMoneyBtn;

    @BindView(R.id.v1)
    View v1;

    @BindView(R.id.zhifubaoCheckBox)
    CheckBox zhifubaoCheckBox;

    @BindView(R.id.chongzhikaCheckBox)
    CheckBox chongzhikaCheckBox;

    @BindView(R.id.weixinCheckBox)
    CheckBox weixinCheckBox;

    @BindView(R.id.zhifubaoIvCheckBox)
    CheckBox zhifubaoIvCheckBox;

    @BindView(R.id.chongzhikaIvCheckBox)
    CheckBox chongzhikaIvCheckBox;

    @BindView(R.id.weixinIvCheckBox)
    CheckBox weixinIvCheckBox;

    @BindView(R.id.img_czk)
    ImageView imgCzk;

    @BindView(R.id.v2)
    View v2;

    @BindView(R.id.sendCouponLayout)
    LinearLayout sendCouponLayout;

    @BindView(R.id.ll_amountReceived)
    LinearLayout amountReceivedLayout;

    @BindView(R.id.ll_paymentAmount)
    LinearLayout paymentAmountLayout;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Every bound button lands here. Each payment button checks its own checkbox pair, toggles the
     * amount-related views and stores paytType. The bonus buttons store sendType, and confirmBtn
     * passes control to invest.
     */
    @OnClick({R.id.back,R.id.zhifubaoBtn,R.id.chongzhikaBtn,R.id.weixinBtn,R.id.sendCouponBtn,R.id.returnMoneyBtn,R.id.confirmBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhifubaoBtn:
                //支付宝支付
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(true);
                zhifubaoIvCheckBox.setChecked(true);
                chongzhikaCheckBox.setChecked(false);
                chongzhikaIvCheckBox.setChecked(false);
                recycle.setVisibility(View.VISIBLE);
                biTextTv.setVisibility(View.VISIBLE);
                imgCzk.setVisibility(View.GONE);
                paymentAmountLayout.setVisibility(View.VISIBLE);
                amountReceivedLayout.setVisibility(View.VISIBLE);

                // paytType 1 selects the Alipay branch, both in confirmBtn and in invest's reply
                // handling.
                presenter.paytType = 1;
                // Reapplies the bonus options of the selected amount, because card payment hides
                // them; with no amount chosen, position is -1 and both options stay hidden.
                if (presenter.position == -1) {
                    //说明没有选择充值金额
                    setSendCouponLayoutVisibility(false,false);
                }else {
                    setSendCouponLayoutVisibility(presenter.investMoneyList.get(presenter.position).send_coupon,presenter.investMoneyList.get(presenter.position).return_money);
                }

                break;
            case R.id.chongzhikaBtn:
                //充值卡支付
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);
                chongzhikaCheckBox.setChecked(true);
                chongzhikaIvCheckBox.setChecked(true);
                // Card payment takes no amount from the list, so the grid, both amount rows and
                // the bonus section are hidden and the card image is shown instead.
                recycle.setVisibility(View.GONE);
                biTextTv.setVisibility(View.GONE);
                imgCzk.setVisibility(View.VISIBLE);
                paymentAmountLayout.setVisibility(View.GONE);
                amountReceivedLayout.setVisibility(View.GONE);

                // paytType 9 lets confirmBtn skip the amount check and makes invest send the card
                // code instead of a money value.
                presenter.paytType = 9;
                setSendCouponLayoutVisibility(false,false);
                // The dialog is built once and then reused. Its confirm button rejects an empty
                // code with a toast; otherwise it calls invest with that code and an empty
                // password.
                if (dialog == null) {
                    dialog = new BindVipCardDialog(this);
                    dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancelBtn:
                                    dialog.dismiss();
                                    break;
                                case R.id.confirmBtn:
                                    if (dialog.getCode().length() == 0) {
                                        ToastUtil.showShortToast(InvestActivity.this,"\u8bf7\u8f93\u5165\u5e8f\u5217\u53f7");
                                        return;
                                    }
                                    invest(dialog.getCode(), "");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialog.show();
                    // The title and the hidden password field are set only when the dialog is
                    // first created; later shows reuse those settings.
                    dialog.setTitleTv(getString(R.string.chongzhika_pay));
                    dialog.hidePasswordEdt();
                }else {
                    dialog.show();
                }
                break;
            case R.id.weixinBtn:
                //微信支付
                weixinCheckBox.setChecked(true);
                weixinIvCheckBox.setChecked(true);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);
                chongzhikaCheckBox.setChecked(false);
                chongzhikaIvCheckBox.setChecked(false);
                recycle.setVisibility(View.VISIBLE);
                biTextTv.setVisibility(View.VISIBLE);
                paymentAmountLayout.setVisibility(View.VISIBLE);
                amountReceivedLayout.setVisibility(View.VISIBLE);
                imgCzk.setVisibility(View.GONE);
                // Same as the Alipay branch, with paytType 2.
                presenter.paytType = 2;
                if (presenter.position == -1) {
                    //说明没有选择充值金额
                    setSendCouponLayoutVisibility(false,false);
                }else {
                    setSendCouponLayoutVisibility(presenter.investMoneyList.get(presenter.position).send_coupon,presenter.investMoneyList.get(presenter.position).return_money);
                }
                break;
            // sendType 0 picks the coupon bonus and 1 picks cash back; invest sends it as
            // send_code only when it is not -1.
            case R.id.sendCouponBtn:
                //赠劵
                presenter.sendType = 0;
                sendCouponCheckBox.setChecked(true);
                returnMoneyCheckBox.setChecked(false);
                break;
            case R.id.returnMoneyBtn:
                //返现
                presenter.sendType = 1;
                sendCouponCheckBox.setChecked(false);
                returnMoneyCheckBox.setChecked(true);
                break;
            case R.id.confirmBtn:
                // An amount must be chosen unless paying by card. For example, position -1 with
                // paytType 1 only shows a toast and sends nothing.
                if (presenter.position == -1 && presenter.paytType !=9) {
                    //需要提示用户选择投资金额
                    ToastUtil.showShortToast(this,getString(R.string.choose_invest_money));
                    return;
                }
                if (presenter.paytType == 1) {
                    //支付宝支付
                    invest("","");
                }else if (presenter.paytType == 2) {
                    invest("","");
                    //微信支付
                }else if (presenter.paytType == 9) {
                    //充值卡支付
                    if (dialog == null) {
                        // Confirming with card payment opens the same lazily built dialog as
                        // chongzhikaBtn; invest then runs only from that dialog's confirm button.
                        dialog = new BindVipCardDialog(this);
                        dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View v) {
                                switch (v.getId()) {
                                    case R.id.cancelBtn:
                                        dialog.dismiss();
                                        break;
                                    case R.id.confirmBtn:
                                        if (dialog.getCode().length() == 0) {
                                            ToastUtil.showShortToast(InvestActivity.this,"\u8bf7\u8f93\u5165\u5e8f\u5217\u53f7");
                                            return;
                                        }
                                        invest(dialog.getCode(), "");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        dialog.show();
                        dialog.setTitleTv(getString(R.string.chongzhika_pay));
                        dialog.hidePasswordEdt();
                    }else {
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initStatusBar() {
        // The bound view serves as the status-bar placeholder, and dark status-bar icons are
        // requested.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public InvestPresenter initPresenter() {
        return new InvestPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invest;
    }

    private IWXAPI api;
    @Override
    public void initView() {
        // The WeChat API must exist before weixinPay runs. The receiver registered here is
        // unregistered in onDestroy.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        registerReceiver();
        // The balance comes from the launching intent's remain extra, defaults to 0 when absent,
        // and is formatted by PriceUtil.
        accountBalanceTv.setText(PriceUtil.toPriceString(getIntent().getDoubleExtra("remain",0d)));
        initRecycle();
    }

    @Override
    public void initData() {
        // Both requests are asynchronous; when the amount list arrives, its first entry is
        // selected automatically.
        getInvestRemark();
        getInvestMoneyList();
        Glide.with(this)
                .asBitmap()
                .dontAnimate()
                .load("https://assets.example/recharge_card.png")
                .into(imgCzk);
    }

    private void initRecycle() {
        // The adapter shares presenter.investMoneyList, so each change to that list must be
        // followed by notifyDataSetChanged. Amounts are laid out three per row.
        manager = new GridLayoutManager(this,3);
        recycle.setLayoutManager(manager);
        adapter = new InvestListAdapter(R.layout.item_invest,presenter.investMoneyList);
        recycle.setAdapter(adapter);
        // Tapping an item's child clears isSelect on the entries and selects the tapped position
        // through clickInvestMoney.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0;i < presenter.investMoneyList.size(); i++) {
                    if (presenter.investMoneyList.get(i).isSelect) {
                        presenter.investMoneyList.get(i).isSelect = false;
                    }
                    clickInvestMoney(position);
                }
            }
        });
    }

    /**
     * Makes position the current selection: marks it selected, redraws the grid, and shows its
     * value and sell price rounded half-up to two decimals, e.g. 50 becomes 50.00.
     */
    private void clickInvestMoney(int position) {
        // Resets the bonus options to this entry's defaults, which overwrites any sendType the
        // user picked for a previous amount.
        setSendCouponLayoutVisibility(presenter.investMoneyList.get(position).send_coupon,presenter.investMoneyList.get(position).return_money);
        presenter.investMoneyList.get(position).isSelect = true;
        presenter.position = position;
        adapter.notifyDataSetChanged();
        BigDecimal value = new BigDecimal(presenter.investMoneyList.get(position).value);
        BigDecimal sellPrice = new BigDecimal(presenter.investMoneyList.get(position).sell_price);
        investMoneyTv.setText(""+value.setScale(2, BigDecimal.ROUND_HALF_UP));
        payMoneyTv.setText(""+sellPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @BindView(R.id.tv_bi_text)
    TextView biTextTv;


    /**
     * The remark page loads only when the reply succeeds and carries a url, which is appended to a
     * fixed base. Errors leave the WebView as it was.
     */
    private void getInvestRemark() {
        presenter.getInvestRemark(getUserInfo().token,new BaseObserver<ResultBean<UrlBean>>() {
            @Override
            public void onSuccess(ResultBean<UrlBean> urlBeanResultBean) {
                if (urlBeanResultBean.isSuccessful()) {
                    if (urlBeanResultBean.content.url != null) {
                        String url = "https://platform.example/"+urlBeanResultBean.content.url;
                        displayRemark(url);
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

    private void displayRemark(String url) {
        // The reply can arrive after the activity has started finishing; in that case the WebView
        // is left untouched.
        if (isFinishing()) {
            return;
        }
        remark.getSettings().setJavaScriptEnabled(true);        // 设置与Js交互的权限
        remark.getSettings().setSupportZoom(true);       // 设置支持缩放
        remark.getSettings().setBuiltInZoomControls(false);
        remark.getSettings().setUseWideViewPort(false);
        remark.getSettings().setLoadWithOverviewMode(false);
        // 按屏幕宽度设置初始缩放比例
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // The initial zoom steps with display width in pixels: above 650 uses 130, from 521 to 650
        // uses 110, and anything narrower uses 100. For example, a width of 720 gives 130.
        if (width > 650) {
            remark.setInitialScale(130);
        } else if(width > 520){
            remark.setInitialScale(110);
        } else {
            remark.setInitialScale(100);

        }
        remark.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        remark.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){//覆盖默认的用手机浏览器打开网页的方法
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The WebView becomes visible only once a page has finished loading.
                if (remark != null) {
                    remark.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });
        remark.loadUrl(url);
    }

    /**
     * A successful reply replaces the whole list, and a null section counts as empty. With
     * entries, the first one is selected so the amount and payment fields fill at once; with none,
     * nothing is selected here.
     */
    private void getInvestMoneyList() {
        presenter.getInvestMoneyList(new BaseObserver<ResultBean<InvestMoneyListBean>>() {
            @Override
            public void onSuccess(ResultBean<InvestMoneyListBean> investMoneyListBeanResultBean) {
                if (investMoneyListBeanResultBean.isSuccessful()) {
                    presenter.investMoneyList.clear();
                    if (investMoneyListBeanResultBean.content.section != null)
                        presenter.investMoneyList.addAll(investMoneyListBeanResultBean.content.section);
                    adapter.notifyDataSetChanged();
                    if (investMoneyListBeanResultBean.content.section == null || investMoneyListBeanResultBean.content.section.size() == 0)
                        return;
                    clickInvestMoney(0);
                }else {
                    ToastUtil.showShortToast(InvestActivity.this,investMoneyListBeanResultBean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(InvestActivity.this,getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the order from the presenter's current state. Card payment sends the code and
     * password; other methods send the selected entry's value and, when a bonus applies, sendType
     * as send_code. Non-card methods need position to be a valid index, which confirmBtn checks
     * first.
     */
    private void invest(String code,String pass) {
        InvestVo vo = new InvestVo();
        vo.token = getUserInfo().token;
        vo.type = ""+presenter.paytType;
        final int sentPayType = presenter.paytType;
        if (presenter.paytType == 9) {
            vo.code = code;
            vo.pass = pass;
        }else {
            vo.money = presenter.investMoneyList.get(presenter.position).value;
            if (presenter.sendType != -1) {
                vo.send_code = ""+presenter.sendType;
            }
        }
        presenter.invest(vo, new BaseObserver<ResultBean<PayOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<PayOrderBean> payOrderBeanResultBean) {
                // The branch uses paytType as it was when the request was sent, not when the
                // response arrives.
                switch (sentPayType) {
                    case 1:
                        //支付宝
                        if (payOrderBeanResultBean.isSuccessful()) {
                            //跳转支付宝支付
                            aliPay(payOrderBeanResultBean.content.alipay_content);
                        }else {
                            ToastUtil.showShortToast(InvestActivity.this,payOrderBeanResultBean.message);
                        }
                        break;
                    case 2:
                        //微信
                        if (payOrderBeanResultBean.isSuccessful()) {
                            //跳转微信支付
                            weixinPay(payOrderBeanResultBean.content);
                        }else {
                            ToastUtil.showShortToast(InvestActivity.this,payOrderBeanResultBean.message);
                        }
                        break;
                    case 9:
                        //充值卡
                        if (payOrderBeanResultBean.isSuccessful()) {
                            // A successful card top-up needs no further step, so the screen closes
                            // at once; Alipay and WeChat replies only start the payment.
                            ToastUtil.showShortToast(InvestActivity.this,getString(R.string.invest_success));
                            finish();
                        }else {
                            ToastUtil.showShortToast(InvestActivity.this,payOrderBeanResultBean.message);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(InvestActivity.this,getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @BindView(R.id.chongzhikaBtn)
    RelativeLayout chongzhikaBtn;

    @BindView(R.id.weixinBtn)
    RelativeLayout weixinBtn;

    @BindView(R.id.zhifubaoBtn)
    RelativeLayout zhifubaoBtn;


    /**
     * Shows the bonus section when either bonus applies and sets sendType to its default, with
     * coupon winning when both apply. For example, (true, true) shows both buttons, checks coupon
     * and leaves sendType 0; (false, true) gives 1; (false, false) hides the section and gives -1.
     */
    private void setSendCouponLayoutVisibility(boolean sendCoupon,boolean returnMoney) {
        if (sendCoupon || returnMoney) {
            sendCouponLayout.setVisibility(View.VISIBLE);
        }else {
            sendCouponLayout.setVisibility(View.GONE);
            presenter.sendType = -1;
        }
        if (returnMoney) {
            //返现显示
            returnMoneyBtn.setVisibility(View.VISIBLE);
            returnMoneyCheckBox.setChecked(true);
            presenter.sendType = 1;
        }else {
            returnMoneyBtn.setVisibility(View.GONE);
        }
        if (sendCoupon) {
            //赠劵显示
            sendCouponBtn.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
            sendCouponCheckBox.setChecked(true);
            returnMoneyCheckBox.setChecked(false);
            presenter.sendType = 0;
        }else {
            sendCouponBtn.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    // 返回码
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as success and closes the screen; every other status
                    // shows the failure toast.
                    if (resultStatus.equals("9000")) {
                        ToastUtil.showShortToast(InvestActivity.this,getString(R.string.invest_success));
                        finish();
                    } else {
                        ToastUtil.showShortToast(InvestActivity.this,getString(R.string.invest_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    @SuppressLint("CheckResult")
    private void aliPay(final String orderInfo) {

        // payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands its
        // result back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(InvestActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private BindVipCardDialog dialog;

    /**
     * 微信支付
     */
    private void weixinPay(PayOrderBean content) {
        // Copies the server's prepay fields into a PayReq, turning timestamp into a string. The
        // outcome arrives later as a broadcast handled by Receiver, not as a return value.
        PayReq request = new PayReq();
        request.appId = content.appid;
        request.partnerId = content.partnerid;
        request.prepayId= content.prepayid;
        request.nonceStr= content.noncestr;
        request.timeStamp= String.valueOf(content.timestamp);
        request.packageValue = content.package1;
        request.sign= content.sign;
        api.sendReq(request);
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver(){
        receiver = new Receiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts with this action sent from this app.
        IntentFilter filter = new IntentFilter("intent.action.WX_PAY_RESULT");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    private Receiver receiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView. The dialog is cancelled so it does not
        // outlive the activity's window.
        unregisterReceiver(receiver);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode defaults to -2 and is reported as a failure. Code 0 closes the
            // screen, and any other code is ignored.
            int code = intent.getIntExtra("resultCode",-2);
            if (code == 0) {
                ToastUtil.showShortToast(InvestActivity.this,getString(R.string.pay_success));
                finish();
            }else if (code == -2) {
                ToastUtil.showShortToast(InvestActivity.this,getString(R.string.pay_error));
            }
        }
    }
}
