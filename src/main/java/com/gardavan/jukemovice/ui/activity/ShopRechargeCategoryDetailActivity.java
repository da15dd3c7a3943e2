/*
 * Shows one recharge category's products, lets the user pick a product type, a price and a payment
 * method, and places a recharge order through the presenter. initView wires two grids that share
 * the presenter's categorys and products lists and registers the WeChat result receiver; initData
 * loads the products for the rechargeId passed in the Intent, and setRechargeData then fills both
 * grids and the labels. Tapping pay runs onPayment: a balance order finishes at once, Alipay runs
 * on a worker thread whose result returns through mHandler, and WeChat gets a request whose result
 * arrives later as a broadcast.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AliPayResultBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopOrderBean;
import com.gardavan.jukemovice.presenter.ShopRechargeCategoryDetailPresenter;
import com.gardavan.jukemovice.ui.adapter.ShopRechargePriceAdapter;
import com.gardavan.jukemovice.ui.adapter.ShopRechargeTypeAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class ShopRechargeCategoryDetailActivity extends MvpActivity<ShopRechargeCategoryDetailPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_recharge)
    ImageView imgRecharge;
    @BindView(R.id.tv_recharge_account_type)
    TextView tvAccountType;
    @BindView(R.id.et_recharge_account)
    EditText etAccount;
    @BindView(R.id.rv_recharge_type)
    RecyclerView rvCehargeType;
    @BindView(R.id.rv_recharge_price)
    RecyclerView rvRechargePrice;
    @BindView(R.id.tv_recharge_tips)
    TextView tvTips;
    @BindView(R.id.cl_payment_balance)
    ConstraintLayout clPaymentBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_payment_zhifubao)
    LinearLayout llPaymentZhifubao;
    @BindView(R.id.ll_payment_weixin)
    LinearLayout llPaymentWeixin;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.cb_img_balance)
    CheckBox cbImgBalance;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.cb_img_weixin)
    CheckBox cbImgWeixin;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.cb_img_zhifubao)
    CheckBox cbImgZhifubao;
    @BindView(R.id.tv_payment_price)
    TextView tvPaymentPrice;
    @BindView(R.id.btn_recharge_payment)
    Button btnRechargePayment;

    /**
     * Payment codes sent to the server as the order type and matched again in the order callback;
     * paymentType stays BALANCE until another payment row is tapped.
     */
    private static final int BALANCE = 1;
    private static final int ZHIFUBAO = 2;
    private static final int WEIXIN = 3;

    private int paymentType = BALANCE;
    ShopRechargeTypeAdapter typeAdapter;
    ShopRechargePriceAdapter priceAdapter;

    /**
     * Registered in initView and unregistered in onDestroy, so it listens for WeChat results for
     * the activity's whole life.
     */
    private WXPayReceiver receiver;
    private IWXAPI api;

    /**
     * Bound to the thread that creates the activity, so results posted from the Alipay worker
     * thread are handled on that thread, where toasts and finish() can run; it handles only
     * messages with what == 1, as sent by aliPay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj holds the map returned by PayTask.payV2.
                AliPayResultBean resultBean = new AliPayResultBean((Map<String, String>) msg.obj);
                //判断resultStatus 为9000则代表支付成功
                if (resultBean.getResultStatus().equals("9000")) {
                    ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, getString(R.string.pay_success));
                    finish();
                } else {
                    // Any other status shows the error toast and keeps the page open, so the user
                    // can pay again.
                    ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, getString(R.string.pay_error));
                }
            }
        }
    };

    @Override
    public ShopRechargeCategoryDetailPresenter initPresenter() {
        return new ShopRechargeCategoryDetailPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop_recharge_category_detail;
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
        initRecycle();
        // The WeChat API handle is created and registered with the app id before weixinPay sends
        // any PayReq through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        registerReceiver();
    }

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("name"));
        // -1 marks a missing extra; without an id nothing can be loaded, so the page closes
        // instead.
        int rechargeId = getIntent().getIntExtra("rechargeId", -1);
        if (rechargeId != -1) {
            presenter.getRechargeProducts(rechargeId, new BaseObserver<ResultBean<RechargeCategoryBean.RechargeProductsBean>>() {
                @Override
                public void onSuccess(ResultBean<RechargeCategoryBean.RechargeProductsBean> rechargeProductsBeanResultBean) {
                    // An unsuccessful result, like onError, leaves the grids and labels as they
                    // are.
                    if (rechargeProductsBeanResultBean.isSuccessful()) {
                        setRechargeData(rechargeProductsBeanResultBean.content);
                    }
                }

                @Override
                public void onError(String e) {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * Both adapters start from the presenter's current lists and are given new lists later with
     * setNewData, so the presenter fields stay the lists that the click handlers read prices from.
     * Nested scrolling is off so the grids scroll with their parent rather than on their own.
     */
    private void initRecycle() {
        typeAdapter = new ShopRechargeTypeAdapter(presenter.categorys);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCehargeType.setAdapter(typeAdapter);
        rvCehargeType.setLayoutManager(gridLayoutManager);
        rvCehargeType.setNestedScrollingEnabled(false);
        // Selecting a type highlights it, swaps presenter.products to that category's list and
        // resets the price selection to the first entry; for example, tapping the third type shows
        // its products and the price label becomes that list's first original_price. Each category
        // must hold at least one product.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            typeAdapter.clickPosition = position;
            typeAdapter.notifyDataSetChanged();
            if (priceAdapter != null) {
                presenter.products = presenter.categorys.get(position).products;
                priceAdapter.clickPosition = 0;
                priceAdapter.setNewData(presenter.products);
                tvPaymentPrice.setText("￥" + presenter.products.get(0).original_price);
            }
        });

        priceAdapter = new ShopRechargePriceAdapter(presenter.products);
        GridLayoutManager priceLayoutManager = new GridLayoutManager(this, 3);
        rvRechargePrice.setAdapter(priceAdapter);
        rvRechargePrice.setLayoutManager(priceLayoutManager);
        rvRechargePrice.setNestedScrollingEnabled(false);
        // A price tap only moves the highlight and updates the shown price; onPayment later reads
        // the product id from priceAdapter.rechargeId.
        priceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            priceAdapter.clickPosition = position;
            priceAdapter.notifyDataSetChanged();
            tvPaymentPrice.setText("￥" + presenter.products.get(position).original_price);
        });
    }

    /**
     * Replaces the presenter lists with the response, selects the first category and its first
     * product, and fills the header, account type, tips, price and balance labels. The first
     * category and product are read directly, so the response must hold at least one of each.
     */
    private void setRechargeData(RechargeCategoryBean.RechargeProductsBean rechargeProductsBean) {
        if (typeAdapter != null && priceAdapter != null) {
            presenter.categorys = rechargeProductsBean.list.category;
            typeAdapter.setNewData(presenter.categorys);
            presenter.products = presenter.categorys.get(0).products;
            priceAdapter.clickPosition = 0;
            priceAdapter.setNewData(presenter.products);
        }

        // The icon extra is a path that is appended to a fixed host.
        Glide.with(this).asBitmap().load("https://oss.example" + getIntent().getStringExtra("icon")).dontAnimate().into(imgRecharge);

        // Only types 1 and 2 set a label; any other value leaves the layout's text unchanged.
        if (1 == rechargeProductsBean.list.recharge_type) {
            tvAccountType.setText("充值账号类型：手机号码");

        } else if (2 == rechargeProductsBean.list.recharge_type) {
            tvAccountType.setText("充值账号类型：QQ账号");
        }
        tvTips.setText(presenter.categorys.get(0).tips);
        tvPaymentPrice.setText("￥" + presenter.products.get(0).original_price);
        tvBalance.setText("余额：" + getUserInfo().remain);

    }

    /**
     * Each payment row checks its own pair of boxes and clears the other four, so exactly one
     * method shows as chosen and paymentType matches it.
     */
    @OnClick({R.id.img_back, R.id.cl_payment_balance, R.id.ll_payment_zhifubao, R.id.ll_payment_weixin, R.id.btn_recharge_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cl_payment_balance:
                cbBalance.setChecked(true);
                cbImgBalance.setChecked(true);
                cbWeixin.setChecked(false);
                cbImgWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                cbImgZhifubao.setChecked(false);
                paymentType = BALANCE;
                break;
            case R.id.ll_payment_zhifubao:
                cbBalance.setChecked(false);
                cbImgBalance.setChecked(false);
                cbWeixin.setChecked(false);
                cbImgWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                cbImgZhifubao.setChecked(true);
                paymentType = ZHIFUBAO;
                break;

            case R.id.ll_payment_weixin:
                cbBalance.setChecked(false);
                cbImgBalance.setChecked(false);
                cbWeixin.setChecked(true);
                cbImgWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                cbImgZhifubao.setChecked(false);
                paymentType = WEIXIN;
                break;

            case R.id.btn_recharge_payment:
                onPayment();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: login, then whether WeChat is installed when WeChat is chosen, then
     * a non-empty account; the first one that fails shows a toast and stops before any request is
     * sent.
     */
    private void onPayment() {
        if (!isLogin()) {
            ToastUtil.showShortToast(this, "未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (paymentType == WEIXIN && !presenter.isWeixinAvilible(this)) {
            ToastUtil.showShortToast(this, "未安装微信,请重新选择支付方式");
            return;
        }
        String account = String.valueOf(etAccount.getText());
        if (!TextUtils.isEmpty(account)) {
            // Copied into a final local so the callback switches on the method chosen when the
            // order was sent, even if the user taps another payment row before the reply arrives.
            final int orderType = paymentType;
            presenter.rechargePey(getUserInfo().token, account, priceAdapter.rechargeId, orderType, new BaseObserver<ResultBean<ShopOrderBean.OrderPayBean>>() {
                @Override
                public void onSuccess(ResultBean<ShopOrderBean.OrderPayBean> orderPayBeanResultBean) {
                    if (orderPayBeanResultBean.isSuccessful()) {
                        switch (orderType) {
                            // Balance orders need no further step on the device; success closes
                            // the page.
                            case BALANCE:
                                ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, "充值成功");
                                finish();
                                break;
                            case ZHIFUBAO:
                                // pay_content is loosely typed, so it is written back to JSON and
                                // read again as PayOrderBean; HTML escaping is off so characters
                                // such as = and & are written as they are.
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                PayOrderBean aliPayOrderBean = gson.fromJson(gson.toJson(orderPayBeanResultBean.content.pay_content), PayOrderBean.class);
                                aliPay(aliPayOrderBean.alipay_content);
                                break;
                            case WEIXIN:
                                gson = new GsonBuilder().disableHtmlEscaping().create();
                                PayOrderBean payOrderBean = gson.fromJson(gson.toJson(orderPayBeanResultBean.content.pay_content), PayOrderBean.class);
                                weixinPay(payOrderBean);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // For a failed order, the server's message is shown as it is.
                        ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, orderPayBeanResultBean.message);
                    }
                }

                @Override
                public void onError(String e) {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            ToastUtil.showShortToast(this, "请填写需要充值的账号");
        }
    }

    /**
     * Copies the order fields into a PayReq, turning the numeric timestamp into a string, and
     * sends it to WeChat; the outcome is not returned here but arrives through the broadcast that
     * WXPayReceiver handles.
     */
    private void weixinPay(PayOrderBean wXPayOrderBean) {
        Log.d("payinfo", wXPayOrderBean.toString());
        PayReq req = new PayReq();
        req.appId = wXPayOrderBean.appid;
        req.partnerId = wXPayOrderBean.partnerid;
        req.prepayId = wXPayOrderBean.prepayid;
        req.nonceStr = wXPayOrderBean.noncestr;
        req.timeStamp = String.valueOf(wXPayOrderBean.timestamp);
        req.packageValue = wXPayOrderBean.package1;
        req.sign = wXPayOrderBean.sign;
        Log.d("req", "appId = " + req.appId + " \n"
                + "partnerId = " + req.partnerId + " \n"
                + "prepayId = " + req.prepayId + " \n"
                + "nonceStr = " + req.nonceStr + " \n"
                + "timeStamp = " + req.timeStamp + " \n"
                + "packageValue = " + req.packageValue + " \n"
                + "sign = " + req.sign);
        api.sendReq(req);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map goes
     * back to mHandler as message 1.
     */
    private void aliPay(String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }


    class WXPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2 and so counts as failure; 0 closes the page with a
            // success toast, and any other code does nothing.
            int errCode = intent.getIntExtra("resultCode", -2);
            if (errCode == 0) {
                ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, getString(R.string.pay_success));
                finish();
            } else if (errCode == -2) {
                ToastUtil.showShortToast(ShopRechargeCategoryDetailActivity.this, getString(R.string.pay_error));
            }
        }
    }

    private void registerReceiver() {
        receiver = new WXPayReceiver();
        IntentFilter filter = new IntentFilter("intent.action.WX_PAY_RESULT");
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
