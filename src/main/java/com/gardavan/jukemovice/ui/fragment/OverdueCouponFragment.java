/*
 * Shows the user's coupons of status "3" in a list with pull-to-refresh and load-more. A refresh
 * sends no page number and replaces the whole list. Each load-more sends the presenter's page
 * counter and appends the coupons it gets back, and it moves the counter on only when at least one
 * coupon arrives. The counter and the entity list are both fields of the presenter, and the
 * adapter is built from that list. So the callbacks change the list in place and then tell the
 * adapter. Every coupon becomes a header entity that holds one detail sub-item built from the same
 * coupon data.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.CouponDetailEntity;
import com.gardavan.jukemovice.entity.CouponInfoEntity;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.presenter.NotUsedCouponPresenter;
import com.gardavan.jukemovice.ui.adapter.NotUsedCouponAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * initRecycle reads the presenter's list, so the presenter from initPresenter must already exist
 * when initView runs.
 */
public class OverdueCouponFragment extends MvpFragment<NotUsedCouponPresenter> {


    /**
     * These package-private fields are filled by OverdueCouponFragment_ViewBinding, which lives in
     * the same package and assigns them directly.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.convertLayout)
    RelativeLayout convertLayout;

    @BindView(R.id.invalidationCoupon)
    TextView invalidationCoupon;

    /**
     * Created in initRecycle. Both list callbacks use it after they change the presenter's list.
     */
    private NotUsedCouponAdapter adapter;

    @Override
    public NotUsedCouponPresenter initPresenter() {
        return new NotUsedCouponPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_not_used_coupon;
    }

    @Override
    public void initView() {
        // The layout also carries these two views, and this screen hides them so that only the
        // refreshable list shows.
        convertLayout.setVisibility(View.GONE);
        invalidationCoupon.setVisibility(View.GONE);

        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set up in initRefreshLayout, so the first page
        // loads through getCouponList.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging. The request does not send the counter; it is
                // reset only when the first page arrives.
                getCouponList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreCouponList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        // The adapter is handed the presenter's list. getCouponList and getMoreCouponList fill
        // that list and then call notifyDataSetChanged.
        adapter = new NotUsedCouponAdapter(presenter.couponInfoEntityList);
        recycle.setAdapter(adapter);
    }

    /**
     * Loads the first page and replaces the whole list. The counter is set to 1, so the next
     * load-more asks for page 1.
     */
    private void getCouponList() {
        CouponListVo vo = new CouponListVo();
        vo.token = getUserInfo().token;
        // Load-more sends this same status value, so both requests ask for the same set of
        // coupons.
        vo.status = "3";
        presenter.getCouponList(vo, new BaseObserver<ResultBean<CouponListBean>>() {

            @Override
            public void onSuccess(@NonNull ResultBean<CouponListBean> couponListBeanResultBean) {
                if (couponListBeanResultBean.isSuccessful()){
                    presenter.page = 1;
                    // Clearing before the loop makes a refresh replace the rows instead of adding
                    // to them. For example, a reply of 10 coupons leaves exactly 10 header
                    // entities, each with one detail sub-item.
                    presenter.couponInfoEntityList.clear();
                    for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                        // The header is built with 0 and its sub-item with 1, and both are built
                        // from the same coupon object.
                        CouponInfoEntity entity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                        entity.addSubItem(new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i)));
                        presenter.couponInfoEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // When the server reports failure, its message is shown and the list and
                    // counter stay as they were.
                    ToastUtil.showShortToast(getActivity(),couponListBeanResultBean.message);
                }
                // Reached on both branches, so the refresh spinner stops whether or not the
                // request succeeded.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(),getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() { }
        });
    }

    private void getMoreCouponList() {
        CouponListVo vo = new CouponListVo();
        vo.token = getUserInfo().token;
        // This sends the counter as it stands. After a refresh it is 1, so the first load-more
        // asks for page 1. If that page has 5 coupons the counter becomes 2, and the next
        // load-more asks for page 2.
        vo.page = presenter.page;
        vo.status = "3";
        presenter.getCouponList(vo, new BaseObserver<ResultBean<CouponListBean>>() {

            @Override
            public void onSuccess(@NonNull ResultBean<CouponListBean> couponListBeanResultBean) {
                if (couponListBeanResultBean.isSuccessful()){
                    // An empty page ends paging and leaves the counter unchanged.
                    if (couponListBeanResultBean.content.couponInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                            CouponInfoEntity entity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                            entity.addSubItem(new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i)));
                            presenter.couponInfoEntityList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Runs after both the empty and the non-empty branch, so the footer always
                    // stops.
                    refreshLayout.finishLoadMore();
                }else {
                    // finishLoadMore(false) ends the load-more as failed. The counter has not
                    // moved, so the next attempt asks for the same page again.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() { }
        });
    }
}
