/*
 * Displays one web page in a WebView and sets a matching title, choosing both from the integer
 * "type" extra. Type 4 builds the page path from a "url" extra instead. The back button closes the
 * screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.RegistrationAgreementPresenter;

public class RegistrationAgreementActivity extends MvpActivity<RegistrationAgreementPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleCenter)
    TextView titleCenter;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_registration_agreement;
    }

    @Override
    public RegistrationAgreementPresenter initPresenter() {
        return new RegistrationAgreementPresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons; the layout's `view` is handed to ImmersionBar as the spacer that
        // sits under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true,1.0f).statusBarView(view).init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A missing extra defaults to 1, which shows the registration agreement; any value other
        // than 1 to 4 leaves both the title and the WebView untouched.
        int type = getIntent().getIntExtra("type",1);
        if(type == 1){
            titleCenter.setText(getString(R.string.registration_agreement));
            webView.loadUrl("https://platform.movie-app.example/registrationAgreement/2");
        }else if (type == 2){
            titleCenter.setText(getString(R.string.privacy_policy));
            webView.loadUrl("https://platform.movie-app.example/privacy/2");
        }else if (type == 3){
            titleCenter.setText(getString(R.string.pay_remind1));
            webView.loadUrl("https://platform.movie-app.example/orderformExplain.html");
        }else if (type == 4){
            // The "url" extra is appended to the host as a relative path, and this branch sets no
            // title, so the title keeps whatever the layout gives it.
            String url = getIntent().getStringExtra("url");
            webView.loadUrl("https://platform.movie-app.example/"+url);
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back button is bound to this handler, so all other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
