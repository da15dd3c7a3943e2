/*
 * Shows one news item. On start it asks NewsDetailsPresenter for the article, using the news_id
 * intent extra and the user's token. It then fills the title and date from the news_title and
 * news_date extras and loads the returned URL into a WebView. A failed result shows the server's
 * message as a toast, and a transport error shows the generic error string.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.gardavan.jukemovice.presenter.NewsDetailsPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

public class NewsDetailsActivity extends MvpActivity<NewsDetailsPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.newsTitle)
    TextView newsTitle;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    public NewsDetailsPresenter initPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        // The status bar is tinted at 0.3 alpha and sized against the placeholder view bound from
        // R.id.view.
        ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getNewsDetails();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 资讯详情
     */
    private void getNewsDetails() {
        // The id is stored on the presenter before the request is issued. Title and date are not
        // fetched; they come only from the launching intent, so they stay blank if those extras
        // are absent.
        presenter.newsId = getIntent().getStringExtra("news_id");
        presenter.getNewsDetails(getUserInfo().token, new BaseObserver<ResultBean<SystemNewsBean>>() {
            @Override
            public void onSuccess(ResultBean<SystemNewsBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    newsTitle.setText(getIntent().getStringExtra("news_title"));
                    dateTv.setText(getIntent().getStringExtra("news_date"));
                    webView.loadUrl("https://platform.example/" + resultBean.content.url);
                    webView.getSettings().setJavaScriptEnabled(true);

                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Loading every clicked link into this same view and returning true
                            // keeps navigation inside the WebView instead of handing it to another
                            // app.
                            view.loadUrl(url);
                            return true;
                        }
                    });
                } else {
                    ToastUtil.showShortToast(NewsDetailsActivity.this, resultBean.message);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(NewsDetailsActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
