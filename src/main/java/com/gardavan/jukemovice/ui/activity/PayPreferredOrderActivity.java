/*
 * Finishes payment for an order inside a WebView. It builds the page address from the user's token
 * and the "orderId" intent extra, then loads it. The back button closes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.PayPreferredOrderPresenter;

/**
 * The caller must put a String extra named "orderId" in the launching intent.
 */
public class PayPreferredOrderActivity extends MvpActivity<PayPreferredOrderPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public PayPreferredOrderPresenter initPresenter() {
        // The presenter is created here but not otherwise used in this file.
        return new PayPreferredOrderPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_preferred_order;
    }

    @Override
    public void initStatusBar() {
        // Same translucent status bar setup as the other payment screen, using the placeholder
        // view.
        ImmersionBar.with(this).statusBarAlpha(0.3f).statusBarView(view).init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // 通过网页完成订单支付
        webView.loadUrl("https://shop.example/#/pay?token=" + getUserInfo().token +
        "&from=Android&orderId=" + getIntent().getStringExtra("orderId"));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Back is the only view bound to this handler.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
