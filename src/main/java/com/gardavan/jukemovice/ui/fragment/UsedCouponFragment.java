/*
 * Shows a pull-to-refresh, load-more list of coupons, requested through NotUsedCouponPresenter
 * with the status value "2". A pull-down, or the automatic refresh started from initData, rebuilds
 * the presenter's list from the reply and sets the page counter to 1. A pull-up sends
 * presenter.page and appends what comes back. Both paths turn each returned coupon into a parent
 * entity holding one detail sub-item, then notify the adapter that was built over
 * presenter.couponInfoEntityList. The presenter's page and list are the state shared by the two
 * requests and the adapter.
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

public class UsedCouponFragment extends MvpFragment<NotUsedCouponPresenter> {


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
     * Created in initRecycle over the presenter's list; the request callbacks call
     * notifyDataSetChanged on it after changing that list.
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
        // These two views exist in the fragment_not_used_coupon layout but are hidden on this
        // screen.
        convertLayout.setVisibility(View.GONE);
        invalidationCoupon.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Starts the refresh animation, and through the listener set in initRefreshLayout this
        // triggers getCouponList for the first load.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        // Pull-down reloads from scratch and pull-up asks for the next page; each request path
        // stops its own indicator in its callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCouponList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMoreCouponList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new NotUsedCouponAdapter(presenter.couponInfoEntityList);
        recycle.setAdapter(adapter);
    }

    /**
     * vo.page is not set here, so whatever default CouponListVo holds is sent; a successful reply
     * replaces the whole list.
     */
    private void getCouponList() {
        CouponListVo vo = new CouponListVo();
        vo.token = getUserInfo().token;
        vo.status = "2";
        presenter.getCouponList(vo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> bean) {
                if (bean.isSuccessful()) {
                    // Load-more sends this value, so after a refresh the first pull-up asks for
                    // page 1 and, if items arrive, moves page to 2.
                    presenter.page = 1;
                    // The list is cleared only on success, so a failed refresh leaves the old rows
                    // showing.
                    presenter.couponInfoEntityList.clear();
                    for (int i = 0; i < bean.content.couponInfoList.size(); i++) {
                        // Each coupon becomes a parent entity created with 0 plus one sub-item
                        // created with 1 that wraps the same coupon, so 3 coupons give 3 parents
                        // with 3 sub-items.
                        CouponInfoEntity entity = new CouponInfoEntity(0, bean.content.couponInfoList.get(i));
                        entity.addSubItem(new CouponDetailEntity(1, bean.content.couponInfoList.get(i)));
                        presenter.couponInfoEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // finishRefresh is called on both success branches and in onError, so the refresh
                // indicator stops whatever the outcome.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the current presenter.page with the same status value and appends the results to the
     * existing list.
     */
    private void getMoreCouponList() {
        CouponListVo vo = new CouponListVo();
        vo.token = getUserInfo().token;
        vo.page = presenter.page;
        vo.status = "2";
        presenter.getCouponList(vo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page ends paging: the footer is told there is no more data and page
                    // is not advanced.
                    if (bean.content.couponInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Page advances only when items arrived, so the next pull-up asks for the
                        // following page; for example, page 2 returning 10 items moves it to 3.
                        presenter.page += 1;
                        for (int i = 0; i < bean.content.couponInfoList.size(); i++) {
                            CouponInfoEntity entity = new CouponInfoEntity(0, bean.content.couponInfoList.get(i));
                            entity.addSubItem(new CouponDetailEntity(1, bean.content.couponInfoList.get(i)));
                            presenter.couponInfoEntityList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // This runs after both the empty and the non-empty case of a successful reply.
                    refreshLayout.finishLoadMore();
                } else {
                    // A failure leaves page and the list unchanged, so the next pull-up retries
                    // the same page.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
