/*
 * Runs the checkout screen for a locked seat order. The user picks a coupon or a once card, a
 * make-up option for the card, and a payment method, then pays before the order expires. initView
 * copies the cinema and order ids from the intent into the presenter and sets up the countdown,
 * the WeChat API and a result receiver. initData starts the countdown and loads the coupon count
 * and the order details. Each change of coupon, card or make-up option calls getOrderInfo again,
 * which rebuilds the payment section and stores presenter.orderInfo, the value the pay and balance
 * checks read. Payment by balance or VIP card completes at once, Alipay reports back through
 * mHandler and WeChat through Receiver, and each success leaves through startOrderActivity.
 */
package com.gardavan.jukemovice.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AliPayResultBean;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.OrderInfoBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;
import com.gardavan.jukemovice.entity.vo.OrderInfoVo;
import com.gardavan.jukemovice.entity.vo.PayVo;
import com.gardavan.jukemovice.entity.vo.UnLockVo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.PayPresenter;
import com.gardavan.jukemovice.ui.adapter.PayGoodsAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面
 */

public class PayActivity extends MvpActivity<PayPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.filmIv)
    RoundedImageView filmIv;   //电影海报
    @BindView(R.id.filmName)
    TextView filmName;       //电影名称
    @BindView(R.id.filmInfo)
    TextView filmInfo;       // 影片放映时间
    @BindView(R.id.filmRoomTv)
    TextView filmRoomTv;    //什么厅
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;      //影院
    @BindView(R.id.filmPriceTv)
    TextView filmPriceTv;    //影片价格
    @BindView(R.id.seatTv)
    TextView seatTv;       //影片座位
    @BindView(R.id.allPayPriceTv)
    TextView allPayPriceTv;   //总支付价格
    @BindView(R.id.recycleGoods)
    RecyclerView recycleGoods;
    @BindView(R.id.couponTv)
    TextView couponTv;
    @BindView(R.id.clearCouponIv)
    ImageView clearCouponIv;
    @BindView(R.id.couponBtnLayout)
    LinearLayout couponBtnLayout;  //优惠券按钮
    @BindView(R.id.balanceBtn)
    RelativeLayout balanceBtn;     //余额支付
    @BindView(R.id.vipCardBalanceTv)
    TextView vipCardBalanceTv;     //vip卡余额
    @BindView(R.id.balanceTv)
    TextView balanceTv;            //余额
    @BindView(R.id.filmInfoLayout)
    RelativeLayout filmInfoLayout;
    @BindView(R.id.weixinBtn)
    RelativeLayout weixinBtn;  //微信支付
    @BindView(R.id.zhifubaoBtn)
    RelativeLayout zhifubaoBtn;  //支付宝支付
    @BindView(R.id.balanceCheckBox)
    CheckBox balanceCheckBox;
    @BindView(R.id.balanceIvCheckBox)
    CheckBox balanceIvCheckBox;
    @BindView(R.id.vipCardBtn)
    RelativeLayout vipCardBtn;  //vip 卡支付
    @BindView(R.id.vipCardCheckBox)
    CheckBox vipCardCheckBox;
    @BindView(R.id.weixinCheckBox)
    CheckBox weixinCheckBox;
    @BindView(R.id.weixinIvCheckBox)
    CheckBox weixinIvCheckBox;
    @BindView(R.id.zhifubaoCheckBox)
    CheckBox zhifubaoCheckBox;
    @BindView(R.id.zhifubaoIvCheckBox)
    CheckBox zhifubaoIvCheckBox;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.checkBox)
    CheckBox agreeCheckBox;
    @BindView(R.id.refundDifferenceLayout)
    LinearLayout refundDifferenceLayout;
    @BindView(R.id.refundDifferenceTv)
    TextView refundDifferenceTv;
    @BindView(R.id.buQuanBuJiaLayout)
    LinearLayout buQuanBuJiaLayout;
    @BindView(R.id.buQuanBtn)
    LinearLayout buQuanBtn;      //补券
    @BindView(R.id.buQuanCheckBox)
    CheckBox buQuanCheckBox;
    @BindView(R.id.buJiaBtn)
    LinearLayout buJiaBtn;
    @BindView(R.id.buJiaCheckBox)
    CheckBox buJiaCheckBox;
    @BindView(R.id.buQuanTv)
    TextView buQuanTv;
    @BindView(R.id.buJiaTv)
    TextView buJiaTv;
    @BindView(R.id.endorseFeeLayout)
    RelativeLayout endorseFeeLayout; //转签返利
    @BindView(R.id.endorseFeeTv)
    TextView endorseFeeTv;
    @BindView(R.id.endorseCardCountLayout)
    RelativeLayout endorseCardCountLayout;  // 转签场次数
    @BindView(R.id.endorseCardCountTv)
    TextView endorseCardCountTv;
    @BindView(R.id.endorseOldPriceLayout)
    RelativeLayout endorseOldPriceLayout; //原订单支付信息
    @BindView(R.id.endorseOldPriceTv)
    TextView endorseOldPriceTv;

    /**
     * Value of Message.what that the Alipay worker thread sends and that mHandler matches to read
     * the Alipay result map.
     */
    public static final int ALI_PAY = 1;

    /**
     * Built from the intent's expire_time in initTimer, started in initData and cancelled in
     * onDestroy; when it runs out the page closes.
     */
    private CountDownTimer timer;
    /**
     * Created in initView; weixinPay sends its PayReq through this instance, so it must exist
     * before any WeChat payment.
     */
    private IWXAPI api;
    /**
     * Registered in initView for the WeChat result action and unregistered in onDestroy.
     */
    private Receiver receiver;
    /**
     * Built over presenter.goodsList in initRecycle to list the goods rows.
     */
    private PayGoodsAdapter adapter;

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    /**
     * Dark status bar icons, with the bound placeholder view taking the status bar height.
     */
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    /**
     * Runs before initData, so the presenter ids are set before any request reads them.
     */
    @Override
    public void initView() {
        // Every request here (order info, pay, coupon count, unlock) takes these two presenter
        // fields, so a missing extra sends null ids.
        presenter.cinemaId = getIntent().getStringExtra("cinema_id");
        presenter.order_id = getIntent().getStringExtra("order_id");
        // The intent must carry expire_time as a decimal string of epoch seconds, or
        // Long.parseLong throws here.
        initTimer();
        // The same app id goes to createWXAPI and registerApp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        registerReceiver();
    }

    /**
     * timerStart only starts a timer that initTimer already built, so initView has to run first.
     */
    @Override
    public void initData() {
        timerStart();
        getCouponCount();   //获取优惠券数量
        // The first load asks for use_coupon "1" and make-up way "1", which matches buQuanCheckBox
        // being the default choice.
        getOrderInfo("1", "1");
        initRecycle();

    }

    @OnClick({R.id.back, R.id.couponLayout, R.id.balanceBtn, R.id.weixinBtn, R.id.zhifubaoBtn,
            R.id.vipCardBtn, R.id.clearCouponIv, R.id.confirmPayBtn, R.id.payRemind2, R.id.payRemind1,
            R.id.buQuanBtn, R.id.buJiaBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payRemind1:
                //取票说明
                startActivity(new Intent(PayActivity.this, TicketNoticeActivity.class));
                break;
            case R.id.payRemind2:
                //注册协议
                Intent intent = new Intent(PayActivity.this, RegistrationAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // Reloads only when the option actually switches, so repeated taps on the selected
            // option send no request.
            case R.id.buQuanBtn:
                if (!buQuanCheckBox.isChecked()) {
                    buQuanCheckBox.setChecked(true);
                    buJiaCheckBox.setChecked(false);
                    getOrderInfo("1", "1");
                }
                break;
            case R.id.buJiaBtn:
                if (!buJiaCheckBox.isChecked()) {
                    buQuanCheckBox.setChecked(false);
                    buJiaCheckBox.setChecked(true);
                    // Make-up way "2" pairs with buJiaCheckBox; payOrder later reads these
                    // checkboxes to send the same value.
                    getOrderInfo("1", "2");
                }
                break;
            case R.id.back:
                // not_unlock defaults to true, so an intent without it shows the exit dialog,
                // which releases the seat before closing.
                if (getIntent().getBooleanExtra("not_unlock", true)) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.couponLayout:
                // Prices and goods are passed through from this activity's own intent. The reply
                // comes back as request 100, where result 100 is a coupon and 101 a once card (see
                // onActivityResult).
                Intent couponIntent = new Intent(PayActivity.this, PayCouponActivity.class);
                couponIntent.putExtra("type", getIntent().getStringExtra("type"));
                couponIntent.putExtra("filmPrice", getIntent().getDoubleExtra("filmPrice", 0));
                couponIntent.putExtra("goodsPrice", getIntent().getDoubleExtra("goodsPrice", 0));
                couponIntent.putExtra("goodsList", getIntent().getSerializableExtra("goodsList"));
                couponIntent.putExtra("cinemaId", presenter.cinemaId);
                startActivityForResult(couponIntent, 100);
                break;
            case R.id.clearCouponIv:
                // Clears the coupon and the card together. The empty onceCardId then hides the
                // make-up options on reload and makes payOrder send use_coupon "0".
                presenter.couponInfo = null;
                presenter.couponId = "";
                presenter.onceCardInfo = null;
                presenter.onceCardId = "";
                getOrderInfo("0", "");
                break;
            case R.id.balanceBtn:
                // Each method except the VIP card has a text checkbox and an icon checkbox. Both
                // are set together, and every other method is unchecked so only one stays
                // selected.
                balanceCheckBox.setChecked(true);
                balanceIvCheckBox.setChecked(true);

                vipCardCheckBox.setChecked(false);
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);

                // Picking balance warns at once if the balance is below the total, offering a
                // top-up instead of waiting for the pay tap.
                if (presenter.orderInfo != null) {
                    if (presenter.orderInfo.remain < presenter.orderInfo.price) {
                        showRemainNotEnoughDialog(presenter.orderInfo.remain);
                    }
                }

                break;
            case R.id.weixinBtn:
                balanceCheckBox.setChecked(false);
                balanceIvCheckBox.setChecked(false);
                vipCardCheckBox.setChecked(false);
                weixinCheckBox.setChecked(true);
                weixinIvCheckBox.setChecked(true);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);

                break;
            case R.id.zhifubaoBtn:
                balanceCheckBox.setChecked(false);
                balanceIvCheckBox.setChecked(false);
                vipCardCheckBox.setChecked(false);
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(true);
                zhifubaoIvCheckBox.setChecked(true);

                break;
            // The VIP card has a single checkbox, so only vipCardCheckBox is set here.
            case R.id.vipCardBtn:
                balanceCheckBox.setChecked(false);
                balanceIvCheckBox.setChecked(false);
                vipCardCheckBox.setChecked(true);
                weixinCheckBox.setChecked(false);
                weixinIvCheckBox.setChecked(false);
                zhifubaoCheckBox.setChecked(false);
                zhifubaoIvCheckBox.setChecked(false);

                break;

            case R.id.confirmPayBtn:
                // The agreement box must be ticked before any payment path runs.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.showShortToast(this, getString(R.string.agree_checkbox));
                    return;
                }
                if (presenter.orderInfo == null) {
                    return;
                }
                // Nothing happens until orderInfo has loaded. A total of zero or less
                // bypasses the chosen method and pays with type "1" after a confirmation dialog.
                // Otherwise the pay types are "1" for balance (after a balance check), "4" for VIP
                // card, "3" for WeChat and "2" for Alipay. If no method is checked, nothing
                // happens.
                if (presenter.orderInfo.price <= 0) {
                    //提示是否确定支付
                    showPayDialog();
                } else {
                    if (balanceCheckBox.isChecked()) {
                        showBalancePayDialog();
                    } else if (vipCardCheckBox.isChecked()) {
                        payOrder("4");
                    } else if (weixinCheckBox.isChecked()) {
                        payOrder("3");
                    } else if (zhifubaoCheckBox.isChecked()) {
                        payOrder("2");
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("not_unlock", true)) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Vertical scrolling is turned off so the goods list never scrolls on its own.
     */
    private void initRecycle() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleGoods.setLayoutManager(llm);
        adapter = new PayGoodsAdapter(R.layout.item_pay_goods, presenter.goodsList);
        recycleGoods.setAdapter(adapter);
    }


    /**
     * Sends the current presenter ids and onceCardId with the two given flags. On success it
     * rewrites presenter.orderInfo and redraws the total, methods, coupon line, film block,
     * balance, make-up options and transfer rows. Callers pass use_coupon "0" with an empty way
     * after clearing, and "1" with "1" or "2" for the card make-up choice.
     */
    private void getOrderInfo(String use_coupon, String compensatio_way) {
        // Shown here and hidden on both the success and error paths.
        loadingLayout.setVisibility(View.VISIBLE);
        OrderInfoVo vo = new OrderInfoVo();
        vo.token = getUserInfo().token;
        vo.cinema_id = presenter.cinemaId;
        vo.order_id = presenter.order_id;
        vo.compensatio_way = compensatio_way;
        vo.times_card_id = presenter.onceCardId;
        vo.use_coupon = use_coupon;
        presenter.getOrderInfo(vo, new BaseObserver<ResultBean<OrderInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<OrderInfoBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.orderInfo = bean.content;
                    // The count is copied from the response only while the field still holds -100,
                    // so it comes from the first successful load and later reloads keep it.
                    if (presenter.use_coupon_num == -100) {
                        presenter.use_coupon_num = bean.content.use_coupon_num;
                    }
                    //信息赋值
                    allPayPriceTv.setText(PriceUtil.toPriceString(bean.content.price));
                    //隐藏或显示支付方式
                    balanceBtn.setVisibility(View.VISIBLE);
                    // Each reload shows all three methods and resets the choice to balance, so a
                    // method picked before the reload is lost.
                    weixinBtn.setVisibility(View.VISIBLE);
                    zhifubaoBtn.setVisibility(View.VISIBLE);
                    balanceCheckBox.setChecked(true);
                    balanceIvCheckBox.setChecked(true);
                    vipCardCheckBox.setChecked(false);
                    weixinCheckBox.setChecked(false);
                    weixinIvCheckBox.setChecked(false);
                    zhifubaoCheckBox.setChecked(false);
                    zhifubaoIvCheckBox.setChecked(false);

                    // A total of exactly zero hides balance, WeChat and Alipay; the VIP card row
                    // is left as it is. The pay button then goes through showPayDialog because
                    // price is not above zero.
                    if (bean.content.price == 0) {
                        balanceBtn.setVisibility(View.GONE);
                        weixinBtn.setVisibility(View.GONE);
                        zhifubaoBtn.setVisibility(View.GONE);
                    }

                    //优惠券
                    String couponName = "";
                    // Shows card details when the coupon discount parses to zero or no coupon is
                    // held. For example, coupon_price "0.00" with a coupon chosen still takes this
                    // branch. Double.parseDouble throws on a null or non-numeric coupon_price.
                    if (Double.parseDouble(bean.content.coupon_price) == 0 || presenter.couponInfo == null) {
                        //次卡卡的处理

                        if (bean.content.filmTicketInfo.card_pay_detail != null && bean.content.filmTicketInfo.card_pay_detail.size() != 0) {
                            //遍历card_pay_detail
                            for (int i = 0; i < bean.content.filmTicketInfo.card_pay_detail.size(); i++) {

                                // Each card_pay_detail entry fills one option: way 1 sets the
                                // make-up-with-coupon text and shows its button, and way 2 does
                                // the same for the price make-up.
                                if (bean.content.filmTicketInfo.card_pay_detail.get(i).compensatio_way == 1) {
                                    buQuanTv.setText(bean.content.filmTicketInfo.card_pay_detail.get(i).remark);
                                    buQuanBtn.setVisibility(View.VISIBLE);
                                } else if (bean.content.filmTicketInfo.card_pay_detail.get(i).compensatio_way == 2) {
                                    buJiaTv.setText(bean.content.filmTicketInfo.card_pay_detail.get(i).remark);
                                    buJiaBtn.setVisibility(View.VISIBLE);
                                }

                            }

                            // With a single entry that made the price make-up visible, that option
                            // is preselected instead of the coupon make-up.
                            if (bean.content.filmTicketInfo.card_pay_detail.size() == 1 && buJiaBtn.getVisibility() == View.VISIBLE) {
                                    buQuanCheckBox.setChecked(false);
                                    buJiaCheckBox.setChecked(true);
                            }

                            // The card id from the response replaces presenter.onceCardId. Its
                            // emptiness later decides whether the make-up layout shows and whether
                            // payOrder sends a card.
                            presenter.onceCardId = bean.content.filmTicketInfo.times_card_id;
                            couponTv.setText("");
                            clearCouponIv.setVisibility(View.VISIBLE);

                        } else {
                            //未使用优惠券或次卡
                            presenter.couponStr = " " + presenter.use_coupon_num + getString(R.string.not_used_once_card) + "  ";
                            // With neither coupon nor card, the line shows the stored
                            // use_coupon_num count padded with spaces, overwriting the text
                            // getCouponCount set.
                            couponTv.setText(presenter.couponStr);
                            clearCouponIv.setVisibility(View.GONE);
                        }

                    } else {
                        // The label depends on coupon_type. Type 1 prefixes the member price from
                        // the response and type 3 the coupon's own price, while types 2 and 5 use
                        // the name only. Any other type leaves couponName empty, so the text
                        // starts at the subtract label.
                        if (presenter.couponInfo.coupon_type == 1) {
                            couponName = PriceUtil.toPriceString(Double.parseDouble(bean.content.coupon_member_price)) + getString(R.string.yuan) + presenter.couponInfo.name;
                        } else if (presenter.couponInfo.coupon_type == 2) {
                            couponName = presenter.couponInfo.name;
                        } else if (presenter.couponInfo.coupon_type == 3) {
                            couponName = presenter.couponInfo.price + getString(R.string.yuan) + presenter.couponInfo.name;
                        } else if (presenter.couponInfo.coupon_type == 5) {
                            couponName = presenter.couponInfo.name;
                        }

                        // For example, name "A" with coupon_price "10" gives "A" + subtract + "¥"
                        // + PriceUtil.toPriceString(10.0).
                        couponTv.setText(couponName + getString(R.string.subtract) + "¥" + PriceUtil.toPriceString(Double.parseDouble(bean.content.coupon_price)));
                        clearCouponIv.setVisibility(View.VISIBLE);
                        couponBtnLayout.setBackgroundResource(R.drawable.shape_pay_coupon_btn_bg);
                    }
                    //影片信息
                    if (bean.content.filmTicketInfo.name != null) {
                        // The poster comes from the filmTicketInfo cover field, cropped to fill
                        // filmIv, with a placeholder shape while it loads.
                        Glide.with(PayActivity.this)
                                .load("https://gw.alicdn.com/tfscom/" + bean.content.filmTicketInfo.cover + "_500x500.jpg")
                                .placeholder(R.drawable.shape_image_default)
                                .centerCrop()
                                .into(filmIv);
                        filmName.setText(bean.content.filmTicketInfo.name);
                        filmInfo.setText(bean.content.filmTicketInfo.show_time);
                        filmRoomTv.setText(bean.content.filmTicketInfo.hall);
                        cinemaTv.setText(getIntent().getStringExtra("cinema_name"));
                        filmPriceTv.setText(getString(R.string.old_price) + "：¥" + PriceUtil.toPriceString(bean.content.origin_price));

                        // Seats are joined with single spaces and no trailing space, e.g. ["A1",
                        // "A2"] gives "A1 A2"; an empty list gives "".
                        String seat = "";
                        for (int i = 0; i < bean.content.filmTicketInfo.seats.size(); i++) {
                            if (i != 0) {
                                seat = seat + " ";
                            }
                            seat = seat + bean.content.filmTicketInfo.seats.get(i);
                        }
                        seatTv.setText(seat);
                    } else {
                        // A response without a film name hides the whole film block.
                        filmInfoLayout.setVisibility(View.GONE);
                    }


                    //余额
                    balanceTv.setText(bean.content.remain + "");

                    //余额不足提示
                    if (presenter.orderInfo.remain < presenter.orderInfo.price) {
                        // Runs on every successful load, so each reload with a total above the
                        // balance offers a top-up again.
                        showRemainNotEnoughDialog(presenter.orderInfo.remain);
                    }

                    // Without a card the make-up options are hidden and reset to the coupon
                    // option, so the next card selection starts from way "1".
                    if (presenter.onceCardId == null || presenter.onceCardId.length() == 0) {
                        //没有用次卡，不显示补券补价
                        buQuanBuJiaLayout.setVisibility(View.GONE);
                        buQuanCheckBox.setChecked(true);
                        buJiaCheckBox.setChecked(false);

                    } else {
                        //使用次卡，显示补券补价
                        buQuanBuJiaLayout.setVisibility(View.VISIBLE);
                        buQuanBtn.setVisibility(View.VISIBLE);
                        //根据接口返回消息弹框提示
                        if (!compensatio_way.equals(bean.content.filmTicketInfo.compensatio_way)) {
                            if (bean.content.filmTicketInfo.compensatio_way.equals("2")) {
                                RemindDialog dialog = new RemindDialog(PayActivity.this);
                                dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                                    @Override
                                    public void OnDialogClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                dialog.setRemindTv(getString(R.string.once_card_sign));
                                dialog.setRemindTvGravity(Gravity.CENTER);
                                buQuanBtn.setVisibility(View.GONE);
                                buJiaCheckBox.setChecked(true);
                                buQuanCheckBox.setChecked(false);
                            }

                        }
                    }


                    // The transfer rows show only when the intent's isEndorse flag is true and are
                    // hidden otherwise.
                    if (getIntent().getBooleanExtra("isEndorse", false)) {
                        //如果是转签订单
                        refundDifferenceLayout.setVisibility(View.VISIBLE);
                        endorseFeeLayout.setVisibility(View.VISIBLE);
                        endorseCardCountLayout.setVisibility(View.VISIBLE);
                        endorseOldPriceLayout.setVisibility(View.VISIBLE);
                        //差价
                        if (bean.content.filmTicketInfo.endorse_refund_price != null) {
                            // The price difference row keeps its previous text when
                            // endorse_refund_price is null.
                            refundDifferenceTv.setText(PriceUtil.toPriceString(Double.parseDouble(bean.content.filmTicketInfo.endorse_refund_price)));
                        }
                        //转签返利
                        endorseFeeTv.setText(PriceUtil.toPriceString(Double.parseDouble(bean.content.filmTicketInfo.endorse_fee)));
                        //转签场次数
                        endorseCardCountTv.setText(bean.content.filmTicketInfo.endorse_refund_num + getString(R.string.use_count));
                        //原订单支付信息
                        String endorse = "";

                        // The original payment text joins the card-use part and the paid part with
                        // "，". For example, card num "2" and true price "15" give use_card + "2" +
                        // use_count + "，" + pay + "¥" + toPriceString(15.0); if both are null or
                        // zero, the text is empty.
                        if (bean.content.filmTicketInfo.endorse_order_times_card_num != null && Integer.parseInt(bean.content.filmTicketInfo.endorse_order_times_card_num) != 0) {
                            endorse = getString(R.string.use_card) + bean.content.filmTicketInfo.endorse_order_times_card_num + getString(R.string.use_count);
                        }
                        if (bean.content.filmTicketInfo.endorse_order_true_price != null && Double.parseDouble(bean.content.filmTicketInfo.endorse_order_true_price) != 0) {
                            if (endorse.length() != 0) {
                                endorse = endorse + "，";
                            }
                            endorse = endorse + getString(R.string.pay) + "¥" + PriceUtil.toPriceString(Double.parseDouble(bean.content.filmTicketInfo.endorse_order_true_price));
                        }
                        endorseOldPriceTv.setText(endorse);
                    } else {
                        refundDifferenceLayout.setVisibility(View.GONE);
                        endorseFeeLayout.setVisibility(View.GONE);
                        endorseCardCountLayout.setVisibility(View.GONE);
                        endorseOldPriceLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An unsuccessful response with code 200 shows its message and leaves for the
                    // order list; any other code only shows a short toast.
                    if (bean.code == 200) {
                        ToastUtil.showLongToast(PayActivity.this, bean.message);
                        startOrderActivity();
                    } else {
                        ToastUtil.showShortToast(PayActivity.this, bean.message);
                    }
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(PayActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * Lighter reload used after returning from the top-up screen. It sends no coupon, card or
     * make-up fields and refreshes only orderInfo, the total and the balance, leaving the coupon
     * line and the method choice as they were.
     */
    private void getOrderRemark() {
        loadingLayout.setVisibility(View.VISIBLE);
        OrderInfoVo vo = new OrderInfoVo();
        vo.token = getUserInfo().token;
        vo.cinema_id = presenter.cinemaId;
        vo.order_id = presenter.order_id;
        presenter.getOrderInfo(vo, new BaseObserver<ResultBean<OrderInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<OrderInfoBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.orderInfo = bean.content;
                    //信息赋值
                    allPayPriceTv.setText(PriceUtil.toPriceString(bean.content.price));
                    //余额
                    balanceTv.setText(bean.content.remain + "");
                } else {
                    ToastUtil.showShortToast(PayActivity.this, bean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(PayActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * Confirm opens InvestActivity with the current balance under request code 50.
     * onActivityResult then calls getOrderRemark whatever result code comes back.
     */
    private void showRemainNotEnoughDialog(double remain) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        commonDialog.dismiss();
                        Intent intent = new Intent(PayActivity.this, InvestActivity.class);
                        intent.putExtra("remain", remain);
                        startActivityForResult(intent, 50);
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setRemindTv(getString(R.string.remain_not_enough));
        commonDialog.setRemindTvHeight(this, 60);
        commonDialog.setRemindTvGravity(Gravity.CENTER);
        commonDialog.setRemindTvColor(Color.parseColor("#333333"));
        commonDialog.setRightBtnText(getString(R.string.invest));
    }


    /**
     * Confirm calls unlockSeat; the page closes only when that request succeeds, not when the
     * dialog is dismissed.
     */
    private void showExitDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        unlockSeat();
                        commonDialog.dismiss();
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setRemindTv(getString(R.string.exit_remind_film));
        commonDialog.setRemindTvHeight(this, 60);
        commonDialog.setRemindTvGravity(Gravity.CENTER);
        commonDialog.setRemindTvColor(Color.parseColor("#333333"));
    }

    /**
     * Confirmation for balance payment. It shows the balance and the total, each rounded half-up
     * to two decimals, and pays with type "1" on confirm.
     */
    private void showRemindPayDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        payOrder("1");
                        commonDialog.dismiss();
                        break;
                }
            }
        });
        commonDialog.show();
        // new BigDecimal(double) keeps the exact binary value before rounding; for example, a
        // remain of 30.5 prints as "30.50".
        String balanceLine = getString(R.string.dialog_tv1) + "¥" + new BigDecimal(presenter.orderInfo.remain).setScale(2, BigDecimal.ROUND_HALF_UP) + "\n";
        String payLine = getString(R.string.dialog_tv2) + "¥" + new BigDecimal(presenter.orderInfo.price).setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString spannableString = new SpannableString(balanceLine + payLine);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
        // Each line turns red from its sixth character to its end, so the label from dialog_tv1
        // and dialog_tv2 keeps the default colour only for its first five characters. For example,
        // if balanceLine is 20 characters long, the spans cover [5, 20) and [25, 20 + payLine.length()).
        spannableString.setSpan(foregroundColorSpan1, 5, balanceLine.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, balanceLine.length() + 5, balanceLine.length() + payLine.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        commonDialog.setRemindTv(spannableString);
        commonDialog.setRemindTvHeight(this, 60);
        commonDialog.setRemindTvGravity(Gravity.CENTER);
        commonDialog.setRemindTvColor(Color.parseColor("#333333"));
    }

    /**
     * Used when the total is zero or less. Confirm pays with type "1" whatever method is checked.
     */
    private void showPayDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelExit:
                        commonDialog.dismiss();
                        break;
                    case R.id.confirmExit:
                        payOrder("1");
                        commonDialog.dismiss();
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setRemindTv(getString(R.string.confirm_pay));
        commonDialog.setRemindTvGravity(Gravity.CENTER);
    }

    /**
     * Does nothing before orderInfo loads. Otherwise a balance below the total leads to the top-up
     * dialog and any other balance leads to the pay confirmation.
     */
    private void showBalancePayDialog() {
        if (presenter.orderInfo != null) {
            if (presenter.orderInfo.remain < presenter.orderInfo.price) {
                showRemainNotEnoughDialog(presenter.orderInfo.remain);
            } else {
                showRemindPayDialog();
            }
        }
    }


    /**
     * type is "1" balance, "2" Alipay, "3" WeChat or "4" VIP card. Without a card the request
     * sends use_coupon "0" and no card fields. With a card it sends the card id and make-up way
     * "1" or "2" from whichever checkbox is ticked, and neither when both are clear.
     */
    private void payOrder(final String type) {
        loadingLayout.setVisibility(View.VISIBLE);
        final PayVo vo = new PayVo();
        vo.cinema_id = presenter.cinemaId;
        vo.order_id = presenter.order_id;
        vo.pay_type = type;
        vo.token = getUserInfo().token;
        if (presenter.onceCardId == null || presenter.onceCardId.length() == 0) {
            vo.use_coupon = "0";
        } else {
            vo.times_card_id = presenter.onceCardId;
            if (buQuanCheckBox.isChecked()) {
                vo.compensatio_way = "1";
            } else if (buJiaCheckBox.isChecked()) {
                vo.compensatio_way = "2";
            }
        }
        presenter.payOrder(vo, new BaseObserver<ResultBean<PayOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<PayOrderBean> bean) {
                if (bean.isSuccessful()) {
                    // Balance and VIP card payments are complete on success. Alipay gets the
                    // alipay_content string and WeChat the whole response, and both finish later
                    // through mHandler or Receiver.
                    if (type.equals("1")) {
                        ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_success));
                        startOrderActivity();
                    } else if (type.equals("2")) {
                        aliPay(bean.content.alipay_content);
                    } else if (type.equals("3")) {
                        weixinPay(bean.content);
                    } else if (type.equals("4")) {
                        //vip卡支付
                        ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_success));
                        startOrderActivity();
                    }
                    // For types "1" and "4", finish has already been requested by
                    // startOrderActivity before this line hides the loading view.
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    // Same rule as getOrderInfo: code 200 on failure leaves for the order list,
                    // and any other code stays on the page with a toast.
                    if (bean.code == 200) {
                        ToastUtil.showLongToast(PayActivity.this, bean.message);
                        startOrderActivity();
                    } else {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(PayActivity.this, bean.message);
                    }
                }

            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(PayActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    //获取优惠券数量
    private void getCouponCount() {
        // The default prompt is stored before the request, so a failed or unsuccessful call leaves
        // it in place. Both this callback and getOrderInfo write couponTv, so the text shown comes
        // from whichever response arrives last.
        presenter.couponStr = getString(R.string.please_choose_coupon);
        // Asks for coupon types 1, 2, 3 and 5, the same set getOrderInfo knows how to label, and
        // passes the intent's type extra.
        presenter.getCouponCount(getUserInfo().token, presenter.cinemaId, "1,2,3,5", getIntent().getStringExtra("type"), new BaseObserver<ResultBean<CouponCountBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponCountBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.couponStr = getString(R.string.coupon_remind1) + bean.content.count + getString(R.string.coupon_remind2);
                    couponTv.setText(presenter.couponStr);
                }
            }

            // Errors are ignored here; the loading view is not used by this request.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * Releases the seat lock with the order id and the intent's lock_seat_apply_key. Only a
     * successful response closes the page. Code 50003 shows the message and opens LoginActivity,
     * and other codes only show the message.
     */
    private void unlockSeat() {
        loadingLayout.setVisibility(View.VISIBLE);
        UnLockVo vo = new UnLockVo();
        vo.token = getUserInfo().token;
        vo.order_id = presenter.order_id;
        vo.lock_seat_apply_key = getIntent().getStringExtra("lock_seat_apply_key");
        presenter.unlockSeat(vo, new BaseObserver<ResultBean<UnLockBean>>() {
            @Override
            public void onSuccess(ResultBean<UnLockBean> bean) {
                if (bean.isSuccessful()) {
                    finish();
                } else {
                    if (bean.code == 50003) {
                        ToastUtil.showShortToast(PayActivity.this, bean.message);
                        Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(PayActivity.this, bean.message);
                    }

                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(PayActivity.this, getString(R.string.unlock_fail));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can update views while aliPay posts from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    @SuppressWarnings("unchecked")
                    AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_success));
                        startOrderActivity();
                    } else {
                        // Any status other than the success code leaves the user on this page to
                        // try again.
                        ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_error));
                    }
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map to mHandler with what set to ALI_PAY.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed fields into a PayReq, with timestamp turned into a string and
     * package1 going to packageValue. The outcome arrives later as the WX_PAY_RESULT broadcast
     * handled by Receiver.
     */
    private void weixinPay(PayOrderBean orderInfo) {
        PayReq request = new PayReq();
        request.appId = orderInfo.appid;
        request.partnerId = orderInfo.partnerid;
        request.prepayId = orderInfo.prepayid;
        request.nonceStr = orderInfo.noncestr;
        request.timeStamp = String.valueOf(orderInfo.timestamp);
        request.packageValue = orderInfo.package1;
        request.sign = orderInfo.sign;
        api.sendReq(request);
    }

    /**
     * Opens the order list on tab 0 and posts FinishEvent on the default EventBus for any
     * subscribers before closing this page.
     */
    private void startOrderActivity() {
        Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
        intent.putExtra("tab", 0);
        startActivity(intent);
        EventBus.getDefault().post(new FinishEvent());
        finish();
    }

    /**
     * The countdown runs from now until expire_time (seconds) times 1000, ticking once a second.
     * For example, an expiry 900 seconds ahead counts down from 15:00.
     */
    private void initTimer() {
        timer = new CountDownTimer(Long.parseLong(getIntent().getStringExtra("expire_time")) * 1000 - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeTv != null) {
                    timeTv.setText(formatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (timeTv != null) {
                    timeTv.setText("00:00");
                }
                ToastUtil.showShortToast(PayActivity.this, getString(R.string.order_timeout));
                finish();
            }
        };
    }

    /**
     * Turns milliseconds into mm:ss, padding each part below 10 with a zero; minutes are not
     * capped at 59. For example, 65000 gives "01:05" and 3700000 gives "61:40".
     */
    public String formatTime(long time) {
        long second = time / 1000;
        int minute = (int) (second / 60);
        second = second % 60;
        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            }
            return "0" + minute + ":" + second;
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            }
            return minute + ":" + second;
        }

    }


    /**
     * Safe to call before initTimer has built the timer.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }


    /**
     * Listens only for the WeChat result action. RECEIVER_NOT_EXPORTED means broadcasts from other
     * apps are not delivered to it.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.WX_PAY_RESULT");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Unregistering and cancelling here stop a late broadcast or the countdown's onFinish from
     * acting on a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        timerCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 100 comes from the coupon picker. Result 100 holds a coupon, which clears any
        // card, and result 101 holds a card, which clears any coupon. Missing data clears both and
        // reloads with use_coupon "0"; other result codes change nothing.
        if (requestCode == 100) {
            //使用优惠券结果返回
            if (resultCode == 100) {

                CouponInfo info = null;
                if (data != null) {
                    info = (CouponInfo) data.getSerializableExtra("couponInfo");
                }
                if (info != null) {
                    presenter.couponId = info.id;
                    presenter.couponInfo = info;
                    presenter.onceCardId = "";
                    presenter.onceCardInfo = null;
                    // A coupon is sent as use_coupon "1" with an empty make-up way, because the
                    // make-up options apply only to cards.
                    getOrderInfo("1", "");
                } else {
                    presenter.couponId = "";
                    presenter.couponInfo = null;
                    presenter.onceCardId = "";
                    presenter.onceCardInfo = null;
                    getOrderInfo("0", "");
                }


            } else if (resultCode == 101) {
                //使用次卡

                OnceCardInfo info = null;
                if (data != null) {
                    info = (OnceCardInfo) data.getSerializableExtra("OnceCardInfo");
                }
                if (info != null) {
                    presenter.onceCardId = info.id;
                    presenter.onceCardInfo = info;
                    presenter.couponId = "";
                    presenter.couponInfo = null;
                    // The make-up choice already on screen is kept for the new card: "1" if the
                    // coupon make-up is ticked, otherwise "2".
                    if (buQuanCheckBox.isChecked()) {
                        getOrderInfo("1", "1");
                    } else {
                        getOrderInfo("1", "2");
                    }
                } else {
                    presenter.onceCardId = "";
                    presenter.onceCardInfo = null;
                    presenter.couponId = "";
                    presenter.couponInfo = null;
                    getOrderInfo("0", "");
                }


            }
        } else if (requestCode == 50) {
            //余额不足，返回来计算 余额
            getOrderRemark();
        }

        // The superclass is called after this handling and receives the same arguments.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Handles WeChat payment results. A missing resultCode defaults to -2 and counts as failure, 0
     * counts as success and leaves for the order list, and any other value is ignored.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getIntExtra("resultCode", -2);
            switch (resultCode) {
                case 0:
                    ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_success));
                    startOrderActivity();
                    break;
                case -2:
                    ToastUtil.showShortToast(PayActivity.this, getString(R.string.pay_error));
                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }


}
