/*
 * Lets the user pick one coupon from a server list and returns it to the caller. initData copies
 * the prices, goods list and current coupon from the intent into the presenter, then getCouponList
 * builds a request from the intent extras and the token. On success presenter.filterCoupons
 * decides what the list holds, and the adapter redraws. The adapter and the presenter share
 * presenter.couponInfoList, so selection changes and fetched data reach the screen only through
 * that same list object. Confirm returns the ticked entry.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.presenter.CouponPresenter;
import com.gardavan.jukemovice.ui.adapter.CouponListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.List;

/**
 * 优惠券选择页
 */
public class CouponActivity extends MvpActivity<CouponPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycleCoupon)
    RecyclerView recycleCoupon;
    /**
     * Built on presenter.couponInfoList, so the presenter must update that list in place for the
     * screen to follow.
     */
    private CouponListAdapter couponListAdapter;

    @Override
    public CouponPresenter initPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar
                .with(this)
                .statusBarAlpha(0.3f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        // The prices default to 0.0 when absent, and the serializable extras are null when absent.
        presenter.filmPrice = getIntent().getDoubleExtra("filmPrice", 0.0);
        presenter.goodsPrice = getIntent().getDoubleExtra("goodsPrice", 0.0);
        // Unchecked cast: the element type of goodsList isn't verified here.
        presenter.uploadGoodsList = (List) getIntent().getSerializableExtra("goodsList");
        presenter.couponInfo = (CouponInfo) getIntent().getSerializableExtra("couponInfo");
        getCouponList();
    }

    @OnClick({R.id.back,R.id.explainIv, R.id.confirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.explainIv:
                break;
            case R.id.confirmBtn:
                // The ticked coupon goes back as result 100 with the extra couponInfo, as from
                // PayCouponActivity; with none ticked the extra is left out.
                Intent intent = new Intent();
                // putExtra overwrites on each match, so if several entries had isSelect true, the
                // last one wins. isSelect must be non-null for booleanValue.
                for (int i = 0; i < presenter.couponInfoList.size(); i++) {
                    if (presenter.couponInfoList.get(i).isSelect.booleanValue()) {
                        intent.putExtra("couponInfo", presenter.couponInfoList.get(i));
                    }
                }
                // Result code 100 is sent even when no coupon is ticked.
                setResult(100, intent);
                finish();
                break;
        }
    }

    /**
     * recycleview
     */
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleCoupon.setLayoutManager(linearLayoutManager);
        couponListAdapter = new CouponListAdapter(R.layout.item_coupon, presenter.couponInfoList);
        recycleCoupon.setAdapter(couponListAdapter);
        // Only taps on couponLayout are handled. changeSelect updates the shared list, and a full
        // refresh redraws every row's state.
        couponListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.couponLayout:
                        presenter.changeSelect(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        CouponListVo couponListVo = new CouponListVo();
        // coupon_type and type may be null if the caller left them out. cinema_id falls back to
        // -1.
        couponListVo.coupon_type = getIntent().getStringExtra("coupon_type");
        couponListVo.type = getIntent().getStringExtra("type");
        couponListVo.cinema_id = getIntent().getIntExtra("cinema_id", -1);
        couponListVo.token = getUserInfo().token;
        presenter.getCouponList(couponListVo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> couponListBeanResultBean) {
                // The fetched list goes through filterCoupons rather than straight into the
                // adapter, so what appears is whatever the presenter keeps.
                presenter.filterCoupons(couponListBeanResultBean.content.couponInfoList);
                couponListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                // On failure the list stays as it was and a generic error is toasted.
                ToastUtil.showShortToast(CouponActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
