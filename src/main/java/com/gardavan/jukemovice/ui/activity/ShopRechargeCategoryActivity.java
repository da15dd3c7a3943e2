/*
 * Shows recharge categories in a two-column grid and opens a detail screen for a tapped item.
 * initView builds the adapter and grid over the presenter's categoryEntities list. initData asks
 * the presenter for categories, has it rebuild that list from the response, and hands the list to
 * the adapter. The span lookup and the click handler both index presenter.categoryEntities by
 * adapter position, so that list must stay in step with what the adapter shows. A tap while logged
 * out leads to LoginActivity instead.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.ShopRechargeCategoryEntity;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.ShopRechargeCategoryPresenter;
import com.gardavan.jukemovice.ui.adapter.ShopRechargeCategoryAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

/**
 * 充值分类页面
 */
public class ShopRechargeCategoryActivity extends MvpActivity<ShopRechargeCategoryPresenter> {

    @BindView(R.id.rv_recharge_category)
    RecyclerView rvRechargeCategory;
    /**
     * Placeholder handed to ImmersionBar in initStatusBar as the status bar's view.
     */
    @BindView(R.id.view)
    View view;

    /**
     * Created in initRecycle; the success callback in initData calls it, so initView must have run
     * before that callback arrives.
     */
    private ShopRechargeCategoryAdapter rechargeCategoryAdapter;

    @Override
    public ShopRechargeCategoryPresenter initPresenter() {
        return new ShopRechargeCategoryPresenter();
    }

    @Override
    public void initStatusBar() {
        // Requests dark status bar text at full strength.
        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).statusBarView(view).init();
    }

    /**
     * The back button is the only click target here, so the handler finishes without checking
     * which view was tapped.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        presenter.getCategory(new BaseObserver<ResultBean<RechargeCategoryBean.CategoryBean>>() {
            @Override
            public void onSuccess(ResultBean<RechargeCategoryBean.CategoryBean> categoryBeanResultBean) {
                // Only a successful result changes the grid; onError and onFinish do nothing, so
                // on failure the list stays as it was.
                if (categoryBeanResultBean.isSuccessful()) {
                    // Rebuilds presenter.categoryEntities from the response's categorys before the
                    // adapter is given that same list.
                    presenter.buidCategoryEntities(categoryBeanResultBean.content.categorys);
                    rechargeCategoryAdapter.setNewData(presenter.categoryEntities);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void initRecycle() {
        rechargeCategoryAdapter = new ShopRechargeCategoryAdapter(presenter.categoryEntities);
        // Two columns: headers take both and children one each, so a header followed by three
        // children lays out as the header row, then two children, then one child alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the presenter's list by adapter position, which holds only while the
                // adapter shows exactly that list.
                ShopRechargeCategoryEntity categoryEntity = presenter.categoryEntities.get(position);
                // type 0: category header spans the full row; type 1: child item takes one column
                if (categoryEntity.getItemType() == 0) {
                    return 2;
                } else if (categoryEntity.getItemType() == 1) {
                    return 1;
                }
                return -1;
            }
        });
        rvRechargeCategory.setAdapter(rechargeCategoryAdapter);
        rvRechargeCategory.setLayoutManager(gridLayoutManager);
        // i is the adapter position of the tapped item and is used to look up its entry in
        // presenter.categoryEntities.
        rechargeCategoryAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // A logged-out user gets a short toast and the login screen; nothing is opened for the
            // tapped item.
            if (!isLogin()) {
                ToastUtil.showShortToast(this,"未登录，请先登录");
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                // The child's id, icon and name go into the detail intent as extras under the keys
                // rechargeId, icon and name.
                int rechargeId = presenter.categoryEntities.get(i).getChildren().id;
                String icon = presenter.categoryEntities.get(i).getChildren().icon;
                String name = presenter.categoryEntities.get(i).getChildren().name;
                Intent intent = new Intent(this, ShopRechargeCategoryDetailActivity.class);
                intent.putExtra("rechargeId", rechargeId);
                intent.putExtra("icon", icon);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }

    /**
     * This layout must contain rv_recharge_category, view and img_back, or the required lookups in
     * the binding throw.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_shop_recharge_category;
    }
}
