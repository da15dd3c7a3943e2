/*
 * Shows either a web page or an HTML string passed in the launching intent's "url" extra, with a
 * loading overlay until the content finishes or fails. initView sets up the WebView and attaches a
 * client whose finish and error callbacks hide loading_layout. Both back controls close the
 * screen. On destroy, the WebView is stopped, cleared and destroyed before the superclass's own
 * destroy work runs.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.base.MvpActivity;

public class WebViewActivity extends MvpActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter backs this screen; the base class receives null.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        // Sets dark status-bar text and uses the bound view as the status-bar spacer.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initWebView();
    }

    private void initWebView() {
        // The same extra carries either a link or a whole HTML document.
        String url = getIntent().getStringExtra("url");

        // Non-http extras are treated as raw HTML content
        if(url.startsWith("http")){
            // Only the first four characters are tested, so both http and https links load as
            // pages, while a value such as "<p>Hi</p>" falls to the else branch.
            webView.loadUrl(url);
        }else {
            // The HTML is rendered against a fixed https base, so relative links and scripts
            // inside it resolve against that origin; no history URL is given.
            webView.loadDataWithBaseURL("https://platform.movies.example/",url,"text/html","UTF-8",null);
        }

        //设置
        WebSettings setting = webView.getSettings();
        setting.setDomStorageEnabled(true);   //H5的缓存打开，localStorage
        setting.setJavaScriptEnabled(true);     //允许使用js
        // Content is always fetched from the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        setting.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The overlay is shown before the client is attached, and only the client callbacks below
        // hide it.
        loading_layout.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding is idempotent, so repeated finish callbacks for one load do no harm.
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback fires for any failed resource, including subresources, so a single
                // failed image can hide the overlay before the main page finishes.
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both back controls just close the activity, and the clicked view is ignored.
     */
    @OnClick({R.id.tv_back , R.id.img_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the superclass's destroy work runs.
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView(){
        if(webView != null){
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            // destroy must come last, because a destroyed WebView must not be used again and the
            // stop and clear calls above need it alive.
            webView.destroy();
        }
    }
}
