/*
 * Runs the order-confirmation screen for movie tickets, snack goods, or both. Setup copies the
 * Intent extras into OrderPresenter fields: cinema id, play-time info, selected seats and the
 * goods list. It then reveals the film section, the goods section, or both, depending on which
 * extras are present. The presenter holds the state that adapters and click handlers all change:
 * goods lists, the recommended-goods quantity map, and the running regular and VIP totals. The pay
 * button checks which section is visible. It then either confirms a ticket order or validates the
 * chosen pickup mode and submits a goods purchase, and each successful server reply opens
 * PayActivity with the returned order ids.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.AddBuyGoodsEntity;
import com.gardavan.jukemovice.entity.bean.LockSeatBean;
import com.gardavan.jukemovice.entity.bean.OrderBean;
import com.gardavan.jukemovice.entity.bean.RecGoodsBean;
import com.gardavan.jukemovice.entity.bean.RemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.info.CinemaRoomSeatInfo;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.info.GoodsInfo;
import com.gardavan.jukemovice.entity.info.GoodsTimeInfo;
import com.gardavan.jukemovice.entity.info.RecGoodsInfo;
import com.gardavan.jukemovice.entity.vo.BuyFilmTicketAndGoodsVo;
import com.gardavan.jukemovice.entity.vo.LockSeatVo;
import com.gardavan.jukemovice.entity.vo.UploadGoodsInfo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.OrderPresenter;
import com.gardavan.jukemovice.ui.adapter.AddBuyGoodsAdapter;
import com.gardavan.jukemovice.ui.adapter.GoodsListAdapter;
import com.gardavan.jukemovice.ui.adapter.RecGoodsAdapter;
import com.gardavan.jukemovice.ui.dialog.ChooseAgeDialog;
import com.gardavan.jukemovice.ui.dialog.ConfirmMixedOrderDialog;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.ui.dialog.OrderSeatDialog;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.GoodsUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.gardavan.jukemovice.widget.datepicker.CustomDatePicker;
import com.gardavan.jukemovice.widget.datepicker.DateFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChooseAgeDialog.OnDialogClickListener so the activity can be handed to
 * OrderSeatDialog as its listener; OnDialogClick below handles that dialog's cancel and confirm
 * buttons.
 */
public class OrderActivity extends MvpActivity<OrderPresenter> implements ChooseAgeDialog.OnDialogClickListener {

    @BindView(R.id.filmPriceTv)
    TextView filmPriceTv;
    @BindView(R.id.vipPriceTv)
    TextView vipPriceTv;
    /**
     * Placeholder view that ImmersionBar sizes to the status bar in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.filmName)
    TextView filmNameTv;
    @BindView(R.id.filmPlayTimeTv)
    TextView filmPlayTimeTv;
    @BindView(R.id.seatTv)
    TextView seatTv;
    @BindView(R.id.payTv)
    TextView payTv;
    /**
     * Its text is parsed back into a double when an add-on checkbox changes, so it must only ever
     * hold the plain number written by setTotalPrice.
     */
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.totalVipPrice)
    TextView totalVipPrice;
    /**
     * Progress overlay shown before each network call and hidden again in that call's callbacks.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.selfTakingLayout)
    LinearLayout selfTakingLayout;
    @BindView(R.id.toSeatLayout)
    RelativeLayout toSeatLayout;
    @BindView(R.id.selfTakingRb)
    RadioButton selfTakingRb;
    @BindView(R.id.deliveryRb)
    RadioButton deliveryRb;
    @BindView(R.id.takeGoodsNowBtn)
    RadioButton takeGoodsNowRb;
    @BindView(R.id.takeGoodsNowOrAfterRG)
    RadioGroup takeGoodsNowOrAfterRG;
    /**
     * Holds either the placeholder prompt or a picked time; onClick and buyGoods compare and read
     * this text directly.
     */
    @BindView(R.id.takeGoodsTimeTv)
    TextView takeGoodsTimeTv;
    @BindView(R.id.takeGoodsAfterBtn)
    RadioButton takeGoodsAfterRb;
    @BindView(R.id.chooseTakeGoodsTimeBtn)
    RelativeLayout chooseTakeGoodsTimeBtn;
    @BindView(R.id.toSeatRb)
    RadioButton toSeatRb;
    @BindView(R.id.deliveryLayout)
    LinearLayout deliveryLayout;
    @BindView(R.id.goodsRecycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.waitTimeLayout)
    LinearLayout waitTimeLayout;
    @BindView(R.id.waitTimeTv)
    TextView waitTimeTv;
    @BindView(R.id.takeGoodsRg)
    RadioGroup takeGoodsRg;
    @BindView(R.id.filmIv)
    ImageView filmIv;
    @BindView(R.id.filmCinemaTv)
    TextView filmCinemaTv;
    /**
     * Visible only when film extras were passed; onClick uses this visibility to choose the ticket
     * flow over the goods flow.
     */
    @BindView(R.id.buyTicketAllLayout)
    LinearLayout buyTicketAllLayout;
    /**
     * Visible only when a non-empty goods list was passed in the Intent.
     */
    @BindView(R.id.buyGoodsAllLayout)
    LinearLayout buyGoodsAllLayout;
    @BindView(R.id.recGoodsRecycle)
    RecyclerView recGoodsRecycle;
    @BindView(R.id.addBuyGoodsRecycle)
    RecyclerView addBuyGoodsRecycle;
    @BindView(R.id.selectSeatTv)
    TextView selectSeatTv;
    /**
     * Delivery address, sent as the order remark when delivery is chosen.
     */
    @BindView(R.id.addressEdt)
    EditText addressEdt;
    @BindView(R.id.addBuyGoodsCountTv)
    TextView addBuyGoodsCountTv;
    @BindView(R.id.addBuyGoodsCountLayout)
    LinearLayout addBuyGoodsCountLayout;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.serviceFeeTv)
    TextView serviceFeeTv;
    @BindView(R.id.filmVipPriceTv)
    TextView filmVipPriceTv;


    /**
     * Created lazily on the first to-seat selection and reused afterwards; its lists and listener
     * are set only when it is first built.
     */
    private OrderSeatDialog orderSeatDialog;

    /**
     * Filled by getDialogCinemaRoomSeat, which clears and refills it in place, so the dialog keeps
     * the same list reference between fetches.
     */
    private List<CinemaRoomSeatInfo> cinemaRoomList = new ArrayList<>();
    /**
     * Tables appended once by getGoodsTime, with the first entry pre-selected; handed to the seat
     * dialog together with cinemaRoomList.
     */
    private List<GoodsTimeInfo.CinameHall> restaurantList = new ArrayList<>();

    /**
     * Each of the three adapters is bound directly to a presenter list, so code changes that list
     * and then calls notify on the adapter.
     */
    private GoodsListAdapter goodsAdapter;
    private RecGoodsAdapter recGoodsAdapter;
    private AddBuyGoodsAdapter addBuyGoodsAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    /**
     * Supplies the presenter that holds all order state; the rest of the activity reaches it
     * through the inherited presenter field.
     */
    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Uses dark status bar icons and lets the bound placeholder view take the status bar height.
     */
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    /**
     * The order of the init calls matters: all three adapters must exist before initGoodsInfo,
     * which notifies goodsAdapter and fills the add-on list. Because initGoodsInfo runs after
     * initFilmInfo, its goods totals replace the film totals when both sets of extras are present.
     */
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; needed so finishEvent can receive FinishEvent
        // posts.
        EventBus.getDefault().register(this);

        // A missing extra leaves cinemaId at -1, which is then sent as-is in every request that
        // uses it.
        presenter.cinemaId = getIntent().getIntExtra("cinema_id", -1);
        // Static labels; the actual amounts go into the separate totalPrice and totalVipPrice
        // views.
        payTv.setText(getString(R.string.total_price) + "：¥");
        vipPriceTv.setText(getString(R.string.vip_price) + "：¥");
        initRecGoods();
        initAddBuyGoods();
        initFilmInfo();
        initGoodsRecycle();
        initGoodsInfo();

    }


    /**
     * Only the order remark is loaded here; goods times and seat data are fetched during setup or
     * when to-seat is chosen.
     */
    @Override
    public void initData() {
        getOrderRemark();
    }


    /**
     * A single handler covers back, time picking, payment and the notice page, switching on the
     * clicked view's id.
     */
    @OnClick({R.id.back, R.id.chooseTakeGoodsTimeBtn, R.id.payOrderBtn, R.id.ticketNoticeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chooseTakeGoodsTimeBtn:
                showTimerPicker();
                break;
            case R.id.payOrderBtn:
                // The film section is visible, so this is a ticket order, and pickup-mode checks
                // for goods do not apply.
                if (buyTicketAllLayout.getVisibility() == View.VISIBLE) {
                    showConfirmFilmOrderDialog();
                } else {
                    if (selfTakingRb.isChecked()) {//自提
                        // Self pickup later still needs a time; an unchanged placeholder prompt in
                        // takeGoodsTimeTv means none was picked.
                        if (takeGoodsAfterRb.isChecked() && (takeGoodsTimeTv.getText().toString().equals(getString(R.string.choose_take_goods_time)))) {
                            ToastUtil.showShortToast(this, getString(R.string.choose_take_goods_time));
                            return;
                        }
                    } else if (toSeatRb.isChecked()) {//送到座位
                        // Delivery to the seat needs seat text, which is set only when the seat
                        // dialog is confirmed with a non-empty list.
                        if (seatTv.getText().toString().length() == 0) {
                            ToastUtil.showShortToast(this, getString(R.string.please_select_seat));
                            return;
                        }
                    } else if (deliveryRb.isChecked()) {//送餐
                        // Blank or whitespace-only addresses are rejected.
                        if (addressEdt.getText().toString().trim().length() == 0) {
                            ToastUtil.showShortToast(this, getString(R.string.please_enter_address));
                            return;
                        }
                    }

                    // Delivery orders are submitted without a confirmation dialog; self pickup and
                    // to-seat go through showConfirmGoodsDialog first.
                    if (deliveryRb.isChecked()) {
                        buyGoods();
                    } else {
                        showConfirmGoodsDialog();
                    }
                }
                break;
            case R.id.ticketNoticeLayout:
                // Opens the order-notice page in RegistrationAgreementActivity, passing the page
                // file name and type 4.
                Intent intent = new Intent(this, RegistrationAgreementActivity.class);
                intent.putExtra("url", "orderformExplain.html");
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }


    /**
     * 时间选择器
     */
    private void showTimerPicker() {
        // The picker's range runs from now to seven days later; both ends are formatted strings,
        // as CustomDatePicker expects.
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);//当前时间
        // Seven days in milliseconds is 604,800,000; the 1000L makes the last multiplication use
        // long arithmetic.
        Long oneWeek = 7 * 24 * 60 * 60 * 1000L;
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + oneWeek, true);//一周后时间
        // The chosen time is written into takeGoodsTimeTv, and that text is later sent as
        // distribution_time for a self pickup done later.
        CustomDatePicker mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                takeGoodsTimeTv.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);

        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);//滚动是否循环
        mTimerPicker.setCanShowAnim(true);//显示和隐藏的动画
        // The picker opens on the current time.
        mTimerPicker.show(System.currentTimeMillis());
    }

    /**
     * 初始化推荐商品
     */
    private void initRecGoods() {
        // Recommended goods, counted separately from the main goods list through
        // presenter.uploadGoodsMap.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recGoodsRecycle.setLayoutManager(layoutManager);
        recGoodsRecycle.setNestedScrollingEnabled(false);
        recGoodsAdapter = new RecGoodsAdapter(R.layout.item_rec_goods, presenter.recGoodsList);
        recGoodsRecycle.setAdapter(recGoodsAdapter);
        recGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecGoodsInfo recGoodsInfo = presenter.recGoodsList.get(position);
                switch (view.getId()) {
                    case R.id.addGoodsBtn:
                        // 99 is the per-item ceiling; further taps are ignored.
                        if (recGoodsInfo.number == 99) {
                            return;
                        }
                        // uploadGoodsMap keeps a unit count per goods id. For example, two taps on
                        // id A give {A: 2}. A non-empty map sends showConfirmFilmOrderDialog down
                        // the combined ticket-and-goods path.
                        if (presenter.uploadGoodsMap.containsKey(recGoodsInfo.id)) {
                            presenter.uploadGoodsMap.put(recGoodsInfo.id, presenter.uploadGoodsMap.get(recGoodsInfo.id) + 1);
                        } else {
                            presenter.uploadGoodsMap.put(recGoodsInfo.id, 1);
                        }
                        // The presenter updates its totals first, so setTotalPrice shows the new
                        // values.
                        presenter.addRecGoods(recGoodsInfo);
                        setTotalPrice(presenter.totalPrice, presenter.totalVipPrice);
                        presenter.recGoodsList.get(position).number++;
                        recGoodsAdapter.notifyDataSetChanged();
                        break;
                    case R.id.subtractGoodsBtn:
                        // The count stops at zero; there is nothing to take away.
                        if (recGoodsInfo.number == 0) {
                            return;
                        }
                        // The entry is removed when its last unit goes, so the map becomes empty
                        // again once no recommended goods remain.
                        if (presenter.uploadGoodsMap.get(recGoodsInfo.id) == 1) {
                            presenter.uploadGoodsMap.remove(recGoodsInfo.id);
                        } else {
                            presenter.uploadGoodsMap.put(recGoodsInfo.id, presenter.uploadGoodsMap.get(recGoodsInfo.id) - 1);
                        }
                        presenter.subtractRecGoods(recGoodsInfo);
                        setTotalPrice(presenter.totalPrice, presenter.totalVipPrice);
                        presenter.recGoodsList.get(position).number--;
                        recGoodsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Add-on goods are shown as checkboxes; each selected add-on counts as exactly one unit.
     */
    private void initAddBuyGoods() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addBuyGoodsRecycle.setLayoutManager(layoutManager);
        addBuyGoodsRecycle.setNestedScrollingEnabled(false);
        addBuyGoodsAdapter = new AddBuyGoodsAdapter(R.layout.item_add_buy_goods, presenter.addBuyGoodsEntityList);
        addBuyGoodsRecycle.setAdapter(addBuyGoodsAdapter);
        addBuyGoodsAdapter.setOnCheckedChangeLintener(new AddBuyGoodsAdapter.OnCheckedChangeLintener() {
            @Override
            public void OnCheckClick(int position, boolean isCheck) {
                // The selection flag is read later by showConfirmGoodsDialog and buyGoods.
                presenter.addBuyGoodsEntityList.get(position).isSelect = isCheck;
                if (isCheck) {
                    // The add-on's discount price is added to both the regular and the VIP total,
                    // because add-ons have no separate VIP price.
                    presenter.totalPrice += presenter.addBuyGoodsEntityList.get(position).discountGoods.price;
                    presenter.totalVipPrice += presenter.addBuyGoodsEntityList.get(position).discountGoods.price;
                    // The displayed totals come from parsing the current text and adding the
                    // price, not from the presenter fields. For example, "30.00" plus 5.5 shows
                    // 35.50.
                    setTotalPrice(Double.parseDouble(totalPrice.getText().toString()) + presenter.addBuyGoodsEntityList.get(position).discountGoods.price
                            , Double.parseDouble(totalVipPrice.getText().toString()) + presenter.addBuyGoodsEntityList.get(position).discountGoods.price);
                } else {
                    presenter.totalPrice -= presenter.addBuyGoodsEntityList.get(position).discountGoods.price;
                    presenter.totalVipPrice -= presenter.addBuyGoodsEntityList.get(position).discountGoods.price;
                    setTotalPrice(Double.parseDouble(totalPrice.getText().toString()) - presenter.addBuyGoodsEntityList.get(position).discountGoods.price
                            , Double.parseDouble(totalVipPrice.getText().toString()) - presenter.addBuyGoodsEntityList.get(position).discountGoods.price);
                }
            }
        });
    }

    /**
     * 购买电影票信息
     */
    private void initFilmInfo() {
        // Film details arrive only through Intent extras.
        String filmName = "";
        filmName = getIntent().getStringExtra("filmName");
        // No film name means a goods-only order; the method returns before the film section is
        // revealed or any film state is set.
        if (filmName == null || filmName.length() == 0) {
            return;
        }
        buyTicketAllLayout.setVisibility(View.VISIBLE);
        // The play-time info is used later for the hall name, schedule id and cinema id in the
        // confirmation text, lockSeat and buyFilmTicket.
        presenter.filmPlayTimeInfo = (FilmPlayTimeInfo) getIntent().getSerializableExtra("filmPlayTimeInfo");
        String filmDate = "";

        filmNameTv.setText(filmName);
        filmDate = getIntent().getStringExtra("filmDate");
        String filmTime = getIntent().getStringExtra("filmTime");
        String filmTags = getIntent().getStringExtra("filmTags");
        // The poster address is built by wrapping the filmIv extra in a fixed prefix and size
        // suffix, then loaded center-cropped.
        Glide.with(this).load("https://gw.alicdn.com/tfscom/" + getIntent().getStringExtra("filmIv") + "_500x500.jpg").centerCrop().into(filmIv);
        filmPlayTimeTv.setText(filmDate + "    " + filmTime + "    " + filmTags);
        filmCinemaTv.setText(getIntent().getStringExtra("cinema_name")
                + "    " + presenter.filmPlayTimeInfo.hall_name);

        // The selected-seat extra must be present on this path, because addAll on a null list
        // throws.
        presenter.selectSeatList.addAll((List<SelectSeatBean.Seat>) getIntent().getSerializableExtra("selectSeatList"));
        // filmPrice and filmVipPrice are read straight after this call, so it has to run before
        // the totals are set.
        selectSeatTv.setText(presenter.getSeatStrAndComputedFilmPrice());
        // The running totals start at the ticket price; recommended goods and add-ons are then
        // added on top of these presenter fields.
        presenter.totalPrice = presenter.filmPrice;
        presenter.totalVipPrice = presenter.filmVipPrice;
        filmPriceTv.setText("¥" + PriceUtil.toPriceString(presenter.filmPrice));
        filmVipPriceTv.setText(getString(R.string.vip_price) + "：¥" + PriceUtil.toPriceString(presenter.filmVipPrice));
        setTotalPrice(presenter.filmPrice, presenter.filmVipPrice);
    }

    /**
     * 获取购买商品信息
     */
    private void initGoodsInfo() {
        // The goods extra is optional; a null value leaves goodsInfoList as it was.
        if (getIntent().getSerializableExtra("goodsList") != null) {
            presenter.goodsInfoList.addAll((List<GoodsInfo>) getIntent().getSerializableExtra("goodsList"));
        }
        // An empty list keeps the goods section hidden and skips the pickup-time request and
        // pickup-option setup.
        if (presenter.goodsInfoList.size() == 0) {
            return;
        }
        buyGoodsAllLayout.setVisibility(View.VISIBLE);
        // Asynchronous call that fills the waiting time and restaurant tables when the reply
        // arrives.
        getGoodsTime();
        getAddBuyGoodsList();
        // Missing price extras default to 0.
        presenter.goodsPrice = getIntent().getDoubleExtra("goodsPrice", 0);
        presenter.goodsVipPrice = getIntent().getDoubleExtra("goodsVipPrice", 0);
        // These assignments overwrite any totals that initFilmInfo set.
        presenter.totalPrice = presenter.goodsPrice;
        presenter.totalVipPrice = presenter.goodsVipPrice;

        setTotalPrice(getIntent().getDoubleExtra("goodsPrice", 0), getIntent().getDoubleExtra("goodsVipPrice", 0));
        // goodsAdapter already points at goodsInfoList, so a refresh is enough to show the goods
        // added above.
        goodsAdapter.notifyDataSetChanged();
        initRadioBtn();
    }

    /**
     * setCompoundDrawables draws each drawable with its own bounds, so every drawable needs
     * setBounds first or it will not show at the intended size. The dip values are converted to
     * pixels for this screen.
     */
    private void initRadioBtn() {
        Drawable leftDrawable = getResources().getDrawable(R.drawable.selector_self_taking_radiobtn);
        leftDrawable.setBounds(UIUtils.dip2px(this, 6), 0, UIUtils.dip2px(this, 27), UIUtils.dip2px(this, 19));
        selfTakingRb.setCompoundDrawables(leftDrawable, null, null, null);
        leftDrawable = getResources().getDrawable(R.drawable.selector_to_seat_radiobtn);
        leftDrawable.setBounds(UIUtils.dip2px(this, 5), 0, UIUtils.dip2px(this, 27), UIUtils.dip2px(this, 19));
        toSeatRb.setCompoundDrawables(leftDrawable, null, null, null);
        leftDrawable = getResources().getDrawable(R.drawable.selector_delivery_radiobtn);
        leftDrawable.setBounds(UIUtils.dip2px(this, 5), 0, UIUtils.dip2px(this, 25), UIUtils.dip2px(this, 21));
        deliveryRb.setCompoundDrawables(leftDrawable, null, null, null);

        Drawable payDrawable = getResources().getDrawable(R.drawable.selector_pay_radiobtn);
        payDrawable.setBounds(0, 0, UIUtils.dip2px(this, 15), UIUtils.dip2px(this, 15));
        takeGoodsNowRb.setCompoundDrawables(null, null, payDrawable, null);

        payDrawable = getResources().getDrawable(R.drawable.selector_pay_radiobtn);
        payDrawable.setBounds(0, 0, UIUtils.dip2px(this, 15), UIUtils.dip2px(this, 15));
        takeGoodsAfterRb.setCompoundDrawables(null, null, payDrawable, null);
        // Self pickup is checked before the group listener is attached, so this default does not
        // fire the listener.
        selfTakingRb.setChecked(true);
        // The returned flags decide which extra pickup modes appear: index 1 enables to-seat and
        // index 2 enables delivery. A false flag leaves the button at its layout visibility.
        boolean[] bools = GoodsUtil.getGoodsService(presenter.goodsInfoList);
        if (bools[1] == true) {
            toSeatRb.setVisibility(View.VISIBLE);
        }
        if (bools[2] == true) {
            deliveryRb.setVisibility(View.VISIBLE);
        }
        // Each pickup mode shows only its own panel. Choosing to-seat fetches seats every time,
        // and that fetch then opens the seat dialog.
        takeGoodsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.selfTakingRb:
                        selfTakingLayout.setVisibility(View.VISIBLE);
                        toSeatLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.GONE);
                        break;
                    case R.id.toSeatRb:
                        selfTakingLayout.setVisibility(View.GONE);
                        toSeatLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.GONE);
                        getDialogCinemaRoomSeat();
                        break;
                    case R.id.deliveryRb:
                        selfTakingLayout.setVisibility(View.GONE);
                        toSeatLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Taking goods now hides the time picker button; taking them later shows it.
        takeGoodsNowOrAfterRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.takeGoodsNowBtn:
                        chooseTakeGoodsTimeBtn.setVisibility(View.GONE);
                        break;
                    case R.id.takeGoodsAfterBtn:
                        chooseTakeGoodsTimeBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * Later calls only show the existing dialog again and do not pass the lists a second time. The
     * name and lists are set after show() on the first creation.
     */
    private void showOrderSeatDialog() {
        if (orderSeatDialog != null) {
            orderSeatDialog.show();
        } else {
            orderSeatDialog = new OrderSeatDialog(this);
            orderSeatDialog.show();

            orderSeatDialog.setCinemaName(getIntent().getStringExtra("cinema_name"));
            orderSeatDialog.setCinemaRoomList(cinemaRoomList);
            orderSeatDialog.setRestaurantList(restaurantList);
            orderSeatDialog.setOnDialogClickListener(this);

        }
    }

    /**
     * Handles the seat dialog. Cancel checks self pickup again, which through the group listener
     * hides the to-seat panel.
     */
    @Override
    public void OnDialogClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                selfTakingRb.setChecked(true);
                orderSeatDialog.dismiss();
                break;
            case R.id.confirm:
                // true means a cinema hall seat and false means a restaurant table. Whichever list
                // the choice needs must be non-empty, or a toast appears and the dialog stays
                // open.
                boolean bool = orderSeatDialog.getSelectCinemaRoomOrRestaurant();
                if (bool) {//观影厅座位
                    if (cinemaRoomList.size() != 0) {
                        seatTv.setText(orderSeatDialog.getSeatStr());
                        orderSeatDialog.dismiss();
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.please_select_seat));
                    }
                } else {//餐厅
                    if (restaurantList.size() != 0) {
                        seatTv.setText(orderSeatDialog.getSeatStr());
                        orderSeatDialog.dismiss();
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.please_select_seat));
                    }
                }
                // The dialog's time is copied whether or not the dialog closed. It is later used
                // as the to-seat distribution_time and shown in the confirmation text.
                presenter.time = orderSeatDialog.time;
                break;
        }
    }

    /**
     * 组装买商品附加买商品  排除重复
     */
    private void getAddBuyGoodsList() {
        // Collects add-ons offered by all chosen goods, keyed by add-on id, so each add-on appears
        // only once.
        Map<String, GoodsInfo.DiscountGoods> resultMap = new HashMap<>();
        for (int i = 0; i < presenter.goodsInfoList.size(); i++) {
            if (presenter.goodsInfoList.get(i).addBuyGoodsList == null) {
                continue;
            }
            for (int j = 0; j < presenter.goodsInfoList.get(i).addBuyGoodsList.size(); j++) {
                if (resultMap.containsKey(presenter.goodsInfoList.get(i).addBuyGoodsList.get(j).id)) {
                    // For a duplicate id, the higher-priced entry is kept. For example, entries at
                    // 3.0 and 4.5 for the same id leave the 4.5 one.
                    if (resultMap.get(presenter.goodsInfoList.get(i).addBuyGoodsList.get(j).id).price < presenter.goodsInfoList.get(i).addBuyGoodsList.get(j).price) {
                        resultMap.put(presenter.goodsInfoList.get(i).addBuyGoodsList.get(j).id, presenter.goodsInfoList.get(i).addBuyGoodsList.get(j));
                    }
                } else {
                    resultMap.put(presenter.goodsInfoList.get(i).addBuyGoodsList.get(j).id, presenter.goodsInfoList.get(i).addBuyGoodsList.get(j));
                }
            }
        }
        // Values come out in HashMap order, so the on-screen add-on order does not follow the
        // goods order. Every add-on starts unselected.
        for (Object obj : resultMap.values()) {
            presenter.addBuyGoodsEntityList.add(new AddBuyGoodsEntity((GoodsInfo.DiscountGoods) obj, false));
        }
        // The count badge appears only when at least one add-on exists.
        if (presenter.addBuyGoodsEntityList.size() > 0) {
            addBuyGoodsCountLayout.setVisibility(View.VISIBLE);
            addBuyGoodsCountTv.setText("" + presenter.addBuyGoodsEntityList.size());
        }
        addBuyGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 获取取货时间
     */
    private void getGoodsTime() {
        // The overlay is hidden in both onSuccess and onError; onFinish does nothing here.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getGoodsTime(presenter.cinemaId, getUserInfo().token, new BaseObserver<ResultBean<GoodsTimeInfo>>() {
            @Override
            public void onSuccess(ResultBean<GoodsTimeInfo> resultBean) {
                if (resultBean.isSuccessful()) {
                    // The waiting time appears only when the server sends a non-empty arrivalTime.
                    if (resultBean.content.arrivalTime != null && !resultBean.content.arrivalTime.equals("")) {
                        waitTimeTv.setText(getString(R.string.wait_time) + resultBean.content.arrivalTime + getString(R.string.minute));
                        waitTimeLayout.setVisibility(View.VISIBLE);
                    }
                    // Restaurant tables are appended rather than replaced, and the first one is
                    // pre-selected for the seat dialog.
                    if (resultBean.content.table != null && resultBean.content.table.size() != 0) {
                        if (resultBean.content.table != null && resultBean.content.table.size() != 0) {
                            restaurantList.addAll(resultBean.content.table);
                            restaurantList.get(0).isSelect = true;
                        }
                    }

                }
                // The overlay is hidden even when the reply is not successful.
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

    /**
     * 初始化商品列表
     */
    private void initGoodsRecycle() {
        // Main goods list; each row's count changes the presenter's goods and total prices by one
        // unit at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        goodsRecycle.setLayoutManager(layoutManager);
        goodsRecycle.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsListAdapter(R.layout.item_order_goods, presenter.goodsInfoList);
        goodsRecycle.setAdapter(goodsAdapter);
        ((DefaultItemAnimator) goodsRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.addGoodsBtn:
                        GoodsInfo info = presenter.goodsInfoList.get(position);
                        // 99 is the ceiling for each item.
                        if (info.buyNumber == 99) {
                            return;
                        }
                        // The per-user limit applies only when isLimit is set and limitNum is
                        // non-zero. The count is then compared with user_limit_num, and the limit
                        // is shown in the toast.
                        if (info.isLimit == true && info.limitNum != 0) {
                            if (info.buyNumber == info.user_limit_num) {
                                ToastUtil.showShortToast(OrderActivity.this, getString(R.string.goods_limit) + info.user_limit_num + getString(R.string.ge));
                                return;
                            }
                        }
                        // One unit's price is added to both the goods and the total fields. For
                        // example, price 12 and vipPrice 10 turn totals of 30/25 into 42/35.
                        presenter.goodsInfoList.get(position).buyNumber++;
                        goodsAdapter.notifyItemChanged(position);
                        presenter.goodsPrice = presenter.goodsPrice + info.price;
                        presenter.goodsVipPrice = presenter.goodsVipPrice + info.vipPrice;
                        presenter.totalPrice = presenter.totalPrice + info.price;
                        presenter.totalVipPrice = presenter.totalVipPrice + info.vipPrice;
                        setTotalPrice(presenter.totalPrice, presenter.totalVipPrice);
                        break;
                    case R.id.subtractGoodsBtn:
                        // The count cannot drop below 1, so a chosen item cannot be removed on
                        // this screen.
                        if (presenter.goodsInfoList.get(position).buyNumber == 1) {
                            return;
                        }
                        presenter.goodsInfoList.get(position).buyNumber--;
                        goodsAdapter.notifyItemChanged(position);
                        presenter.goodsPrice = presenter.goodsPrice - presenter.goodsInfoList.get(position).price;
                        presenter.goodsVipPrice = presenter.goodsVipPrice - presenter.goodsInfoList.get(position).vipPrice;
                        presenter.totalPrice = presenter.totalPrice - presenter.goodsInfoList.get(position).price;
                        presenter.totalVipPrice = presenter.totalVipPrice - presenter.goodsInfoList.get(position).vipPrice;
                        setTotalPrice(presenter.totalPrice, presenter.totalVipPrice);
                        break;
                }
            }
        });

    }

    /**
     * 获取影厅座位
     */
    private void getDialogCinemaRoomSeat() {
        // Fetches cinema halls for to-seat delivery and opens the seat dialog once the request
        // ends.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getCinemaRoomSeatBean(presenter.cinemaId, getUserInfo().token, new BaseObserver<ResultBean<List<CinemaRoomSeatInfo>>>() {
            @Override
            public void onSuccess(ResultBean<List<CinemaRoomSeatInfo>> listResultBean) {
                // An empty reply keeps the earlier list contents.
                if (listResultBean.content == null || listResultBean.content.size() == 0) {
                    return;
                }
                cinemaRoomList.clear();
                cinemaRoomList.addAll(listResultBean.content);
                // The first hall is pre-selected.
                cinemaRoomList.get(0).isSelect = true;
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
                showOrderSeatDialog();
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * 获取推荐商品
     */
    private void getRecGoods() {
        // Appends the server's recommended goods to the list that recGoodsAdapter is bound to.
        presenter.getRecGoods(presenter.cinemaId, new BaseObserver<ResultBean<RecGoodsBean>>() {
            @Override
            public void onSuccess(ResultBean<RecGoodsBean> resultRecGoodsBean) {
                if (resultRecGoodsBean.isSuccessful()) {
                    if (resultRecGoodsBean.content.goodsList != null && resultRecGoodsBean.content.goodsList.size() != 0) {
                        presenter.recGoodsList.addAll(resultRecGoodsBean.content.goodsList);
                        recGoodsAdapter.notifyDataSetChanged();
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


    /**
     * Writes both totals as formatted text; initAddBuyGoods later parses this text back into
     * numbers.
     */
    private void setTotalPrice(double price, double vipPrice) {
        totalPrice.setText(PriceUtil.toPriceString(price));
        totalVipPrice.setText(PriceUtil.toPriceString(vipPrice));
    }


    /**
     * With no recommended goods in uploadGoodsMap, confirming locks the seats through lockSeat.
     * Otherwise the combined dialog calls buyFilmTicket with the take-goods type chosen in that
     * dialog.
     */
    public void showConfirmFilmOrderDialog() {
        if (presenter.uploadGoodsMap.size() == 0) {
            ConfirmOrderDialog  dialog = new ConfirmOrderDialog(this);
            dialog.setOnDialogClickListener(new ConfirmOrderDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.cancelBtn:
                            dialog.dismiss();
                            break;
                        case R.id.confirmBtn:
                            lockSeat();
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
            // The message is cinema line, film line and notice, and the red spans are placed by
            // character offsets inside this combined string.
            String cinemaTv = getString(R.string.confirm_order_tv1) + getIntent().getStringExtra("cinema_name") + getString(R.string.confirm_order_tv2) + "：" + "\n";
            String filmDate = "";

            filmDate = getIntent().getStringExtra("filmDate");
            String filmTime = getIntent().getStringExtra("filmTime");
            String filmTv = "《" + filmNameTv.getText().toString() + "》"
                    + presenter.filmPlayTimeInfo.hall_name + "  " + filmDate + filmTime + "  " + selectSeatTv.getText().toString();
            SpannableString spannableString = new SpannableString(cinemaTv + filmTv + "\n" + getString(R.string.confirm_order_tv8));
            // The cinema-name span starts at the fixed offset 5, so it matches the name only when
            // the text before it in cinemaTv is that long.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, getIntent().getStringExtra("cinema_name").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // This span covers exactly the film line: it starts where cinemaTv ends and runs for
            // filmTv's length.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length(), cinemaTv.length() + filmTv.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dialog.setOrderInfoTv(spannableString);
        } else {
            ConfirmMixedOrderDialog dialog = new ConfirmMixedOrderDialog(this);
            dialog.setOnDialogClickListener(new ConfirmMixedOrderDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.cancelBtn:
                            dialog.dismiss();
                            break;
                        case R.id.confirmBtn:
                            buyFilmTicket(dialog.getTakeGoodsType());
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
            String cinemaTv = getString(R.string.confirm_order_tv1) + getIntent().getStringExtra("cinema_name") + getString(R.string.confirm_order_tv2) + "：" + "\n";
            String filmDate = "";

            filmDate = getIntent().getStringExtra("filmDate");
            String filmTime = getIntent().getStringExtra("filmTime");
            String filmTv = "《" + filmNameTv.getText().toString() + "》"
                    + presenter.filmPlayTimeInfo.hall_name + "  " + filmDate + filmTime + "  " + selectSeatTv.getText().toString();
            String goodsTv = "";
            // Only recommended goods with a non-zero count are listed, joined with "、". For
            // example, two Popcorn and one Cola give "Popcorn*2、Cola*1".
            for (int i = 0; i < presenter.recGoodsList.size(); i++) {
                if (presenter.recGoodsList.get(i).number == 0) {
                    continue;
                }
                if (goodsTv.length() == 0) {
                    goodsTv = presenter.recGoodsList.get(i).name + "*" + presenter.recGoodsList.get(i).number;
                } else {
                    goodsTv = goodsTv + "、" + presenter.recGoodsList.get(i).name + "*" + presenter.recGoodsList.get(i).number;
                }
            }


            SpannableString spannableString = new SpannableString(cinemaTv + filmTv + "\n" + getString(R.string.goods_tv) + "：" + "\n" + goodsTv);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, getIntent().getStringExtra("cinema_name").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length(), cinemaTv.length() + filmTv.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The goods span starts a fixed 4 characters after the film text to step over the
            // heading line, and ends one character past the goods text.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length() + filmTv.length() + 4, cinemaTv.length() + filmTv.length() + goodsTv.length() + 4 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dialog.setOrderInfoTv(spannableString);
        }
    }


    /**
     * Submits the combined ticket and goods order using the seat ids and schedule id held by the
     * presenter.
     */
    public void buyFilmTicket(int take_goods_time) {
        BuyFilmTicketAndGoodsVo vo = new BuyFilmTicketAndGoodsVo();
        vo.token = getUserInfo().token;
        vo.cinema_id = "" + presenter.cinemaId;
        vo.film_id = presenter.filmPlayTimeInfo.schedule_id;
        vo.seat_id = presenter.seatIdListStr;
        // Rebuilds uploadGoodsList from the presenter's state just before it is serialized to JSON
        // as goods_info.
        presenter.setUploadGoodsList();
        vo.goods_info = new Gson().toJson(presenter.uploadGoodsList);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.bugFilmTicket(vo, new BaseObserver<ResultBean<OrderBean>>() {
            @Override
            public void onSuccess(ResultBean<OrderBean> orderBeanResultBean) {
                if (orderBeanResultBean.isSuccessful()) {
                    // Several order ids are joined with commas into one extra for PayActivity.
                    String orderArray = TextUtils.join(",", orderBeanResultBean.content.orderform);

                    Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                    intent.putExtra("cinema_id", "" + presenter.cinemaId);
                    intent.putExtra("cinema_name", getIntent().getStringExtra("cinema_name"));
                    intent.putExtra("order_id", orderArray);
                    intent.putExtra("expire_time", orderBeanResultBean.content.expire_time);
                    intent.putExtra("isEndorse", getIntent().getBooleanExtra("isEndorse", false));
                    intent.putExtra("endorse_order_id", getIntent().getStringExtra("endorse_order_id"));
                    // The payment type lists the order kinds, separated by commas. "1" is added
                    // unless isAllRushbuy is set, and "2" is added when recGoodsPrice is above
                    // zero. This gives "1,2", "1" or "2".
                    String type = "";
                    if (!presenter.isAllRushbuy) {
                        type = type + "1";
                    }
                    if (presenter.recGoodsPrice > 0) {
                        if (!presenter.isAllRushbuy) {
                            type = type + "," + "2";
                        } else {
                            type = type + "2";
                        }
                    }
                    intent.putExtra("type", type);//付款类型 多笔订单用，分开
                    intent.putExtra("filmPrice", presenter.filmPrice);
                    intent.putExtra("goodsPrice", presenter.recGoodsPrice);
                    // The upload list is rebuilt again before being passed to PayActivity as a
                    // Serializable.
                    presenter.setUploadGoodsList();
                    intent.putExtra("goodsList", (Serializable) presenter.uploadGoodsList);
                    startActivity(intent);
                } else {
                    // Code 50003 shows the server message, opens LoginActivity and closes this
                    // screen; any other failure only shows the message.
                    if (orderBeanResultBean.code == 50003) {
                        ToastUtil.showShortToast(OrderActivity.this, orderBeanResultBean.message);
                        Intent intent = new Intent(OrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(OrderActivity.this, orderBeanResultBean.message);
                    }
                }

            }

            @Override
            public void onError(String msg) {
                // Any transport error shows a generic order-failure toast.
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(OrderActivity.this, getString(R.string.order_fail));
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Builds the goods confirmation dialog; confirming calls buyGoods. Delivery never reaches this
     * method because onClick submits delivery orders directly.
     */
    public void showConfirmGoodsDialog() {
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(this);
        dialog.setOnDialogClickListener(new ConfirmOrderDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.cancelBtn:
                        dialog.dismiss();
                        break;
                    case R.id.confirmBtn:
                        buyGoods();
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        String cinemaTv = getString(R.string.confirm_order_tv1) + getIntent().getStringExtra("cinema_name") + getString(R.string.confirm_order_tv9) + "：" + "\n";
        String goodsTv = "";
        // Every main goods entry is listed with its count, since counts never drop below 1.
        for (int i = 0; i < presenter.goodsInfoList.size(); i++) {
            if (i == 0) {
                goodsTv = goodsTv + presenter.goodsInfoList.get(i).name + "*" + presenter.goodsInfoList.get(i).buyNumber;
            } else {
                goodsTv = goodsTv + "、" + presenter.goodsInfoList.get(i).name + "*" + presenter.goodsInfoList.get(i).buyNumber;
            }
        }
        // Each selected add-on is appended as one unit, always after a "、" that follows the main
        // goods text.
        for (int i = 0; i < presenter.addBuyGoodsEntityList.size(); i++) {
            if (presenter.addBuyGoodsEntityList.get(i).isSelect == true) {
                goodsTv = goodsTv + "、" + presenter.addBuyGoodsEntityList.get(i).discountGoods.name + "*" + 1;
            }
        }
        String takeTime = getString(R.string.confirm_order_tv3) + "：";
        String takeType = getString(R.string.confirm_order_tv4) + "：";
        String tip = "";
        // Self pickup shows either the "now" text or the picked time; to-seat shows the time taken
        // from the seat dialog.
        if (selfTakingRb.isChecked()) {
            if (takeGoodsNowRb.isChecked()) {
                takeTime = takeTime + getString(R.string.confirm_order_tv5) + "\n";
            } else {
                takeTime = takeTime + takeGoodsTimeTv.getText().toString() + "\n";
            }
            takeType = takeType + getString(R.string.confirm_order_tv6) + "\n";
            tip = tip + getString(R.string.confirm_order_tv7);
        } else if (toSeatRb.isChecked()) {
            takeTime = takeTime + presenter.time + "\n";
            takeType = takeType + getString(R.string.confirm_order_tv10) + "\n";
            tip = tip + getString(R.string.confirm_order_tv11);
        }
        SpannableString spannableString = new SpannableString(cinemaTv + goodsTv + "\n" + takeTime + takeType + tip);
        // The spans use fixed offsets (5, 6 and 12) measured from the lengths of the pieces, so
        // they line up only with the matching label lengths.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, getIntent().getStringExtra("cinema_name").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length() + goodsTv.length() + 6, cinemaTv.length() + goodsTv.length() + takeTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length() + goodsTv.length() + takeTime.length() + 6, cinemaTv.length() + goodsTv.length() + takeTime.length() + takeType.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The tip is highlighted only for self pickup, over its first 12 characters.
        if (selfTakingRb.isChecked()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), cinemaTv.length() + goodsTv.length() + takeTime.length() + takeType.length(), cinemaTv.length() + goodsTv.length() + takeTime.length() + takeType.length() + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        dialog.setOrderInfoTv(spannableString);
    }


    /**
     * Submits a goods-only order. Main goods go in with their counts and a null group id; selected
     * add-ons go in as one unit each with their goods_group_id.
     */
    public void buyGoods() {
        BuyFilmTicketAndGoodsVo vo = new BuyFilmTicketAndGoodsVo();
        vo.token = getUserInfo().token;
        vo.cinema_id = "" + presenter.cinemaId;

        // The list is cleared first, so repeated submissions do not pile up entries.
        presenter.uploadGoodsList.clear();
        for (int i = 0; i < presenter.goodsInfoList.size(); i++) {
            presenter.uploadGoodsList.add(new UploadGoodsInfo(presenter.goodsInfoList.get(i).id, null, presenter.goodsInfoList.get(i).buyNumber));
        }
        for (int i = 0; i < presenter.addBuyGoodsEntityList.size(); i++) {
            if (presenter.addBuyGoodsEntityList.get(i).isSelect) {
                presenter.uploadGoodsList.add(new UploadGoodsInfo(presenter.addBuyGoodsEntityList.get(i).discountGoods.id, presenter.addBuyGoodsEntityList.get(i).discountGoods.goods_group_id, 1));
            }
        }
        vo.goods_info = new Gson().toJson(presenter.uploadGoodsList);
        // pick_status is "1" for self pickup, "2" for to-seat and "3" for delivery; delivery sends
        // no distribution_time.
        if (selfTakingRb.isChecked()) {
            vo.pick_status = "1";
            if (takeGoodsNowRb.isChecked()) {
                // Taking goods now is sent as five minutes from the current time, formatted as
                // "yyyy-MM-dd HH:mm". For example, 14:03 becomes 14:08.
                vo.distribution_time = DateUtil.stampToDate(System.currentTimeMillis() + 5 * 60 * 1000, "yyyy-MM-dd HH:mm");
            } else {
                vo.distribution_time = takeGoodsTimeTv.getText().toString();
            }
        } else if (toSeatRb.isChecked()) {
            vo.pick_status = "2";
            vo.distribution_time = presenter.time;
            // For to-seat, the seat text chosen in the dialog is sent as the remark.
            vo.remark = seatTv.getText().toString();
        } else if (deliveryRb.isChecked()) {
            vo.pick_status = "3";
            vo.remark = addressEdt.getText().toString();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.buyGoods(vo, new BaseObserver<ResultBean<OrderBean>>() {
            @Override
            public void onSuccess(ResultBean<OrderBean> orderBeanResultBean) {
                if (orderBeanResultBean.isSuccessful()) {
                    //跳转到支付页面
                    String orderArray = TextUtils.join(",", orderBeanResultBean.content.orderform);

                    Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                    intent.putExtra("cinema_id", "" + presenter.cinemaId);
                    intent.putExtra("order_id", orderArray);
                    intent.putExtra("expire_time", orderBeanResultBean.content.expire_time);
                    // Goods-only orders always use payment type "2".
                    intent.putExtra("type", "2");//付款类型 多笔订单用，分开
                    intent.putExtra("goodsPrice", presenter.goodsPrice);
                    // The list passed to PayActivity is rebuilt with main goods only, each with an
                    // empty group id, so selected add-ons are left out of it.
                    presenter.uploadGoodsList.clear();
                    for (int i = 0; i < presenter.goodsInfoList.size(); i++) {
                        presenter.uploadGoodsList.add(new UploadGoodsInfo(presenter.goodsInfoList.get(i).id, "", presenter.goodsInfoList.get(i).buyNumber));
                    }
                    intent.putExtra("goodsList", (Serializable) presenter.uploadGoodsList);
                    startActivity(intent);
                } else {
                    // Code 50003 sends the user to LoginActivity and closes this screen, as in
                    // buyFilmTicket.
                    if (orderBeanResultBean.code == 50003) {
                        ToastUtil.showShortToast(OrderActivity.this, orderBeanResultBean.message);
                        Intent intent = new Intent(OrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(OrderActivity.this, orderBeanResultBean.message);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(OrderActivity.this, getString(R.string.order_fail));
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads the order notice text and renders it as HTML; failures leave remarkTv unchanged.
     */
    private void getOrderRemark() {
        presenter.getOrderRemark(new BaseObserver<ResultBean<RemarkBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResultBean<RemarkBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    remarkTv.setText(Html.fromHtml(resultBean.content.order_remark));
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 锁座
     */
    private void lockSeat() {
        // Locks the selected seats for a ticket-only order, turning each selected seat into its
        // area, ext_id and name.
        loadingLayout.setVisibility(View.VISIBLE);
        LockSeatVo vo = new LockSeatVo();
        vo.cinema_id = presenter.filmPlayTimeInfo.cinema_id + "";
        vo.token = getUserInfo().token;
        vo.schedule_id = presenter.filmPlayTimeInfo.schedule_id;
        vo.play_id = getIntent().getStringExtra("play_id");
        List<LockSeatVo.SeatInfo> seatInfoList = new ArrayList<>();
        for (int i = 0; i < presenter.selectSeatList.size(); i++) {
            SelectSeatBean.Seat seat = presenter.selectSeatList.get(i);
            seatInfoList.add(new LockSeatVo.SeatInfo(seat.area, seat.ext_id, seat.name));
        }
        vo.seats = seatInfoList;
        presenter.lockSeat(vo, new BaseObserver<ResultBean<LockSeatBean>>() {
            @Override
            public void onSuccess(ResultBean<LockSeatBean> resultLockSeatBean) {
                // On success, the order id, lock key and expiry go to PayActivity and this screen
                // closes; on failure, the server message is shown.
                if (resultLockSeatBean.isSuccessful()) {
                    Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                    intent.putExtra("cinema_id", presenter.filmPlayTimeInfo.cinema_id);
                    intent.putExtra("cinema_name", getIntent().getStringExtra("cinema_name"));
                    intent.putExtra("order_id", resultLockSeatBean.content.order_id);
                    intent.putExtra("lock_seat_apply_key", resultLockSeatBean.content.lock_seat_apply_key);
                    intent.putExtra("expire_time", resultLockSeatBean.content.expire_time);
                    intent.putExtra("isEndorse", getIntent().getBooleanExtra("isEndorse", false));
                    intent.putExtra("endorse_order_id", getIntent().getStringExtra("endorse_order_id"));
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(OrderActivity.this, resultLockSeatBean.message);
                }
                // The overlay is hidden here and in onError because onFinish is empty.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(OrderActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Any posted FinishEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in initView and stops EventBus from holding on
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
