/*
 * Shows the user's saved delivery addresses and lets them delete, edit, add, or pick one through
 * the adapter's radio button. Every change ends by reloading the list through getAddressData. That
 * reload runs from initData, from onRestart when the user returns from the add/edit screen, after
 * a confirmed delete, and after any modify result. The RecyclerView adapter and its listeners are
 * created lazily on the first non-empty response, so until then addressAdapter is null. Every
 * presenter call passes the constant 2 and the logged-in user's token.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.ShopAddressEvent;
import com.gardavan.jukemovice.presenter.AddressListPresenter;
import com.gardavan.jukemovice.ui.adapter.AddressAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：我的地址列表
 */

public class AddressListActivity extends MvpActivity<AddressListPresenter> {

    /**
     * Spacer view handed to ImmersionBar in initStatusBar as the status-bar view.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    /**
     * Shown on empty, unsuccessful or failed loads, and hidden only when at least one address
     * comes back.
     */
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Stays null until getAddressData first receives a non-empty list and calls initRecycle.
     */
    private AddressAdapter addressAdapter;
    /**
     * Click handlers read this list by adapter position. getAddressData replaces the reference
     * rather than mutating it, then passes the new list to setNewData, so the adapter and this
     * field keep pointing at the same list.
     */
    private List<AddressListBean.Address> addressList = new ArrayList<>();

    @Override
    public AddressListPresenter initPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    /**
     * Nothing is set up here because the recycler is built lazily in getAddressData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getAddressData();
    }

    /**
     * Called at most once, from getAddressData, when the adapter is still null and the list is
     * non-empty.
     */
    private void initRecycle() {
        addressAdapter = new AddressAdapter(R.layout.item_address, addressList);
        rvAddress.setAdapter(addressAdapter);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    BaseQuickAdapter adapter,
                    View view,
                    int position) {
                // Position matches addressList because the adapter's data was set from the same
                // list.
                AddressListBean.Address address = addressList.get(position);

                switch (view.getId()) {
                    case R.id.img_delete_address:
                    case R.id.tv_delete_address:
                        // A confirm press sends the delete, and a cancel press only dismisses the
                        // dialog.
                        final CommonDialog dialog = new CommonDialog(AddressListActivity.this);
                        dialog.show();
                        dialog.setRemindTv("是否删除地址？");
                        dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View view) {
                                switch (view.getId()) {
                                    case R.id.cancelExit:
                                        dialog.dismiss();
                                        break;
                                    case R.id.confirmExit:
                                        // The list reloads only when both the response and
                                        // content.is_ok are true. The dialog stays open until the
                                        // observer's onFinish.
                                        presenter.deleteAddress(getUserInfo().token, 2, address.id, new BaseObserver<ResultBean<IsOkBean>>() {
                                            @Override
                                            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                                                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                                                    getAddressData();
                                                }
                                            }

                                            @Override
                                            public void onError(String errorMsg) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                dialog.dismiss();
                                            }
                                        });

                                        break;
                                }
                            }
                        });
                        break;

                    case R.id.img_edit_address:
                    case R.id.tv_edit_address:
                        // Editing reuses the add screen with type 1 and the selected address as an
                        // extra, while adding from onClick sends neither. onRestart reloads the
                        // list when the user returns.
                        Intent intent = new Intent(AddressListActivity.this, AddReceivingAddressActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("addressBean", address);
                        startActivity(intent);
                        break;

                }

            }
        });

        addressAdapter.setRadioBtnCheckedListener(new AddressAdapter.RadioBtnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked, AddressListBean.Address address) {
                // isChecked is ignored and the whole address object is sent. The list reloads on
                // both success and error, so after a failed request the radio buttons show the
                // server's state again.
                presenter.modifyAddress(2, address, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> booleanResultBean) {
                        getAddressData();
                    }


                    @Override
                    public void onError(String errorMsg) {
                        getAddressData();
                    }


                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
    }

    /**
     * Both buttons share one handler bound by ButterKnife, which switches on the clicked view's
     * id.
     */
    @OnClick({R.id.btn_add_address, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_address:
                startActivity(new Intent(this, AddReceivingAddressActivity.class));
                break;
            case R.id.img_back:
                AddressListActivity.this.finish();
                break;
        }
    }

    /**
     * Runs when the user comes back from AddReceivingAddressActivity, so added or edited addresses
     * appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getAddressData();
    }


    /**
     * 获取我的地址列表
     */
    private void getAddressData() {
        presenter.getAddressList(2, getUserInfo().token, new BaseObserver<ResultBean<AddressListBean>>() {
            @Override
            public void onSuccess(ResultBean<AddressListBean> addressListBeanResultBean) {
                if (addressListBeanResultBean.isSuccessful()) {
                    AddressListBean addressListBean = addressListBeanResultBean.content;

                    if (addressListBean != null && addressListBean.list.size() > 0) {
                        // Posts the first address on every non-empty load. For example, after
                        // deleting the first of three addresses, the reload posts what was the
                        // second one.
                        EventBus.getDefault().post(new ShopAddressEvent(addressListBean.list.get(0)));
                        notDataLayout.setVisibility(View.GONE);
                        addressList = addressListBean.list;
                        if (addressAdapter == null) {
                            initRecycle();
                        } else {
                            addressAdapter.setNewData(addressList);
                        }
                    } else {
                        // A fresh empty list clears the adapter, if one exists, so deleting the
                        // last address removes its row.
                        addressList = new ArrayList<>();
                        if (addressAdapter != null) {
                            addressAdapter.setNewData(addressList);
                        }
                        notDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful result shows the empty layout but leaves any rows the
                    // adapter already holds.
                    notDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                notDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
