/*
 * Shows one preferred-mall order. initData requests its details through the presenter with the
 * user's token and the "mall_order_id" intent extra, and the callback fills the screen. Goods go
 * into the presenter's goodsList, which initView has already handed to a PreferredGoodsAdapter, so
 * the adapter must exist before the reply arrives. Goods lines that carry coupons are split into
 * one row per unit, and the order, delivery and invoice cards are filled or hidden from the
 * response. The loading overlay is hidden whether the call succeeds, reports failure or errors.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.PreferredOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.PreferredOrderDetailsPresenter;
import com.gardavan.jukemovice.ui.adapter.PreferredGoodsAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PreferredOrderDetailsActivity extends MvpActivity<PreferredOrderDetailsPresenter> {

    /**
     * Status-bar spacer view; initStatusBar passes it to ImmersionBar as the status bar view.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.goodsRecycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.payTimeTv)
    TextView payTimeTv;
    @BindView(R.id.deliveryAddress)
    TextView deliveryAddress;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.consigneeTv)
    TextView consigneeTv;
    @BindView(R.id.invoiceType)
    TextView invoiceType;
    @BindView(R.id.invoiceLayout)
    CardView invoiceLayout;
    @BindView(R.id.deliveryLayout)
    CardView deliveryLayout;
    @BindView(R.id.InvoiceTitleTv)
    TextView InvoiceTitleTv;
    @BindView(R.id.taxIDNumberTv)
    TextView taxIDNumberTv;
    @BindView(R.id.bankTv)
    TextView bankTv;
    @BindView(R.id.bankCardTv)
    TextView bankCardTv;
    @BindView(R.id.companyAddressTv)
    TextView companyAddressTv;
    @BindView(R.id.companyPhoneTv)
    TextView companyPhoneTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_delivery_status)
    LinearLayout llDeliveryStatus;
    @BindView(R.id.tv_delivery_status)
    TextView tvDeliveryStatus;
    @BindView(R.id.ll_express_corp_name)
    LinearLayout llExpressCorpName;
    @BindView(R.id.tv_express_corp_name)
    TextView tvExpressCorpName;
    @BindView(R.id.ll_tracking_number)
    LinearLayout llTrackingNumber;
    @BindView(R.id.tv_tracking_number)
    TextView tvTrackingNumber;

    /**
     * Built once in initRecycle over presenter.goodsList; initPreferredOrderInfo only appends to
     * that list and notifies the adapter.
     */
    private PreferredGoodsAdapter adapter;

    @Override
    public void initData() {
        getPreferredOrderDetails();
    }

    @Override
    public PreferredOrderDetailsPresenter initPresenter() {
        return new PreferredOrderDetailsPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_preferred_order_details;
    }

    @Override
    public void initStatusBar() {
        // Draws the status bar at 0.3 alpha and sizes the spacer view to it.
        ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        goodsRecycle.setLayoutManager(layoutManager);
        // The adapter is given the presenter's list itself, so later additions to
        // presenter.goodsList appear after a notify call.
        adapter = new PreferredGoodsAdapter(R.layout.item_order_preferred_goods, presenter.goodsList);
        goodsRecycle.setAdapter(adapter);
    }

    /**
     * 优选订单详情
     */
    private void getPreferredOrderDetails() {
        // A missing "mall_order_id" extra yields null, which is passed on unchanged.
        presenter.getPreferredOrderDetails(getUserInfo().token, getIntent().getStringExtra("mall_order_id"), new BaseObserver<ResultBean<PreferredOrderDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<PreferredOrderDetailsBean> preferredOrderDetailsBeanResultBean) {
                // A reply that arrives but is not successful shows its message as a toast instead
                // of filling the screen.
                if (preferredOrderDetailsBeanResultBean.isSuccessful()) {
                    initPreferredOrderInfo(preferredOrderDetailsBeanResultBean.content);
                } else {
                    ToastUtil.showShortToast(PreferredOrderDetailsActivity.this, preferredOrderDetailsBeanResultBean.message);
                }
                // Hidden in both branches so the overlay never stays up after a reply.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {
                // The error text from the observer is not shown; a generic string resource is used
                // instead.
                ToastUtil.showShortToast(PreferredOrderDetailsActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 显示优选订单信息
     */
    private void initPreferredOrderInfo(PreferredOrderDetailsBean bean) {
        // Rows are built in a new list first and appended in one step, so the adapter is notified
        // once.
        List<PreferredOrderDetailsBean.GoodsInfo> goodsList = new ArrayList<>();
        for (PreferredOrderDetailsBean.GoodsInfo goodsInfo : bean.goodsList) {
            // Only lines whose type is not 1 and that carry at least one coupon code are split;
            // all others are kept as the original object. A number of 0 skips the loop, so such a
            // line adds no row.
            if (goodsInfo.mall_goods_type != 1 && goodsInfo.coupon_code != null && goodsInfo.coupon_code.size() > 0) {
                // One entry is added per unit of number, each with its own code at the unit price,
                // so coupon_code must hold at least number codes or get(i) throws.
                for (int i = 0; i < goodsInfo.number; i++) {
                    PreferredOrderDetailsBean.GoodsInfo unit = bean.new GoodsInfo();
                    unit.name = goodsInfo.name;
                    unit.image = goodsInfo.image;
                    // Example: price 30 with number 3 gives three rows priced 10, each showing the
                    // coupon code at its own index.
                    unit.price = goodsInfo.price / goodsInfo.number;
                    unit.coupon = goodsInfo.coupon_code.get(i);
                    goodsList.add(unit);
                }
            }else {
                goodsList.add(goodsInfo);
            }

        }
        // Appends to whatever the list already holds; nothing here clears it first.
        presenter.goodsList.addAll(goodsList);
        adapter.notifyDataSetChanged();
        priceTv.setText("¥" + bean.price);
        orderNo.setText(bean.orderInfo.order_no);
        // A pay_time of 0 leaves the time text as laid out; otherwise the stamp is multiplied by
        // 1000 before DateUtil formats it from year to second.
        if (bean.orderInfo.pay_time != 0) {
            createTimeTv.setText(DateUtil.stampToDate(bean.orderInfo.pay_time * 1000, "yyyy-MM-dd HH:mm:ss"));
        }
        payTimeTv.setText(bean.orderInfo.pay_type_text);
        // Status 1 shows the courier and tracking rows with their values; any other value hides
        // both rows and shows the not-shipped text.
        if(bean.orderInfo.delivery_status==1){
            llExpressCorpName.setVisibility(View.VISIBLE);
            llTrackingNumber.setVisibility(View.VISIBLE);
            tvDeliveryStatus.setText("已发货");
            tvExpressCorpName.setText(bean.orderInfo.express_corp_name);
            tvTrackingNumber.setText(bean.orderInfo.tracking_number);
        }else{
            llExpressCorpName.setVisibility(View.GONE);
            llTrackingNumber.setVisibility(View.GONE);
            tvDeliveryStatus.setText("未发货");
        }

        // address must not be null. An empty address hides the delivery card.
        if (bean.orderInfo.address.length() == 0) {
            deliveryLayout.setVisibility(View.GONE);
        } else {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryAddress.setText(bean.orderInfo.address);
            phoneTv.setText(bean.orderInfo.mobile);
            consigneeTv.setText(bean.orderInfo.consignee_name);
        }
        // Without an invoice the card is hidden and the method returns, so any step added after
        // this point is skipped for such orders.
        if (bean.invoice == null) {
            invoiceLayout.setVisibility(View.GONE);
            return;
        } else {
            invoiceLayout.setVisibility(View.VISIBLE);
        }
        // Type 1 selects the R.string.pp label; every other type selects R.string.zp.
        if (bean.invoice.type == 1) {
            invoiceType.setText(getString(R.string.pp));
        } else {
            invoiceType.setText(getString(R.string.zp));
        }
        InvoiceTitleTv.setText(bean.invoice.invoice_title);
        taxIDNumberTv.setText(bean.invoice.tfn);
        bankTv.setText(bean.invoice.bank_name);
        bankCardTv.setText(bean.invoice.bank_card);
        companyAddressTv.setText(bean.invoice.enterprise_address);
        companyPhoneTv.setText(bean.invoice.enterprise_phone);
    }
}
