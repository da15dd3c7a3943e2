/*
 * Connects ShopPaymentActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each required view under a root view and stores it in the activity's
 * fields. It also hooks six clickable views to the single target.onClick: the address panel, back
 * button, cl_payment_balance, ll_payment_weixin, ll_payment_zhifubao and tv_submit_payment. The
 * activity therefore has to tell them apart by the view it receives. unbind reverses both steps,
 * and it can run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class ShopPaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its marker that the bindings are already
     * gone.
     */
    private ShopPaymentActivity target;

    /**
     * Holds the address panel so unbind can detach its listener later; each of the other five View
     * fields holds one clicked view in the same way.
     */
    private View view7f0800fb;
    private View view7f080220;
    private View view7f0800f7;
    private View view7f080280;
    private View view7f080281;
    private View view7f0804c9;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups fail.
     */
    public ShopPaymentActivity_ViewBinding(ShopPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any root that contains every listed id; each findRequiredView call throws if
     * its id is missing, and the description string names the field or method in the error.
     */
    public ShopPaymentActivity_ViewBinding(final ShopPaymentActivity target, View source) {
        this.target = target;

        View view;
        // Kept as a plain View with no cast; the fields below are cast to their declared widget
        // class and fail if the layout uses a different type for that id.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_payment_countdown, "field 'tvCountDown'", TextView.class);
        target.rvPaymengGoods = Utils.findRequiredViewAsType(source, R.id.rv_paymeng_goods, "field 'rvPaymengGoods'", RecyclerView.class);
        target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
        target.cbImgBalance = Utils.findRequiredViewAsType(source, R.id.cb_img_balance, "field 'cbImgBalance'", CheckBox.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
        target.cbImgWeixin = Utils.findRequiredViewAsType(source, R.id.cb_img_weixin, "field 'cbImgWeixin'", CheckBox.class);
        target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
        target.cbImgZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_img_zhifubao, "field 'cbImgZhifubao'", CheckBox.class);
        target.llSubmitPayment = Utils.findRequiredViewAsType(source, R.id.ll_submit_payment, "field 'llSubmitPayment'", LinearLayout.class);
        target.tvPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tvPaymentPrice'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);

        // The address panel is both a field and a click target, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.cl_shop_address, "field 'clShopAddress' and method 'onClick'");
        target.clShopAddress = Utils.castView(view, R.id.cl_shop_address, "field 'clShopAddress'", ConstraintLayout.class);
        view7f0800fb = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been re-enabled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);

        // Found only for its click; the activity keeps no field for the back button.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_payment_balance, "method 'onClick'");
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_payment_weixin, "method 'onClick'");
        view7f080280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_payment_zhifubao, "method 'onClick'");
        view7f080281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The submit text view is bound for clicks only, separately from the llSubmitPayment field
        // bound above.
        view = Utils.findRequiredView(source, R.id.tv_submit_payment, "method 'onClick'");
        view7f0804c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The target is copied to a local before this.target is cleared, so its fields can still be
     * reset; a second call finds null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ShopPaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views once unbinding
        // is done.
        target.view = null;
        target.tvCountDown = null;
        target.rvPaymengGoods = null;
        target.cbBalance = null;
        target.cbImgBalance = null;
        target.tvBalance = null;
        target.cbWeixin = null;
        target.cbImgWeixin = null;
        target.cbZhifubao = null;
        target.cbImgZhifubao = null;
        target.llSubmitPayment = null;
        target.tvPaymentPrice = null;
        target.loadingLayout = null;
        target.clShopAddress = null;
        target.tvReceiver = null;
        target.tvReceiverPhone = null;
        target.tvAddress = null;
        target.tvAddAddress = null;

        // Each listener is removed first because the anonymous listeners hold the target; the
        // field is then nulled so this object also lets go of the view.
        view7f0800fb.setOnClickListener(null);
        view7f0800fb = null;
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f080280.setOnClickListener(null);
        view7f080280 = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;
        view7f0804c9.setOnClickListener(null);
        view7f0804c9 = null;
    }
}
