/*
 * Lists the user's coupons for the status filter "2,3" in an expandable list, with pull-to-refresh
 * reloading it and load-more appending further pages through presenter.getCouponList and the
 * user's token. Each coupon becomes a CouponInfoEntity holding one CouponDetailEntity sub-item,
 * both built from the same coupon. presenter.page counts the pages loaded so far and is the page
 * the next load-more requests. An empty-data view is shown when a refresh returns no coupons.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class InvalidationCouponFragment extends MvpFragment<NotUsedCouponPresenter> {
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
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    private NotUsedCouponAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_not_used_coupon;
    }

    @Override
    public NotUsedCouponPresenter initPresenter() {
        return new NotUsedCouponPresenter();
    }

    @Override
    public void initView() {
        // This fragment reuses the unused-coupon layout, and hides its convert bar and
        // invalidationCoupon text so that only the list remains.
        convertLayout.setVisibility(View.GONE);
        invalidationCoupon.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh triggers the OnRefreshListener set in initRefreshLayout, which does the
        // actual loading.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset to 0 here and advanced to 1 by a successful getCouponList, so the
                // next load-more asks for page 1.
                presenter.page = 0;
                getCouponList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreCouponList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        // The adapter is built over presenter.couponInfoEntityList, which both loaders clear or
        // append to before notifyDataSetChanged.
        adapter = new NotUsedCouponAdapter(presenter.couponInfoEntityList);
        recycle.setAdapter(adapter);
    }

    private void getCouponList() {
        CouponListVo couponListVo = new CouponListVo();
        couponListVo.token = getUserInfo().token;
        // The first-page request sets no page field, so CouponListVo's default is sent.
        couponListVo.status = "2,3";
        presenter.getCouponList(couponListVo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> couponListBeanResultBean) {
                if (couponListBeanResultBean.isSuccessful()) {
                    presenter.page += 1;
                    // The list is replaced, not appended to, so a refresh drops rows added by
                    // earlier load-more pages.
                    presenter.couponInfoEntityList.clear();
                    for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                        // Each coupon yields a header entity built with 0 and one detail sub-item
                        // built with 1 from the same coupon.
                        CouponInfoEntity couponInfoEntity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                        CouponDetailEntity couponDetailEntity = new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i));
                        couponInfoEntity.addSubItem(couponDetailEntity);
                        presenter.couponInfoEntityList.add(couponInfoEntity);
                    }
                    // The empty view appears only when the refreshed list has no coupons, as with
                    // a 0-item answer.
                    noDataLayout.setVisibility(presenter.couponInfoEntityList.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed result the old rows stay and only the message is shown; the
                    // spinner is still stopped below.
                    ToastUtil.showShortToast(getActivity(), couponListBeanResultBean.message);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorStr) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getMoreCouponList() {
        CouponListVo couponListVo = new CouponListVo();
        couponListVo.token = getUserInfo().token;
        // Sends the number of pages already loaded, for example 1 right after a refresh.
        couponListVo.page = presenter.page;
        couponListVo.status = "2,3";
        presenter.getCouponList(couponListVo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> couponListBeanResultBean) {
                if (couponListBeanResultBean.isSuccessful()) {
                    // An empty page ends paging: the footer is told there is no more data, and
                    // page stays the same.
                    if (couponListBeanResultBean.content.couponInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page += 1;
                        for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                            CouponInfoEntity couponInfoEntity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                            CouponDetailEntity couponDetailEntity = new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i));
                            couponInfoEntity.addSubItem(couponDetailEntity);
                            presenter.couponInfoEntityList.add(couponInfoEntity);
                        }
                        // Appending at least one coupon means the list is no longer empty, so the
                        // empty view is hidden.
                        noDataLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // A failed result, like a request error, reports an unsuccessful load without
                    // advancing page, so the next load-more asks for the same page.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorStr) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
