/*
 * Shows one shop good passed in the intent under "good", loads its full detail through the
 * presenter, and lets the user change how many of it sit in the cart. Cart state lives in the cart
 * manager singleton. The plus and minus buttons change it, changeOrder refreshes the pay bar and
 * posts a ShoppingCartEvent, and changeShoppingCart repaints the same bar whenever such an event
 * arrives, including the ones posted here. The page switches, by isShowStore, between the detail
 * view and a brand store list; the back button and the back key both return from the store list
 * before leaving. The HTML description renders in a WebView, and image taps travel through a
 * JavaScript bridge and a Handler to a full-screen picture viewer.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodDetailBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopStoreBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.presenter.ShopGoodDetailPresenter;
import com.gardavan.jukemovice.ui.adapter.ShopStoreAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页面
 */
public class ShopGoodDetailActivity extends MvpActivity<ShopGoodDetailPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_remove_good)
    ImageView imgRemoveGood;
    @BindView(R.id.img_add_good)
    ImageView imgAddGood;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopping_cart_price)
    TextView tvShoppingCartPrice;
    @BindView(R.id.ll_shop_stores)
    LinearLayout llShopStores;
    @BindView(R.id.ll_stores)
    LinearLayout llStores;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;
    @BindView(R.id.ll_submit_order)
    LinearLayout llSubmitOrder;
    /**
     * Shown together with llNotStock only when the intent's good has stock of zero or less.
     */
    @BindView(R.id.v_not_stock)
    View vNotStock;
    @BindView(R.id.ll_not_stock)
    LinearLayout llNotStock;
    @BindView(R.id.good_detail_banner)
    Banner goodBanner;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_activity_price)
    TextView tvGoodActivityPrice;
    @BindView(R.id.tv_good_specification)
    TextView tvGoodSpecification;
    @BindView(R.id.wb_good_detail)
    WebView wbGoodDetail;
    /**
     * Overlay shown when the detail request starts and hidden by the paths described in
     * getGoodDetailData.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Passed to ImmersionBar as the status bar placeholder view.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.scorll_view)
    NestedScrollView scorllView;
    @BindView(R.id.cl_good_detail)
    ConstraintLayout clGoodDetail;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;

    /**
     * The good from the intent; the cart manager counts are looked up by it, and its stock, not
     * the fetched detail's, caps how many can be added.
     */
    private ShopGoodsBean.Good good;
    private ShopStoreAdapter shopStoreAdapter;
    /**
     * Null means not loaded yet or the last load failed; getStores only requests while it is null.
     */
    private List<ShopStoreBean.Store> stores ;
    /**
     * Stays -1 until the detail response supplies brand_id; while -1, opening the store list falls
     * straight back to the detail view.
     */
    private int brandId = -1;
    /**
     * True while the store list is visible; read by both the back button and the back key.
     */
    private boolean isShowStore = false;

    @Override
    public ShopGoodDetailPresenter initPresenter() {
        return new ShopGoodDetailPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop_good_detail;
    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons, with the placeholder view sized to the status bar height.
        ImmersionBar.with(ShopGoodDetailActivity.this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // Registration lets changeShoppingCart receive cart events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Without a good the page cannot load anything, so it toasts, finishes and returns before
        // any view is touched.
        good = (ShopGoodsBean.Good) getIntent().getSerializableExtra("good");
        if (good == null){
            ToastUtil.showLongToast(this,"请选择商品");
            finish();
            return;
        }
        getGoodDetailData();
        // Example: stock 5 with 2 already in the cart shows the minus button and "2"; stock 0
        // shows the out-of-stock views and hides the add button.
        if (good.stock > 0){
            llNotStock.setVisibility(View.GONE);
            vNotStock.setVisibility(View.GONE);
            int count = YXShoppingCartManager.getInstance().getGoodCount(good);
            if (count >=1 ){
                imgRemoveGood.setVisibility(View.VISIBLE);
                tvGoodCount.setVisibility(View.VISIBLE);
                tvGoodCount.setText(String.valueOf(count));
            }else{
                imgRemoveGood.setVisibility(View.GONE);
                tvGoodCount.setVisibility(View.GONE);
            }
        }else {
            llNotStock.setVisibility(View.VISIBLE);
            vNotStock.setVisibility(View.VISIBLE);
            imgAddGood.setVisibility(View.GONE);
        }

        // Sets the pay bar from the current cart right away, before the detail response arrives.
        changeOrder();
    }

    private void getGoodDetailData(){
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getGoodDetail(good.id, new BaseObserver<ResultBean<ShopGoodDetailBean>>() {
            @Override
            public void onSuccess(ResultBean<ShopGoodDetailBean> result) {
                // A failed result hides the loading overlay at once. Otherwise a page finish, a
                // page error or a request error hides it.
                if (result.isSuccessful()){
                    ShopGoodDetailBean.DetailBean bean = result.content.detail;
                    int stock = bean.stock;
                    // The banner is used only when there are detail images and the fetched stock
                    // is positive; otherwise a single image from bean.image is shown and the
                    // banner hidden.
                    if (bean.images_detail != null && bean.images_detail.size() >0 && stock > 0){
                        imgGood.setVisibility(View.GONE);
                        // imgs holds full URLs for the picture viewer, while the banner adapter
                        // gets the raw paths and adds the host in onBindView; both come from the
                        // same list, so a banner position is also an index into imgs.
                        List<String> imgs = new ArrayList<>();
                        for (String url : bean.images_detail){
                            imgs.add("https://img.example"+ url);
                        }
                        BannerImageAdapter adapter = new BannerImageAdapter<String>(bean.images_detail) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                Glide.with(ShopGoodDetailActivity.this)
                                        .asBitmap()
                                        .dontAnimate()
                                        .load("https://img.example"+data)
                                        .into(holder.imageView);
                                // Each tap opens the viewer on the full image list, starting at
                                // the tapped page.
                                holder.imageView.setOnClickListener(v -> {
                                    Intent intent = new Intent(ShopGoodDetailActivity.this, FilmPicturesActivity.class);
                                    intent.putExtra("picture", (ArrayList<String>)imgs);
                                    intent.putExtra("position", position);
                                    startActivity(intent);
                                });
                            }
                        };
                        goodBanner.setAdapter(adapter);
                        goodBanner.start();
                    }else{
                        goodBanner.setVisibility(View.GONE);
                        Glide.with(ShopGoodDetailActivity.this)
                                .asBitmap()
                                .load("https://img.example"+bean.image)
                                .dontAnimate()
                                .into(imgGood);

                    }
                    tvGoodName.setText(bean.name);
                    tvGoodPrice.setText("￥"+bean.price);
                    // Example: origin_price "59.00" becomes "￥59.00" with the strike spanning all
                    // six characters; "0.00" or an empty value clears the text.
                    if ("0.00".equals(bean.origin_price) || TextUtils.isEmpty(bean.origin_price)){
                        tvGoodActivityPrice.setText("");
                    }else {
                        Spannable spannable = new SpannableString("￥"+bean.origin_price);
                        StrikethroughSpan span = new StrikethroughSpan();
                        spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvGoodActivityPrice.setText(spannable);
                    }
                    // Only an empty string shows the no-specification label; any other value is
                    // appended after the label.
                    if ("".equals(bean.specifications)){
                        tvGoodSpecification.setText("规格：无");
                    }else {
                        tvGoodSpecification.setText("规格："+bean.specifications);
                    }
                    // Loads the description into the WebView, whose finish or error callback hides
                    // the loading overlay.
                    setGoodDetail(bean.desc);
                    // Kept for getStores, which fetches stores by brand.
                    brandId = bean.brand_id;
                    // Goods of type 1 hide the store entry, so the store list cannot be opened for
                    // them.
                    if (bean.mall_goods_type == 1){
                        llShopStores.setVisibility(View.GONE);
                    }else {
                        llShopStores.setVisibility(View.VISIBLE);
                    }
                }else {
                    loadingLayout.setVisibility(View.GONE);
                }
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

    @OnClick({R.id.img_back, R.id.img_add_good, R.id.tv_submit_order, R.id.img_remove_good, R.id.img_goto_top, R.id.ll_shop_stores,R.id.viewv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Same steps as onKeyDown: in store mode it returns to the detail view and
                // restores the pay bar through changeOrder instead of finishing.
                if (isShowStore){
                    tvTitle.setText("商品详情");
                    clGoodDetail.setVisibility(View.VISIBLE);
                    llStores.setVisibility(View.GONE);
                    changeOrder();
                    isShowStore = false;
                }else {
                    finish();
                }
                break;
            case R.id.viewv:
            case R.id.img_goto_top:
                // Scrolls the NestedScrollView back to its top.
                scorllView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.img_add_good:
                // 判断是否还能添加购物车
                int count = YXShoppingCartManager.getInstance().getGoodCount(good);
                // Example: stock 3 with 3 in the cart toasts and returns without touching the cart
                // or the pay bar.
                if (count >= good.stock){
                    ToastUtil.showLongToast(this, "已没有更多的库存了");
                    return;
                }
                YXShoppingCartManager.getInstance().addGood(good);
                // Reads the count back from the manager rather than adding one locally, so the
                // label matches what the cart holds.
                int count2 = YXShoppingCartManager.getInstance().getGoodCount(good);
                imgRemoveGood.setVisibility(View.VISIBLE);
                tvGoodCount.setVisibility(View.VISIBLE);
                tvGoodCount.setText(String.valueOf(count2));
                changeOrder();
                    break;
            case R.id.img_remove_good:
                // A result of -1 is treated as the good having left the cart and hides the count;
                // any other value is shown as the new count.
                int result = YXShoppingCartManager.getInstance().removeGood(good);
                if (result == -1){
                    imgRemoveGood.setVisibility(View.GONE);
                    tvGoodCount.setVisibility(View.GONE);
                }else {
                    tvGoodCount.setText(String.valueOf(result));
                }
                changeOrder();
                break;
            case R.id.ll_shop_stores:
                tvTitle.setText("品牌门店");
                clGoodDetail.setVisibility(View.GONE);
                llStores.setVisibility(View.VISIBLE);
                // The pay bar is hidden while stores are listed; every path back to the detail
                // view calls changeOrder to restore it.
                llSubmitOrder.setVisibility(View.GONE);
                isShowStore = true;
                // If brandId is still -1, getStores switches the views straight back to the detail
                // layout.
                getStores();
                break;
            case R.id.tv_submit_order:
                // Logged-out users go to the login screen; logged-in users reach payment only when
                // the cart is not empty, and this page finishes behind it.
                if (isLogin()){
                    if (YXShoppingCartManager.getInstance().isShopping()) {
                        Intent intent = new Intent(ShopGoodDetailActivity.this, ShopPaymentActivity.class);
                        intent.putExtra("isSubmitOrder", true);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }


    private void setGoodDetail(String content){
        // JavaScript must be on for both the prepended resize script and the injected click
        // handlers.
        wbGoodDetail.getSettings().setJavaScriptEnabled(true);
        // The script runs on window load and sets every img to full width with automatic height,
        // so wide images fit the screen.
        String content2 = "<script type='text/javascript'> window.onload = function() {" +
                "var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'}}</script>" + content;

        Log.d("webview",content2);
        // The base URL lets relative image sources in the description resolve against the image
        // host.
        wbGoodDetail.loadDataWithBaseURL("https://img.example", content2, "text/html", "UTF-8", null);
        // Exposed to page scripts as window.imgClick, which the handlers injected in
        // onPageFinished call.
        wbGoodDetail.addJavascriptInterface(new WebViewImageClick(this,content), "imgClick");
        wbGoodDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.v("webview", "网页加载完成 onPageFinished  url = " + url);
                loadingLayout.setVisibility(View.GONE);
                // Attached after the page finishes so the img elements exist; each tap passes the
                // image's resolved src to imageClick.
                wbGoodDetail.loadUrl("javascript:(function(){"  +
                        "var objs = document.getElementsByTagName(\"img\"); "  +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()" +
                        "      {          " +
                        "window.imgClick.imageClick(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.v("webview", "网页加载出错！！！");
                loadingLayout.setVisibility(View.GONE);
            }

        });
    }


    private void changeOrder(){
        // Shows the pay bar with the cart total only while the cart has goods.
        if (YXShoppingCartManager.getInstance().isShopping()) {
            llSubmitOrder.setVisibility(View.VISIBLE);
            String price = YXShoppingCartManager.getInstance().getShoppingCartPrice();
            tvShoppingCartPrice.setText("支付：￥"+price);
        }else {
            llSubmitOrder.setVisibility(View.GONE);
        }
        // Posting makes other subscribers refresh; this activity's own changeShoppingCart also
        // receives it.
        EventBus.getDefault().post(new ShoppingCartEvent(true));
    }

    private void getStores(){
        if (brandId != -1){
            // The empty list is set before the request so a second tap while loading does not send
            // another request, and the adapter starts with a list.
            if (stores == null){
                stores = new ArrayList<>();
                initStoreRV();
                presenter.getStores(brandId, new BaseObserver<ResultBean<ShopStoreBean>>() {
                    @Override
                    public void onSuccess(ResultBean<ShopStoreBean> result) {
                        if (result.isSuccessful()){
                            stores = result.content.list;
                            shopStoreAdapter.setNewData(stores);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Resetting to null lets the next tap on the store entry retry the
                        // request.
                        stores = null;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }else{
            tvTitle.setText("商品详情");
            clGoodDetail.setVisibility(View.VISIBLE);
            llStores.setVisibility(View.GONE);
            changeOrder();
        }
    }

    private void initStoreRV() {
        // The adapter starts on the empty list; setNewData swaps in the server list on success.
        shopStoreAdapter = new ShopStoreAdapter(R.layout.item_shop_good_store,stores);
        rvStores.setAdapter(shopStoreAdapter);
        rvStores.setLayoutManager(new LinearLayoutManager(this));
        shopStoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the call icon in a row reacts. It asks for the phone permission, then opens
                // the dialer for that store's number; a device with no dialer gets a toast instead
                // of a crash.
                if (view.getId() == R.id.img_call_phone){
                    // Read from the stores field, which after a successful load is the same list
                    // the adapter shows, so the position matches.
                    String phone = stores.get(position).phone;
                    RxPermissions rxPermissions = new RxPermissions(ShopGoodDetailActivity.this);
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(aBoolean -> {
                                if (aBoolean){
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        // The new-task flag is set on the dial intent before
                                        // launch.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        ToastUtil.showShortToast(ShopGoodDetailActivity.this,"手机没有拨号功能");
                                    }
                                }else {
                                    ToastUtil.showShortToast(ShopGoodDetailActivity.this,getString(R.string.no_permission));
                                }
                            });

                }
            }
        });
    }


    /**
     * Bridge object for the description WebView. Its constructor collects image URLs from the raw
     * HTML, and imageClick maps a tapped URL to its index in that list.
     */
    public class WebViewImageClick {
        private Context mContext;
        private ArrayList<String> imgs ;
        public WebViewImageClick(Context mContext,String content) {
            this.mContext = mContext;
            imgs = new ArrayList<>();
            // Splitting on double quotes isolates attribute values. Example: an img tag whose src
            // is an http URL splits into the text before the quote, the URL, and the rest, and
            // only the URL piece starts with "http" and is kept.
            String[] strings = content.split("\"");
            if (strings.length > 0){
                for (String str : strings){
                    if (!TextUtils.isEmpty(str) && str.startsWith("http")){
                        imgs.add(str);
                    }
                }
            }
            Log.d("webview imgs", imgs.toString());
        }

        @JavascriptInterface
        public void imageClick(String url) {
            // If the tapped src matches no collected URL, for example a relative source the
            // WebView resolved against the base URL, the viewer opens at index 0.
            int position = 0;
            for (int i = 0; i < imgs.size(); i++) {
                if (url.equals(imgs.get(i))){
                    position = i;
                    break;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgs",(ArrayList<String>)imgs);
            bundle.putInt("index",position);
            // Bridge calls come in on a WebView background thread, so the viewer launch is handed
            // to the handler rather than started here.
            Message message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }


    /**
     * Runs on the main thread for each cart event. When the cart is empty it also hides this
     * good's minus button and count, since nothing of it can remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeShoppingCart(ShoppingCartEvent event){

        if (YXShoppingCartManager.getInstance().isShopping()) {
            llSubmitOrder.setVisibility(View.VISIBLE);
            String price = YXShoppingCartManager.getInstance().getShoppingCartPrice();
            tvShoppingCartPrice.setText("支付：￥"+price);
        }else {
            llSubmitOrder.setVisibility(View.GONE);
            imgRemoveGood.setVisibility(View.GONE);
            tvGoodCount.setVisibility(View.GONE);
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so the no-argument
     * Handler runs handleMessage on the main looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            ArrayList<String> imgUrls = bundle.getStringArrayList("imgs");
            int index = bundle.getInt("index");
            Intent intent = new Intent(ShopGoodDetailActivity.this, FilmPicturesActivity.class);
            intent.putExtra("picture", imgUrls);
            intent.putExtra("position", index);
            startActivity(intent);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In store mode the back key returns to the detail view and consumes the event; otherwise
        // normal back handling finishes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowStore){
            tvTitle.setText("商品详情");
            clGoodDetail.setVisibility(View.VISIBLE);
            llStores.setVisibility(View.GONE);
            changeOrder();
            isShowStore = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no cart event reaches views that are being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
