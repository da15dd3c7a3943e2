package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CouponInfoEntity;

/**
 * 可使用的优惠券: the list of NotUsedCouponFragment. With the argument isPay true (PayCouponActivity)
 * a tapped coupon goes back to PayActivity as result 100 with the Serializable extra couponInfo.
 */
public class MyCouponFragment extends NotUsedCouponFragment {

    @Override
    public void initView() {
        super.initView();
        if (getArguments().getBoolean("isPay")) {
            ((BaseQuickAdapter) recycle.getAdapter()).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.couponLayout) {
                        Intent intent = new Intent();
                        intent.putExtra("couponInfo", ((CouponInfoEntity) presenter.couponInfoEntityList.get(position)).getCouponInfo());
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
