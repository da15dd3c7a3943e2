/*
 * Shows shop goods grouped by category, with a category list beside a goods list that supports
 * pull-to-refresh and load-more. initData first requests the categories, then loads goods for the
 * category passed in the intent or, failing that, the first one returned. Goods lists are cached
 * per category id in the presenter's shopGoodsBeanHashMap, and the last loaded page for each id in
 * its pageMap. Switching back to a category therefore reuses its cached list, and load-more
 * continues from its stored page. A cart bar is refreshed at start and on each ShoppingCartEvent,
 * for which the activity is registered in initView and unregistered in onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.presenter.ShopMoreGoodListPresenter;
import com.gardavan.jukemovice.ui.adapter.ShopGoodCategoryAdapter;
import com.gardavan.jukemovice.ui.adapter.ShopGoodCategoryGoodsAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商店商品列表
 */

public class ShopMoreGoodListActivity extends MvpActivity<ShopMoreGoodListPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    @BindView(R.id.rv_goods_category)
    RecyclerView rvGoodsCcatgory;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.ll_submit_order)
    LinearLayout llSubmitOrder;
    @BindView(R.id.tv_shopping_cart_price)
    TextView tvShoppingCartPrice;
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    //一级分类ID
    private int firstSeleteId = -1;
    //记录点击的分类ID。
    private int seleteCategoryId = -1;
    private ShopGoodCategoryAdapter categoryAdapter;
    private ShopGoodCategoryGoodsAdapter categoryGoodsAdapter;
    /**
     * Handed to the goods adapter at creation. getGoodsData clears it and getMoreGoodData appends
     * each new page to it, while the rows shown are replaced through setNewData with the cached
     * per-category lists.
     */
    private ArrayList<ShopGoodsBean.Good> goodList = new ArrayList<>();
    private LinearLayoutManager goodsLayoutManager;

    @Override
    public int getLayout() {
        return R.layout.activity_more_good_list;
    }

    @Override
    public ShopMoreGoodListPresenter initPresenter() {
        return new ShopMoreGoodListPresenter();
    }

    @Override
    public void initStatusBar() {
        // Sets dark status bar icons and uses the bound view as the status bar placeholder.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {

        // Registered here and unregistered in onDestroy, so changeShoppingCart is only called
        // between the two.
        EventBus.getDefault().register(this);
        initRecycler();
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void initData() {

        // -1 means no category was passed, and getCategoryData then picks the first one returned.
        firstSeleteId = getIntent().getIntExtra("seleteId", -1);
        seleteCategoryId = firstSeleteId;
        getCategoryData();
        srlGoods.autoRefresh();

        /**
         * 检查购物车是否存在商品
         */
        if (YXShoppingCartManager.getInstance().isShopping()) {
            llSubmitOrder.setVisibility(View.VISIBLE);
            String money = YXShoppingCartManager.getInstance().getShoppingCartPrice();
            tvShoppingCartPrice.setText("支付：￥" + money);
        }

        srlGoods.setOnRefreshListener((v) -> {

            // Refresh reloads the selected category. With none selected it falls back to the
            // category at presenter.defaultSize, or just ends the refresh if no categories have
            // arrived yet. Because getGoodsData returns cached lists, refreshing an already loaded
            // category sends no new request.
            if (this.seleteCategoryId != -1) {
                getGoodsData(seleteCategoryId);
            } else if (presenter.categoryList.isEmpty()) {
                srlGoods.finishRefresh();
            } else {
                getGoodsData(presenter.categoryList.get(presenter.defaultSize).id);
            }
        });

        // Load-more always uses seleteCategoryId; with -1 and no page stored under -1,
        // getMoreGoodData only ends the load-more.
        srlGoods.setOnLoadMoreListener((v) -> {
            //刷新的时候存在默认分类，在第一次加载的有个没有选中分类的一个变量。
            getMoreGoodData(seleteCategoryId);
        });
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecycler() {

        categoryAdapter = new ShopGoodCategoryAdapter(R.layout.item_good_category, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGoodsCcatgory.setAdapter(categoryAdapter);
        rvGoodsCcatgory.setLayoutManager(layoutManager);
        categoryAdapter.setFirstSeleteId(getIntent().getIntExtra("seleteId", -1));
        categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            /**
             * 点击分类的时候，判断当前的记录点击位置。刷新RecyclerView
             */
            ShopGoodsCategoryBean.GoodsCategory category = presenter.categoryList.get(position);
            // position indexes presenter.categoryList, the list handed to the adapter in
            // getCategoryData. Entries with id -1 are not goods categories: only the name in the
            // switch opens ShopRechargeCategoryActivity, and any other name does nothing.
            if (category.id != -1) {
                // The previous and tapped positions are passed so the adapter can update both
                // rows. getGoodsData runs before seleteCategoryId changes, and its network
                // callback compares against seleteCategoryId only when the response is handled.
                categoryAdapter.notigyItemChanged(categoryAdapter.lastPosition, position);
                getGoodsData(category.id);
                seleteCategoryId = category.id;
            } else {
                switch (category.name) {
                    case "影音会员":
                        startActivity(new Intent(this, ShopRechargeCategoryActivity.class));
                        break;
                }
            }
        });
        categoryGoodsAdapter = new ShopGoodCategoryGoodsAdapter(R.layout.item_good_category_good, goodList);
        goodsLayoutManager = new LinearLayoutManager(this);
        rvGoods.setAdapter(categoryGoodsAdapter);
        rvGoods.setLayoutManager(goodsLayoutManager);
    }

    @OnClick({R.id.img_back, R.id.tv_submit_order})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back: {
                finish();
                break;
            }
            case R.id.tv_submit_order: {
                // Logged-out users are sent to LoginActivity. Logged-in users reach
                // ShopPaymentActivity only while the cart holds goods; otherwise the tap does
                // nothing.
                if (isLogin()) {
                    //跳转到结算界面。
                    if (YXShoppingCartManager.getInstance().isShopping()) {
                        Intent intent = new Intent(this, ShopPaymentActivity.class);
                        intent.putExtra("isSubmitOrder", true);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            }
        }
    }


    /********************************************************************************************
     ***********************************************************网络请求****************************
     ********************************************************************************************/

    private void getCategoryData() {

        presenter.getGoodsCategory(0, new BaseObserver<ResultBean<ShopGoodsCategoryBean>>() {
            @Override
            public void onSuccess(ResultBean<ShopGoodsCategoryBean> bean) {

                // A failed response, or a null content or list, leaves the screen without
                // categories and shows no toast.
                if (bean.isSuccessful() && bean.content != null && bean.content.list != null) {
                    // An empty category list closes the screen after a toast.
                    if (bean.content.list.size() <= 0) {
                        ToastUtil.showShortToast(ShopMoreGoodListActivity.this, "该分类暂时没有商品出售");
                        finish();
                        return;
                    }

                    // Removes at most one category, the first whose trimmed name matches the
                    // string, before the list is stored.
                    for (int i = 0; i < bean.content.list.size(); i++) {
                        if ("医药保健".equals(bean.content.list.get(i).name.trim())) {
                            bean.content.list.remove(i);
                            break;
                        }
                    }

                    // Appended to the presenter's list, which the category click handler indexes
                    // by adapter position.
                    presenter.categoryList.addAll(bean.content.list);
                    categoryAdapter.setNewData(presenter.categoryList);

                    // With a preselected id, only its goods are loaded. Otherwise the first
                    // returned category becomes the selection, and the adapter is told to mark
                    // position presenter.defaultSize with -1 as the previous position.
                    if (firstSeleteId != -1){
                        getGoodsData(firstSeleteId);
                    }else {
                        seleteCategoryId = bean.content.list.get(0).id;
                        getGoodsData(seleteCategoryId);
                        categoryAdapter.notigyItemChanged(-1, presenter.defaultSize);
                    }
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(ShopMoreGoodListActivity.this, s);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows the first page of a category. It resets the presenter's goodPage to 0 and clears
     * goodList, then either shows the cached list for the id at once or requests it and caches the
     * result.
     */
    private void getGoodsData(int categoryId) {

        presenter.goodPage = 0;
        goodList.clear();
        List<ShopGoodsBean.Good> goodsBeans = presenter.shopGoodsBeanHashMap.get(categoryId);
        if (goodsBeans == null) {
            presenter.getGoodList(categoryId, new BaseObserver<ResultBean<ShopGoodsBean>>() {
                @Override
                public void onSuccess(ResultBean<ShopGoodsBean> bean) {

                    if (bean.isSuccessful() && bean.content.list != null) {

                        List<ShopGoodsBean.Good> beanList = bean.content.list;
                        //判断数据是否符合分页条件，不符则直接添加id为-999的占位数据
                        if (bean.content.list.size() > 0 && bean.content.list.size() < 10) {
                            ShopGoodsBean.Good good = new ShopGoodsBean.Good();
                            good.id = -999;
                            beanList.add(good);
                        }

                        // Cached before the selection check, so a category whose response arrives
                        // after the user moved on is shown from the cache when selected again.
                        presenter.shopGoodsBeanHashMap.put(categoryId, beanList);
                        // Page 0 is recorded together with the cached list, so load-more then asks
                        // for page 1.
                        presenter.pageMap.put(categoryId, 0);
                        // A response for a category that is no longer selected is cached but not shown.
                        if (categoryId != seleteCategoryId) {
                            return;
                        }

                        // An empty first page shows notDataLayout instead of the goods.
                        if (beanList.size() == 0){
                            notDataLayout.setVisibility(View.VISIBLE);
                        }else {
                            notDataLayout.setVisibility(View.GONE);
                        }

                        categoryGoodsAdapter.setNewData(beanList);
                    }
                }

                @Override
                public void onError(String s) {
                    // Both callbacks end the refresh, so the indicator stops whether or not the
                    // request succeeds.
                    srlGoods.finishRefresh();
                }

                @Override
                public void onFinish() {
                    srlGoods.finishRefresh();
                }
            });
        }else {

            if (goodsBeans.size() == 0){
                notDataLayout.setVisibility(View.VISIBLE);
            }else {
                notDataLayout.setVisibility(View.GONE);
            }

            categoryGoodsAdapter.setNewData(goodsBeans);
            // A cache hit makes no request, so the refresh is ended right away.
            srlGoods.finishRefresh();
        }
    }

    public void getMoreGoodData(int categoryId) {

        // The next page is the last stored page plus one; after page 0 this requests page 1.
        // A category without a pageMap entry has no first page yet, so nothing is loaded.
        Integer lastPage = presenter.pageMap.get(categoryId);
        if (lastPage == null) {
            srlGoods.finishLoadMore();
            return;
        }
        presenter.goodPage = lastPage + 1;
        presenter.getGoodList(categoryId, new BaseObserver<ResultBean<ShopGoodsBean>>() {

            @Override
            public void onSuccess(ResultBean<ShopGoodsBean> bean) {

                if (bean.isSuccessful() && bean.content.list != null) {

                    // The cached list is changed in place; it exists here because pageMap and the
                    // cache are written together in getGoodsData.
                    List<ShopGoodsBean.Good> goodsBeans = presenter.shopGoodsBeanHashMap.get(categoryId);
                    // Appending an empty page changes nothing, but returning early leaves pageMap
                    // unchanged, so the next load-more asks for the same page again.
                    goodsBeans.addAll(bean.content.list);

                    if (bean.content.list.size() == 0) {

                        return;
                    }

                    //判断数据是否符合分页条件，不符则直接添加id为-999的占位数据
                    if (bean.content.list.size() < 10) {
                        ShopGoodsBean.Good good = new ShopGoodsBean.Good();
                        good.id = -999;
                        goodsBeans.add(good);
                    }

                    goodList.addAll(bean.content.list);
                    presenter.shopGoodsBeanHashMap.put(categoryId, goodsBeans);
                    categoryGoodsAdapter.setNewData(goodsBeans);
                    // Only a successful, non-empty page advances the stored page.
                    presenter.pageMap.put(categoryId, presenter.goodPage);
                }
            }

            @Override
            public void onError(String s) {

                srlGoods.finishLoadMore();
            }

            @Override
            public void onFinish() {

                srlGoods.finishLoadMore();
            }
        });
    }

    /**
     * Delivered on the main thread, where its view changes are made. It shows or hides the cart
     * bar with the current price, and redraws the goods rows only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeShoppingCart(ShoppingCartEvent event) {

        /**
         * 检查购物车是否存在商品
         */
        if (YXShoppingCartManager.getInstance().isShopping()) {

            llSubmitOrder.setVisibility(View.VISIBLE);
            String money = YXShoppingCartManager.getInstance().getShoppingCartPrice();
            tvShoppingCartPrice.setText("支付：￥" + money);
        } else {
            llSubmitOrder.setVisibility(View.GONE);
        }

        if (event.isNotifyGoods) {
            categoryGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from delivering cart events to this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
