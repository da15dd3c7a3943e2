/*
 * Shows the user's unused coupons (requested with status "1") in a pull-to-refresh, load-more
 * list, and lets the user redeem a typed code, scan a coupon, open the invalid-coupon screen or
 * destroy a coupon. The presenter owns the paging counter and the coupon list. The adapter renders
 * that same list object, so each callback changes the presenter list and then notifies the
 * adapter. initView must run before initData, because autoRefresh fires the refresh listener,
 * which needs the adapter and listeners set up. Successful destroy, redeem and scan results all
 * end in autoRefresh, which reloads from the first page.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.CouponDetailEntity;
import com.gardavan.jukemovice.entity.CouponInfoEntity;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.event.ChangeHomePageEvent;
import com.gardavan.jukemovice.presenter.NotUsedCouponPresenter;
import com.gardavan.jukemovice.ui.activity.InvalidationActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.ui.adapter.NotUsedCouponAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

/**
 * 未使用卡券
 */

public class NotUsedCouponFragment extends MvpFragment<NotUsedCouponPresenter> {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Entry field for a coupon code; setEditTextInhibitInputSpace drops single typed spaces from
     * it.
     */
    @BindView(R.id.convertEdt)
    EditText convertEdt;

    /**
     * Built from this fragment in initView; used only to request the camera and storage
     * permissions before scanning.
     */
    private RxPermissions rxPermissions;
    /**
     * Wraps presenter.couponInfoEntityList, so the adapter reads the same list that the load
     * callbacks clear and fill.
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
        // Must be created here, before any click can reach the scan branch of onClick.
        rxPermissions = new RxPermissions(this);
        setEditTextInhibitInputSpace();
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Shows the refresh header and runs the refresh listener, so the first page loads through
        // the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging before a full reload; getCouponList then raises it to 1 on
                // success, so the next load-more asks for page 1.
                presenter.page = 0;
                getCouponList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the page held in presenter.page; a refresh always resets that counter
                // first.
                getMoreCouponList();

            }
        });
    }

    @OnClick({R.id.scanIv, R.id.invalidationCoupon, R.id.convertTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invalidationCoupon://失效卡券
                startActivity(new Intent(getActivity(), InvalidationActivity.class));
                break;
            case R.id.scanIv://扫描使用

                // The Boolean is true only when every requested permission is granted; if any one
                // is refused, the toast is shown and the scanner does not open.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                                    // Request code 100 is matched in onActivityResult, which also
                                    // needs result code 100 before it reloads.
                                    startActivityForResult(intent, 100);
                                } else {
                                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));

                                }
                            }
                        });
                break;
            case R.id.convertTv://兑换卡券
                // Only an empty field is rejected here; the field's filter already drops single
                // typed spaces.
                if (convertEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.please_convert_number));
                } else {
                    convertCoupon(convertEdt.getText().toString());
                }
                break;
        }

    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        adapter = new NotUsedCouponAdapter(presenter.couponInfoEntityList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.couponLayout:
                        // Position indexes the presenter list directly, so each entry must be a
                        // CouponInfoEntity carrying the coupon.
                        final CouponInfo couponInfo = ((CouponInfoEntity) presenter.couponInfoEntityList.get(position)).getCouponInfo();
                        // Coupon type 4 asks for confirmation and then destroys the coupon;
                        // otherwise type 1 or 2 goes back to the home page. Any other type does
                        // nothing on click.
                        if (couponInfo.coupon_type == 4) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity());
                            commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void OnDialogClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.cancelExit:
                                            commonDialog.dismiss();
                                            break;
                                        case R.id.confirmExit:
                                            destoryCoupon(couponInfo);
                                            commonDialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            commonDialog.show();
                            // Set after show(), so these calls act on a dialog that is already on
                            // screen.
                            commonDialog.setTitleVisibility(false);
                            commonDialog.setRemindTv(getString(R.string.confirm_destory));
                        } else if (couponInfo.type == 1) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            // With an existing MainActivity, CLEAR_TOP with SINGLE_TOP closes the
                            // activities above it and reuses it instead of making a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Posted before startActivity, so any subscriber can switch to page 0
                            // before MainActivity comes to the front.
                            EventBus.getDefault().post(new ChangeHomePageEvent(0, false));
                            startActivity(intent);
                        } else if (couponInfo.type == 2) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            EventBus.getDefault().post(new ChangeHomePageEvent(0, false));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

    }

    private void setEditTextInhibitInputSpace() {
        // Drops input only when the inserted text is exactly one space. Returning "" discards it,
        // and null keeps the input as typed. Pasted text such as "AB 12" is longer than one
        // character, so it still passes with its space.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".contentEquals(source)) {
                    return "";
                } else
                    return null;
            }
        };
        // Replaces the field's whole filter array with this single filter.
        convertEdt.setFilters(new InputFilter[]{filter});

    }


    private void getCouponList() {
        CouponListVo couponListVo = new CouponListVo();
        couponListVo.token = getUserInfo().token;
        // No page is set, so a full refresh relies on the request object's default page.
        couponListVo.status = "1";
        presenter.getCouponList(couponListVo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> couponListBeanResultBean) {
                // The list is cleared only on success; a failed refresh keeps the items already
                // shown.
                if (couponListBeanResultBean.isSuccessful()) {
                    // Moves the counter from 0 to 1, so load-more continues after this first page.
                    presenter.page++;
                    presenter.couponInfoEntityList.clear();
                    for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                        // Each coupon becomes a parent item of type 0 with one detail child of
                        // type 1 holding the same coupon data.
                        CouponInfoEntity couponInfoEntity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                        CouponDetailEntity couponDetailEntity = new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i));
                        couponInfoEntity.addSubItem(couponDetailEntity);
                        presenter.couponInfoEntityList.add(couponInfoEntity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), couponListBeanResultBean.message);
                }
                // Called on every success path, so the refresh header closes whether or not the
                // server reported success.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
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
        couponListVo.page = presenter.page;
        couponListVo.status = "1";
        presenter.getCouponList(couponListVo, new BaseObserver<ResultBean<CouponListBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponListBean> couponListBeanResultBean) {
                if (couponListBeanResultBean.isSuccessful()) {
                    // An empty page ends paging: the footer shows no more data and presenter.page
                    // stays unchanged. Example: with page at 2, an empty reply leaves it at 2.
                    if (couponListBeanResultBean.content.couponInfoList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Raised only when rows arrive. Example: after a refresh the page is 1,
                        // this request sends 1, and success makes it 2.
                        presenter.page++;
                        for (int i = 0; i < couponListBeanResultBean.content.couponInfoList.size(); i++) {
                            CouponInfoEntity couponInfoEntity = new CouponInfoEntity(0, couponListBeanResultBean.content.couponInfoList.get(i));
                            CouponDetailEntity couponDetailEntity = new CouponDetailEntity(1, couponListBeanResultBean.content.couponInfoList.get(i));
                            couponInfoEntity.addSubItem(couponDetailEntity);
                            presenter.couponInfoEntityList.add(couponInfoEntity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Failed loads leave presenter.page unchanged, so the next load-more asks for
                    // the same page again.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishLoadMore(false);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void destoryCoupon(final CouponInfo couponInfo) {
        // The loading overlay covers the list until the server answers; it is hidden on success,
        // on failure and on error.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.destoryCoupon(getUserInfo().token, couponInfo.cinema_id, couponInfo.id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                // Success needs both the response status and the is_ok flag; otherwise the server
                // message is toasted.
                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.use_success));
                    // Reloads from page 0, so the destroyed coupon leaves the list.
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.showShortToast(getActivity(), isOkBeanResultBean.message);
                }

                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void convertCoupon(String couponCode) {
        presenter.convertCoupon(getUserInfo().token, couponCode, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                    // The overlay stays up for 3000 ms; after that the list reloads, so the
                    // redeemed coupon can appear.
                    loadingLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                            refreshLayout.autoRefresh();
                        }
                    }, 3000);
                } else {
                    ToastUtil.showShortToast(getActivity(), isOkBeanResultBean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100. Any other result, for example a
        // cancelled scan, leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            loadingLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                }
            }, 3000);
        }
    }
}
