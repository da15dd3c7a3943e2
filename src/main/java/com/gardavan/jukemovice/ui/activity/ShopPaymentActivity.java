/*
 * Shows the goods, delivery address and remaining time of a shop order, and pays it by balance,
 * Alipay or WeChat. initData either submits the cart as a new order and then fetches its detail,
 * or fetches the detail of an order id passed in the intent. The detail fills the goods list,
 * starts the expiry countdown and decides whether an address is shown. The user picks a payment
 * type and paymentOrder asks the presenter to pay: balance finishes in the reply, Alipay reports
 * through mHandler and WeChat through a broadcast to WXPayReceiver. Every success path clears the
 * cart, opens the order list and closes this screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.AliPayResultBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopOrderBean;
import com.gardavan.jukemovice.event.ShopAddressEvent;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.presenter.ShopPaymentPresenter;
import com.gardavan.jukemovice.ui.adapter.ShopPaymentGoodAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopPaymentActivity extends MvpActivity<ShopPaymentPresenter> {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_paymeng_goods)
    RecyclerView rvPaymengGoods;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_payment_price)
    TextView tvPaymentPrice;
    @BindView(R.id.tv_payment_countdown)
    TextView tvCountDown;
    ShopPaymentGoodAdapter shopPaymentGoodAdapter;
    @BindView(R.id.ll_submit_payment)
    LinearLayout llSubmitPayment;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.cb_img_balance)
    CheckBox cbImgBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.cb_img_weixin)
    CheckBox cbImgWeixin;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.cb_img_zhifubao)
    CheckBox cbImgZhifubao;
    @BindView(R.id.cl_shop_address)
    ConstraintLayout clShopAddress;
    /**
     * Goods shown in the list: copied from the cart when submitting a new order, otherwise rebuilt
     * from the order detail.
     */
    private List<ShopGoodsBean.Good> goodList;
    /**
     * Latest known address, taken from the first entry of the address list or from a
     * ShopAddressEvent; it is shown only when needAddress is true.
     */
    private AddressListBean.Address address;
    /**
     * True when the screen places the cart as a new order instead of paying an existing one; read
     * from the intent extra isSubmitOrder.
     */
    private boolean mIsSubmitOrder = false;
    /**
     * Codes sent to the presenter as the payment type; they also pick how the pay reply is
     * handled.
     */
    private static final int PAYMENT_BALANCE = 1;
    private static final int PAYMENT_ZHIFUBAO = 2;
    private static final int PAYMENT_WEIXIN = 3;
    private int paymentType = PAYMENT_BALANCE;
    private String orderId;
    /**
     * Set from the order detail. Until then it is false, so setAddress shows nothing.
     */
    private boolean needAddress;
    /**
     * Address id sent with the payment; it stays -1 if setAddress never showed an address.
     */
    private int addressId = -1;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_paymeng;
    }

    @Override
    public ShopPaymentPresenter initPresenter() {
        return new ShopPaymentPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // The WeChat API is registered here so that weixinPay can later call sendReq. The receiver
        // and EventBus registrations made here are undone in onDestroy.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setUserAddressData();
        mIsSubmitOrder = getIntent().getBooleanExtra("isSubmitOrder", false);
        if (mIsSubmitOrder) {
            //获取购物车中的商品数据
            goodList = new ArrayList<>(YXShoppingCartManager.getInstance().getGoodArrayList());
            // In this branch the price comes from the cart; the other branch takes it from the
            // order detail instead.
            tvPaymentPrice.setText("支付：￥" + YXShoppingCartManager.getInstance().getShoppingCartPrice());
            //去下单
            submitPaymentOrder();
        } else {
            // Existing order: the id comes from the intent, and its goods and price come from
            // getOrderDetail.
            orderId = getIntent().getStringExtra("orderId");
            getOrderDetail();
        }
        // The adapter is built after both branches have started their requests. The detail reply
        // calls setNewData on it, so it must exist when that reply is handled. In the order-id
        // branch it starts with whatever goodList holds and is refilled later.
        initPaymentGoods();

        // The balance is read from stored preferences, with 0 when absent, not from a server
        // reply.
        tvBalance.setText("余额：" + spUtils.getString("remain", "0") + "币");
    }

    private void setUserAddressData() {
        // setAddress shows the address only once needAddress is known from the order detail, which
        // applies the stored address again, or from a ShopAddressEvent.
        presenter.getAddressList(2, getUserInfo().token, new BaseObserver<ResultBean<AddressListBean>>() {
            @Override
            public void onSuccess(ResultBean<AddressListBean> t) {
                // Only the first entry of a non-empty list is used as the default address. An
                // empty, missing or failed reply shows the add-address prompt instead.
                if (t.isSuccessful() && t.content.list != null && t.content.list.size() > 0) {
                    //用户的收货默认地址
                    address = t.content.list.get(0);
                    setAddress(address);
                } else {
                    //用户没有收货地址
                    tvAddAddress.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                    tvReceiver.setVisibility(View.GONE);
                    tvReceiverPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setAddress(AddressListBean.Address address) {
        // Does nothing when no address is required or none is known, which leaves the prompt or
        // the earlier text in place.
        if (needAddress && address != null) {
            tvAddAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvReceiver.setVisibility(View.VISIBLE);
            tvReceiverPhone.setVisibility(View.VISIBLE);
            //收货人
            addressId = address.id;
            tvReceiver.setText(address.consignee_name);
            tvReceiverPhone.setText(address.mobile);
            // The parts are joined with no separator, so province, city, district, town and street
            // run together in one string.
            String location = address.province
                    + address.city
                    + address.district
                    + address.town
                    + address.address;
            tvAddress.setText(location);
        }
    }

    public void submitPaymentOrder() {
        // Sends the cart contents, not goodList. On success the returned order id loads the
        // detail; on failure nothing further happens.
        presenter.submitOrder(YXShoppingCartManager.getInstance().getGoodArrayList(), getUserInfo().token,
                new BaseObserver<ResultBean<ShopOrderBean.BuyOrderBean>>() {
                    @Override
                    public void onSuccess(ResultBean<ShopOrderBean.BuyOrderBean> t) {
                        if (t.isSuccessful()) {
                            orderId = t.content.mall_order_id;
                            getOrderDetail();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void initPaymentGoods() {
        shopPaymentGoodAdapter = new ShopPaymentGoodAdapter(R.layout.item_shop_payment_good, goodList);
        rvPaymengGoods.setAdapter(shopPaymentGoodAdapter);
        rvPaymengGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getOrderDetail() {
        presenter.getOrderDetail(getUserInfo().token, orderId, new BaseObserver<ResultBean<ShopOrderBean.OrderDetailBean>>() {
            @Override
            public void onSuccess(ResultBean<ShopOrderBean.OrderDetailBean> t) {
                if (t.isSuccessful()) {
                    // When submitting, the goods and price already came from the cart, so only an
                    // existing order reloads them here.
                    if (!mIsSubmitOrder) {
                        List<ShopOrderBean.OrderDetailBean.GoodsBean> goods = t.content.goods;
                        goodList = new ArrayList<>();
                        for (ShopOrderBean.OrderDetailBean.GoodsBean bean : goods) {
                            ShopGoodsBean.Good good = new ShopGoodsBean.Good();
                            good.id = bean.id;
                            good.name = bean.name;
                            good.count = bean.number;
                            // The detail price is a line total, so dividing by number gives a unit
                            // price. For example, price 30.0 with number 3 gives 10.0.
                            good.price = String.valueOf(Float.valueOf(bean.price) / bean.number);
                            good.image = bean.image;
                            goodList.add(good);
                        }
                        shopPaymentGoodAdapter.setNewData(goodList);
                        tvPaymentPrice.setText("支付：￥" + t.content.price);
                    }

                    // The countdown, needAddress and the address display apply in both modes.
                    paymentCountDown(t.content.order.expire_time);
                    needAddress = t.content.need_address;
                    // Reapplies the address that the list request may have stored before
                    // needAddress was known.
                    setAddress(address);

                    if (!needAddress) {
                        clShopAddress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_submit_payment, R.id.ll_payment_zhifubao,
            R.id.ll_payment_weixin, R.id.cl_shop_address, R.id.cl_payment_balance})
    public void onClick(View view) {
        // Each payment row checks its own two boxes and clears the other four, so exactly one
        // method stays checked, and records the type that paymentOrder uses.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit_payment:
                paymentOrder();
                break;
            case R.id.cl_payment_balance:
                cbBalance.setChecked(true);
                cbImgBalance.setChecked(true);
                cbWeixin.setChecked(false);
                cbImgWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                cbImgZhifubao.setChecked(false);
                paymentType = PAYMENT_BALANCE;
                break;
            case R.id.ll_payment_zhifubao:
                cbBalance.setChecked(false);
                cbImgBalance.setChecked(false);
                cbWeixin.setChecked(false);
                cbImgWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                cbImgZhifubao.setChecked(true);
                paymentType = PAYMENT_ZHIFUBAO;
                break;
            case R.id.ll_payment_weixin:
                cbBalance.setChecked(false);
                cbImgBalance.setChecked(false);
                cbWeixin.setChecked(true);
                cbImgWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                cbImgZhifubao.setChecked(false);
                paymentType = PAYMENT_WEIXIN;
                break;
            case R.id.cl_shop_address:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            default:
                break;
        }
    }

    private void paymentOrder() {
        // Only WeChat is checked for an installed app before a request is sent; if it is missing,
        // the toast asks the user to choose another method.
        if (paymentType == PAYMENT_WEIXIN) {
            if (!presenter.isWeixinAvilible(this)) {
                ToastUtil.showShortToast(this, "未安装微信,请重新选择支付方式");
                return;
            }
        }
        // The loading overlay is hidden again in both onSuccess and onError.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.paymentOrder(paymentType, getUserInfo().token, orderId, addressId,
                new BaseObserver<ResultBean<ShopOrderBean.OrderPayBean>>() {
                    @Override
                    public void onSuccess(ResultBean<ShopOrderBean.OrderPayBean> t) {
                        if (t.isSuccessful()) {
                            switch (paymentType) {
                                case PAYMENT_BALANCE:
                                    ToastUtil.showShortToast(ShopPaymentActivity.this, "支付成功");
                                    startOrderActivity();
                                    break;
                                case PAYMENT_WEIXIN:
                                    // pay_content is turned back into JSON and parsed as
                                    // PayOrderBean to get typed fields. HTML escaping is off, so
                                    // characters such as = and & stay literal in that intermediate
                                    // string.
                                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                    String s = gson.toJson(t.content.pay_content);
                                    PayOrderBean payOrderBean = gson.fromJson(s, PayOrderBean.class);
                                    weixinPay(payOrderBean);
                                    break;
                                case PAYMENT_ZHIFUBAO:
                                    // For Alipay, the string form of pay_content is handed to the
                                    // SDK as the order string.
                                    aliPay(String.valueOf(t.content.pay_content));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A failed reply shows the server's message, and the screen stays open
                            // for another try.
                            ToastUtil.showShortToast(ShopPaymentActivity.this, t.message);
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void paymentCountDown(long expireTime) {
        // expire_time is in seconds, so the clock is converted to seconds too. For example,
        // expireTime 1000 with a current time of 880 leaves 120 s, which becomes a 120000 ms timer
        // ticking every second; a result of zero or less ends the timer at once.
        long currentTime = System.currentTimeMillis() / 1000;
        long time = expireTime - currentTime;

        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds become whole seconds, then minutes and seconds. For
                // example, 65000 ms gives 65 s, shown with two digits each as 01 and 05.
                l = l / 1000;
                long minute = l / 60;
                long second = l % 60;
                DecimalFormat format = new DecimalFormat("00");
                tvCountDown.setText("剩余时间：" + format.format(minute) + "分" + format.format(second) + "秒");
            }

            @Override
            public void onFinish() {
                tvCountDown.setText("订单已过期");
                ToastUtil.showLongToast(ShopPaymentActivity.this, "订单已过期，请重新下单");
                // On expiry the payment area is hidden, so the order can no longer be paid from
                // this screen.
                llSubmitPayment.setVisibility(View.GONE);
            }
        }.start();
    }

    private IWXAPI api;

    private void weixinPay(PayOrderBean bean) {
        // Copies the server's fields into the WeChat request, with the timestamp converted to a
        // string. This screen listens for the outcome on the WX_PAY_RESULT broadcast set up in
        // registerReceiver.
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = String.valueOf(bean.timestamp);
        req.packageValue = bean.package1;
        req.sign = bean.sign;
        Log.d("req","appId = " + req.appId + " \n" +
            "partnerId = " + req.partnerId + " \n" +
            "prepayId = " + req.prepayId + " \n" +
            "nonceStr = " + req.nonceStr + " \n" +
            "timeStamp = " + req.timeStamp + " \n" +
            "packageValue = " + req.packageValue + " \n" +
            "sign = " + req.sign);
        api.sendReq(req);
    }

    private void aliPay(String s) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
        // posted to mHandler with what 1, to be handled on the activity's thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ShopPaymentActivity.this);
            Map<String, String> result = alipay.payV2(s, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no looper argument, so it handles messages on the thread that builds the
     * activity. Code 1 is the only message it acts on.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //支付结束的处理
                    AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (resultStatus.equals("9000")) { //9000表示支付成功
                        ToastUtil.showShortToast(ShopPaymentActivity.this, getString(R.string.pay_success));
                        startOrderActivity();
                    } else {
                        //支付失败
                        ToastUtil.showShortToast(ShopPaymentActivity.this, getString(R.string.pay_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the balance, Alipay and WeChat success paths.
     */
    private void startOrderActivity() {
        //清空购物车
        YXShoppingCartManager.getInstance().clearShoppingCart();
        startActivity(new Intent(ShopPaymentActivity.this, PreferredOrderActivity.class));
        ShopPaymentActivity.this.finish();
    }

    private WXPayReceiver receiver;
    private void registerReceiver() {
        receiver = new WXPayReceiver();
        // Registered as not exported, so broadcasts from other apps are not delivered to this
        // receiver.
        IntentFilter filter = new IntentFilter("intent.action.WX_PAY_RESULT");
        //将  receiver 和  filter 进行绑定
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onDestroy() {
        // Posted with true on every close, whether or not payment succeeded, before the timer,
        // receiver and EventBus registrations are released.
        EventBus.getDefault().post(new ShoppingCartEvent(true));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddressId(ShopAddressEvent event) {
        address = event.getAddress();
        setAddress(address);
    }

    class WXPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2 and takes the failure branch. A code of 0 completes
            // the order, and any other code shows nothing.
            int resultCode = intent.getIntExtra("resultCode", -2);
            if (resultCode == 0) {
                ToastUtil.showShortToast(ShopPaymentActivity.this, getString(R.string.pay_success));
                startOrderActivity();
            } else if (resultCode == -2){
                ToastUtil.showShortToast(ShopPaymentActivity.this, getString(R.string.pay_error));
            }
        }
    }
}
