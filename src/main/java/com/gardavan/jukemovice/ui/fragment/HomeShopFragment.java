/*
 * Shows the shop home screen: a banner, a vertical list of goods categories, a horizontal strip of
 * category titles, a horizontal row of recommended goods, and a cart bar with the running price.
 * Pull-to-refresh calls getGoodData, which asks HomeShopPresenter for data through one
 * BaseObserver and sends each successful result to initBanner, initGoodsCategory or initRecGood by
 * the runtime type of its content. The presenter owns categoryList, titleCategoryList and
 * recGoods; the adapters display them and the click handlers index into them by position, so the
 * two must stay in step. Cart changes arrive as ShoppingCartEvent through EventBus, which is
 * registered in initView and unregistered in onDestroy.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopBannerBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.presenter.HomeShopPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.ShopGoodDetailActivity;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.ShopPaymentActivity;
import com.gardavan.jukemovice.ui.adapter.GoodsCategoryAdapter;
import com.gardavan.jukemovice.ui.adapter.ShopRecommendGoodAdapter;
import com.gardavan.jukemovice.ui.adapter.ShopTitleCategoryAdapter;
import com.gardavan.jukemovice.util.GlideCornerTransform;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城首页
 */
public class HomeShopFragment extends MvpFragment<HomeShopPresenter> {
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_submit_order)
    LinearLayout llSubmitOrder;
    @BindView(R.id.rv_goods_category)
    RecyclerView rvGoodsCategory;
    @BindView(R.id.tv_shopping_cart_price)
    TextView tvShoppingCartPrice;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    @BindView(R.id.rv_title_category)
    RecyclerView rvTitleCategory;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleCenter)
    TextView titleCenter;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.banner_shop)
    Banner bannerShop;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    /**
     * Adapters created once in initRecycler and refilled with setNewData whenever a refresh
     * delivers data.
     */
    private GoodsCategoryAdapter goodsCategoryAdapter;
    private ShopRecommendGoodAdapter recommendGoodAdapter;
    private ShopTitleCategoryAdapter titleCategoryAdapter;
    private IWXAPI api;

    @Override
    public HomeShopPresenter initPresenter() {
        return new HomeShopPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_shop;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so this must not run again
        // before onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initStatusBar();
        // Creates a WeChat API handle for the host activity and registers the app id with the
        // WeChat client.
        api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");
        // The data callbacks call setNewData on the adapters created here, so initRecycler must
        // run before any data arrives.
        initRecycler();
        //刷新时监听
        srlGoods.setOnRefreshListener(refreshLayout -> getGoodData());
        //设置头部颜色
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void initData() {
        srlGoods.autoRefresh();
        // setOnRefreshListener replaces any earlier listener, so whichever of initView and
        // initData sets it last decides whether a refresh clears the presenter's lists first.
        srlGoods.setOnRefreshListener(refreshLayout -> {
            presenter.clearList();
            getGoodData();
        });
    }

    /**
     * 获取商品数据
     */
    private void getGoodData() {
        // One observer handles every response kind; a result whose isSuccessful() is false, or
        // whose content is none of the three bean types, is dropped without effect.
        presenter.getShopData(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                ResultBean response = (ResultBean) object;
                if (response.isSuccessful()) {
                    Object content = response.content;
                    if (content instanceof ShopBannerBean) {
                        initBanner((ShopBannerBean) content);
                    } else if (content instanceof ShopGoodsCategoryBean) {
                        initGoodsCategory((ShopGoodsCategoryBean) content);
                    } else if (content instanceof ShopGoodsBean) {
                        initRecGood((ShopGoodsBean) content);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Both error and finish stop the refresh header, so the spinner ends even when the
                // request fails.
                srlGoods.finishRefresh();
            }

            @Override
            public void onFinish() {
                srlGoods.finishRefresh();
            }
        });

    }

    //配置沉浸栏
    public void initStatusBar() {
        // statusBarView gives the bound placeholder view the status bar's height, so the content
        // below it starts under the dark-text status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @OnClick({R.id.back, R.id.tv_submit_order, R.id.img_category, R.id.tv_category})
    public void onClick(View view) {
        // tv_category and img_category share one branch. For tv_submit_order, a logged-in user
        // goes to ShopPaymentActivity only when the cart manager reports items; with an empty cart
        // the tap does nothing, and a logged-out user goes to LoginActivity.
        switch (view.getId()) {
            case R.id.tv_category://全部商品分类
            case R.id.img_category://全部商品分类
                startActivity(new Intent(getActivity(), ShopMoreGoodListActivity.class));
                break;
            case R.id.tv_submit_order://提交订单
                if (isLogin()) {
                    if (YXShoppingCartManager.getInstance().isShopping()) {
                        //执行提交订单
                        Intent shoppingIntent = new Intent(getContext(), ShopPaymentActivity.class);
                        shoppingIntent.putExtra("isSubmitOrder", true);
                        startActivity(shoppingIntent);
                    }
                } else {
                    // 跳转登录页面
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 初始化商品列表
     */
    private void initRecycler() {
        // The category adapter receives the presenter itself, not just a list, so it can reach
        // presenter state while binding rows.
        goodsCategoryAdapter = new GoodsCategoryAdapter(R.layout.item_home_shop_layout, new ArrayList<>(), presenter);
        rvGoodsCategory.setAdapter(goodsCategoryAdapter);
        rvGoodsCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsCategory.setHasFixedSize(true);
        // With nested scrolling off, this list hands scrolling to the page's outer scrolling
        // container instead of scrolling on its own.
        rvGoodsCategory.setNestedScrollingEnabled(false);
        goodsCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_shop_item_more: {//点击更多
                    // position indexes presenter.categoryList, the same list given to this adapter
                    // in initGoodsCategory, so row and category line up; the id goes under the key
                    // "seleteId", and the receiving activity must read that exact key.
                    int categoryId = presenter.categoryList.get(position).id;
                    Intent intent = new Intent(getActivity(), ShopMoreGoodListActivity.class);
                    //选中
                    intent.putExtra("seleteId", categoryId);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        });

        titleCategoryAdapter = new ShopTitleCategoryAdapter();
        rvTitleCategory.setAdapter(titleCategoryAdapter);
        rvTitleCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recommendGoodAdapter = new ShopRecommendGoodAdapter(R.layout.item_shop_recommend_good, new ArrayList<>());
        rvRecommendGoods.setAdapter(recommendGoodAdapter);
        rvRecommendGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Any child click on a recommended good opens its detail page; presenter.recGoods holds
        // the same items in the same order as this adapter's data.
        recommendGoodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopGoodsBean.Good good = presenter.recGoods.get(position);

            Intent intent = new Intent(getContext(), ShopGoodDetailActivity.class);
            // putExtra here needs ShopGoodsBean.Good to be Serializable or Parcelable.
            intent.putExtra("good", good);
            startActivity(intent);
        });
    }

    /**
     * 初始化banner图
     */
    private void initBanner(ShopBannerBean bean) {
        // A null or empty list returns early and leaves whatever banner was shown before.
        if (bean.list == null || bean.list.size() <= 0) {
            return;
        }
        //图片适配器
        bannerShop.setAdapter(new BannerImageAdapter<ShopBannerBean.BannerInfo>(bean.list) {
            @Override
            public void onBindView(BannerImageHolder holder, ShopBannerBean.BannerInfo data, int position, int size) {
                //图片加载自己实现
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                // The image URL is plain string concatenation of the fixed prefix and data.image,
                // with no separator added between them.
                Glide.with(getContext())
                        .asBitmap()
                        .dontAnimate()
                        .load("https://images.example" + data.image)
                        .transform(new GlideCornerTransform(getContext(), 20.0f))
                        .into(holder.imageView);
            }
        });
        //开始自动轮播
        bannerShop.start();
    }

    /**
     * 初始化分类
     *
     * @param bean
     */
    private void initGoodsCategory(ShopGoodsCategoryBean bean) {
        // Both presenter lists are cleared first, so a refresh replaces their contents rather than
        // appending to them.
        presenter.categoryList.clear();
        presenter.titleCategoryList.clear();

        //删除 “医药保健”类目
        for (int i = 0; i < bean.list.size(); i++) {
            String _name = bean.list.get(i).name;
            if ("医药保健".equals(_name.trim())) {
                bean.list.remove(i);
                break;
            }
        }

        // bean.list itself was edited above, so both presenter lists receive the filtered items,
        // and each adapter gets its own presenter list.
        presenter.categoryList.addAll(bean.list);
        goodsCategoryAdapter.setNewData(presenter.categoryList);

        presenter.titleCategoryList.addAll(bean.list);
        titleCategoryAdapter.setNewData(presenter.titleCategoryList);
    }

    /**
     * 初始化推荐的商品
     *
     * @param bean
     */
    private void initRecGood(ShopGoodsBean bean) {
        // recGoods gets a copy of the items while the adapter gets bean.list itself; both keep the
        // same order, which the recommended-goods click handler relies on.
        presenter.recGoods.clear();
        presenter.recGoods.addAll(bean.list);
        recommendGoodAdapter.setNewData(bean.list);
    }

    /**
     * 更新购物车状态
     *
     * @param event 购物车事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeShoppingCart(ShoppingCartEvent event) {
        // This runs on the main thread because it changes views. With items in the cart the bar is
        // shown, so a price string of 12.50 reads 支付：￥12.50; otherwise GONE removes the bar from
        // the layout.
        if (YXShoppingCartManager.getInstance().isShopping()) {
            llSubmitOrder.setVisibility(View.VISIBLE);
            String price = YXShoppingCartManager.getInstance().getShoppingCartPrice();

            tvShoppingCartPrice.setText("支付：￥" + price);
        } else {
            llSubmitOrder.setVisibility(View.GONE);
        }
        // isNotifyGoods requests a full redraw of every category row.
        if (event.isNotifyGoods) {
            goodsCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initView; without it EventBus would keep delivering cart
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
