/*
 * Runs the goods shop screen for one cinema: a category menu on one side, the goods of the
 * selected category on the other, and running regular and VIP totals. initData reads cinema_id and
 * calls getGoodsSort, which fetches the categories and then calls getGoodsList for the first one
 * with isInitData true, so presenter.loadData fills the menu and goods together. Each category's
 * goods list is cached in presenter.map, and chosen items are tracked in presenter.goodsListMap by
 * id, with each item's count in its buyNumber. Plus and minus taps adjust counts and the
 * presenter's price totals in step. Confirm sends the chosen items and totals to OrderActivity,
 * and a FinishEvent closes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.GoodsListBean;
import com.gardavan.jukemovice.entity.bean.GoodsSortBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.GoodsInfo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.GoodsShopPresenter;
import com.gardavan.jukemovice.ui.adapter.GoodsListAdapter;
import com.gardavan.jukemovice.ui.adapter.GoodsSortAdapter;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品购买页面
 */
public class GoodsShopActivity extends MvpActivity<GoodsShopPresenter> {



    /**
     * Spacer sized to the status bar in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.goodsSortTv)
    TextView goodsSortTv;
    @BindView(R.id.recycle_menu)
    RecyclerView recycleMenu;
    @BindView(R.id.recycle_goods)
    RecyclerView recycleGoods;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.vipPriceTv)
    TextView vipPriceTv;
    @BindView(R.id.goodsVipPrice)
    TextView goodsVipPrice;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.errorRefreshLayout)
    RelativeLayout errorRefreshLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * Both adapters wrap the presenter's menuList and goodsInfoList directly, so those lists must
     * be changed in place and followed by a notify call, never replaced.
     */
    private GoodsSortAdapter menuAdapter;
    private GoodsListAdapter goodsAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_goods_shop;
    }

    @Override
    public GoodsShopPresenter initPresenter() {
        return new GoodsShopPresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons over a light page, with the spacer view padding content below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }


    @Override
    public void initView() {
        // Needed for finishEvent to be delivered; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        payTv.setText(getString(R.string.pay) + "：");
        vipPriceTv.setText(getString(R.string.vip_price) + "：¥");

        initRefreshLayout();
        initRecycleMenu();
        initRecycleGoods();
    }

    @Override
    public void initData() {
        // The value is -1 when the extra is absent, and the presenter receives it unchanged.
        presenter.cinema_id = getIntent().getIntExtra("cinema_id", -1);
        // Goods are not fetched directly; the category request chains into the first category's
        // goods request.
        getGoodsSort();
    }


    @OnClick({R.id.back, R.id.refreshBtn, R.id.confirmOrderBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refreshBtn:
                // Retry reloads only the current category and skips the categories request;
                // isInitData false makes it show the loading overlay.
                getGoodsList(null, presenter.category_id, false);
                break;
            case R.id.confirmOrderBtn:
                // goodsListMap spans every category touched, so this collects all chosen items,
                // not just the visible category.
                List<GoodsInfo> list = new ArrayList<>();
                for (String id : presenter.goodsListMap.keySet()) {
                    list.add(presenter.goodsListMap.get(id));
                }
                // Items leave goodsListMap when their count drops to zero, so an empty list means
                // nothing is chosen.
                if (list.size() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_buy_goods));
                    return;
                }
                Intent intent = new Intent(this, OrderActivity.class);
                // ArrayList implements Serializable, so the cast picks the Serializable overload
                // of putExtra.
                intent.putExtra("goodsList", (Serializable) list);
                intent.putExtra("goodsPrice", presenter.price);
                intent.putExtra("goodsVipPrice", presenter.vipPrice);
                intent.putExtra("cinema_id", getIntent().getIntExtra("cinema_id", -1));
                intent.putExtra("cinema_name", getIntent().getStringExtra("cinema_name"));
                startActivity(intent);
                break;
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh runs the full reload, which resets the totals and reselects the
                // first category.
                getGoodsSort();
            }
        });
    }

    private void initRecycleMenu() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleMenu.setLayoutManager(linearLayoutManager);
        menuAdapter = new GoodsSortAdapter(R.layout.item_goods_sort, presenter.menuList);
        recycleMenu.setAdapter(menuAdapter);
        ((DefaultItemAnimator) recycleMenu.getItemAnimator()).setSupportsChangeAnimations(false);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the category that is already selected does nothing.
                if (presenter.menuList.get(position).isSelect) {
                    return;
                }
                presenter.category_id = presenter.menuList.get(position).id;
                presenter.selectMenuPosition = position;
                goodsSortTv.setText(presenter.menuList.get(position).category_name);
                // The presenter moves the isSelect flag, and the full refresh redraws both the old
                // and the new highlighted rows.
                presenter.changeSelectMenu(position);
                menuAdapter.notifyDataSetChanged();
                // A cached category is shown without a network call. The cached list holds the
                // same GoodsInfo objects, so buyNumber counts survive switching away and back.
                if (presenter.map.containsKey(presenter.category_id)) {
                    errorRefreshLayout.setVisibility(View.GONE);
                    presenter.goodsInfoList.clear();
                    presenter.goodsInfoList.addAll(presenter.map.get(presenter.category_id));
                    goodsAdapter.notifyDataSetChanged();
                    // A category cached as an empty list shows the no data layout.
                    if (presenter.goodsInfoList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The category is not cached yet; a successful fetch stores it in
                    // presenter.map.
                    getGoodsList(null, presenter.menuList.get(position).id, false);
                }
            }
        });
    }

    private void initRecycleGoods() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleGoods.setLayoutManager(linearLayoutManager);
        goodsAdapter = new GoodsListAdapter(R.layout.item_goods, presenter.goodsInfoList);
        recycleGoods.setAdapter(goodsAdapter);
        ((DefaultItemAnimator) recycleGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.addGoodsBtn:
                        final GoodsInfo goodsInfo = presenter.goodsInfoList.get(position);
                        // A hard cap of 99 per item; further plus taps are ignored.
                        if (goodsInfo.buyNumber == 99) {
                            return;
                        }
                        // The per-user limit applies only when isLimit is set and limitNum is
                        // non-zero. With user_limit_num 2 and buyNumber 2, the toast reports the
                        // limit and the count stays at 2.
                        if (goodsInfo.isLimit && goodsInfo.limitNum != 0 && goodsInfo.buyNumber == goodsInfo.user_limit_num) {
                            ToastUtil.showShortToast(GoodsShopActivity.this,
                                    getString(R.string.goods_limit) + goodsInfo.user_limit_num + getString(R.string.ge)
                            );
                            return;
                        }
                        // The badge count goes to the selected category, because the goods list
                        // always shows that category.
                        presenter.menuList.get(presenter.selectMenuPosition).number++;
                        presenter.goodsInfoList.get(position).buyNumber++;
                        // put runs on every add; the same id maps to the same object, so each item
                        // has one entry.
                        presenter.goodsListMap.put(presenter.goodsInfoList.get(position).id, presenter.goodsInfoList.get(position));
                        menuAdapter.notifyItemChanged(presenter.selectMenuPosition);
                        goodsAdapter.notifyItemChanged(position);
                        // Totals change by one unit price per tap. For example, price 12.5 tapped
                        // twice gives 25.0, and one minus tap returns it to 12.5.
                        presenter.price = presenter.price + presenter.goodsInfoList.get(position).price;
                        presenter.vipPrice = presenter.vipPrice + presenter.goodsInfoList.get(position).vipPrice;
                        goodsPrice.setText("¥" + PriceUtil.toPriceString(presenter.price));
                        goodsVipPrice.setText("" + PriceUtil.toPriceString(presenter.vipPrice));
                        break;
                    case R.id.subtractGoodsBtn:
                        // Minus at zero is ignored, so counts and totals never drop below their
                        // starting values.
                        if (presenter.goodsInfoList.get(position).buyNumber == 0) {
                            return;
                        }
                        presenter.menuList.get(presenter.selectMenuPosition).number--;
                        presenter.goodsInfoList.get(position).buyNumber--;
                        // Dropping the item at zero keeps confirm from sending items with no
                        // quantity.
                        if (presenter.goodsInfoList.get(position).buyNumber == 0) {
                            presenter.goodsListMap.remove(presenter.goodsInfoList.get(position).id);
                        }
                        menuAdapter.notifyItemChanged(presenter.selectMenuPosition);
                        goodsAdapter.notifyItemChanged(position);
                        presenter.price = presenter.price - presenter.goodsInfoList.get(position).price;
                        presenter.vipPrice = presenter.vipPrice - presenter.goodsInfoList.get(position).vipPrice;
                        goodsPrice.setText("¥" + PriceUtil.toPriceString(presenter.price));
                        goodsVipPrice.setText("" + PriceUtil.toPriceString(presenter.vipPrice));
                        break;
                }
            }
        });
    }


    private void getGoodsSort() {
        // The swipe spinner covers the whole category-then-goods chain and is cleared in
        // getGoodsList's callbacks or in the failure branches here.
        refreshLayout.setRefreshing(true);
        presenter.getGoodsSort(presenter.cinema_id, new BaseObserver<ResultBean<GoodsSortBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsSortBean> bean) {
                if (bean.isSuccessful()) {
                    // With no categories, only the spinner stops; the lists and totals keep their
                    // previous state.
                    if (bean.content.categoryList == null || bean.content.categoryList.size() == 0) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        // The first category becomes selected and both totals reset to zero before
                        // its goods load.
                        presenter.category_id = bean.content.categoryList.get(0).id;
                        presenter.selectMenuPosition = 0;
                        goodsSortTv.setText(bean.content.categoryList.get(0).category_name);
                        presenter.price = 0.;
                        presenter.vipPrice = 0.;
                        goodsPrice.setText("¥0.00");
                        goodsVipPrice.setText("0.00");
                        // The categories are passed along so loadData applies them together with
                        // the first goods list, only after the goods request succeeds.
                        getGoodsList(bean.content.categoryList, bean.content.categoryList.get(0).id, true);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    // The server's own message is shown for an unsuccessful response.
                    ToastUtil.showShortToast(GoodsShopActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(GoodsShopActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void getGoodsList(final List<GoodsSortBean.GoodsSortInfo> menuList, final String category_id, final boolean isInitData) {
        // The initial load already shows the swipe spinner, so the overlay is used only for
        // category switches and retry.
        if (!isInitData) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        presenter.getGoodsList(presenter.cinema_id, category_id, new BaseObserver<ResultBean<GoodsListBean>>() {
            @Override
            public void onSuccess(ResultBean<GoodsListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty result still caches an empty list, so choosing this category again
                    // shows no data without fetching.
                    if (bean.content.goodsList == null || bean.content.goodsList.size() == 0) {
                        errorRefreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        if (isInitData) {
                            // On the initial path, the menu is filled even when the first category
                            // has no goods.
                            presenter.loadData(menuList, bean.content.goodsList);
                            menuAdapter.notifyDataSetChanged();
                            recycleMenu.scrollToPosition(0);
                        }
                        presenter.goodsInfoList.clear();
                        presenter.map.put(category_id, new ArrayList<GoodsInfo>());
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        if (isInitData) {
                            errorRefreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.GONE);
                            presenter.loadData(menuList, bean.content.goodsList);
                            menuAdapter.notifyDataSetChanged();
                            goodsAdapter.notifyDataSetChanged();
                            recycleMenu.scrollToPosition(0);
                            recycleGoods.scrollToPosition(0);
                        } else {
                            errorRefreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.GONE);
                            presenter.goodsInfoList.clear();
                            // The same response list is copied into goodsInfoList and stored in
                            // the cache, so both hold the same GoodsInfo objects and share count
                            // changes.
                            presenter.goodsInfoList.addAll(bean.content.goodsList);
                            presenter.map.put(category_id, bean.content.goodsList);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An unsuccessful response shows the error layout, whose refresh button
                    // retries this category.
                    errorRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Both indicators are cleared whatever the outcome, so neither spinner is left
                // running.
                refreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                // On a network error, no data is hidden so only the error layout with its retry
                // button shows.
                errorRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends the event registration made in initView, so no FinishEvent reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
