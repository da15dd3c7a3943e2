/*
 * Collects a consignee's name, phone, area and street address and sends them as a form map through
 * the presenter, either as a new address or as a change to an existing one. The area parts are
 * held in province, city and district rather than read back from areaTv. Both the edit prefill and
 * the picker callback write those fields, and the save reads them. Whether an address is being
 * edited decides three things: the request (add or modify), the success text and the extra id
 * fields.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.AddReceivingAddressPresenter;
import com.gardavan.jukemovice.ui.dialog.AddressAreaSeleteDialog;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑收货地址. With the int extra type 1 it edits the Serializable extra addressBean. After a
 * save it closes; AddressListActivity reloads in onRestart.
 */
public class AddReceivingAddressActivity extends MvpActivity<AddReceivingAddressPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.addressEdt)
    EditText addressEdt;

    /**
     * The address being edited; null when adding.
     */
    private AddressListBean.Address addressBean;
    /**
     * These stay empty until prefilled or picked; an empty district is what blocks saving with the
     * choose-area toast.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    @Override
    public AddReceivingAddressPresenter initPresenter() {
        return new AddReceivingAddressPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_receiving_address;
    }

    @Override
    public void initStatusBar() {
        // view is handed to ImmersionBar as the status bar view, and dark status bar text is
        // requested.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Any type other than 1, including a missing extra (default 0), leaves the form blank and
        // addressBean null, so the save adds a new address.
        if (getIntent().getIntExtra("type", 0) == 1) {
            addressBean = (AddressListBean.Address) getIntent().getSerializableExtra("addressBean");
            nameEdt.setText(addressBean.consignee_name);
            phoneEdt.setText(addressBean.mobile);
            province = addressBean.province;
            city = addressBean.city;
            district = addressBean.district;
            // The three parts are shown joined with no separator; for example, province A, city B
            // and district C display as ABC.
            areaTv.setText(province + city + district);
            addressEdt.setText(addressBean.address);
        }
    }

    @OnClick({R.id.back, R.id.areaLayout, R.id.saveBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.areaLayout:
                new AddressAreaSeleteDialog(this, new AddressAreaSeleteDialog.AddressAreaSeleteListener() {
                    @Override
                    public void seleteArea(String selectedProvince, String selectedCity, String selectedDistrict) {
                        // Closing the picker before a district is chosen keeps the area as it was.
                        if (TextUtils.isEmpty(selectedDistrict)) {
                            return;
                        }
                        province = selectedProvince;
                        city = selectedCity;
                        district = selectedDistrict;
                        areaTv.setText(province + city + district);
                    }
                }).show();
                break;
            case R.id.saveBtn:
                // Checks run in the order name, phone, area, address; the first empty one shows
                // its toast and the save is not sent.
                if (nameEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_enter_name));
                    return;
                }
                if (phoneEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone));
                    return;
                }
                if (TextUtils.isEmpty(district)) {
                    ToastUtil.showShortToast(this, getString(R.string.please_choose_area));
                    return;
                }
                if (addressEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_enter_address));
                    return;
                }
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        // The same form fields as AddressListPresenter.modifyAddress.
        Map<String, String> addressMap = new HashMap<>();
        // This fixed value is sent with every save, and the token comes from the stored user info.
        addressMap.put("group_id", "2");
        addressMap.put("token", getUserInfo().token);
        addressMap.put("consignee_name", nameEdt.getText().toString());
        addressMap.put("mobile", phoneEdt.getText().toString());
        addressMap.put("province", province);
        addressMap.put("city", city);
        addressMap.put("district", district);
        addressMap.put("address", addressEdt.getText().toString());
        // The text is chosen before the request so the toast matches the mode: add_success when
        // addressBean is null, change_success when editing.
        final String successStr = getString(addressBean == null ? R.string.add_success : R.string.change_success);
        BaseObserver<ResultBean<IsOkBean>> observer = new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Both the envelope and the content's is_ok must be true; otherwise the server's
                // message is shown and the form stays open for another try.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(AddReceivingAddressActivity.this, successStr);
                    finish();
                } else {
                    ToastUtil.showShortToast(AddReceivingAddressActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                // The transport error text is not shown; a generic error string is used instead.
                ToastUtil.showShortToast(AddReceivingAddressActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        };
        // Editing adds address_id and carries is_default over unchanged, so saving an edit does
        // not alter the default flag.
        if (addressBean == null) {
            presenter.addAddress(addressMap, observer);
        } else {
            addressMap.put("address_id", String.valueOf(addressBean.id));
            addressMap.put("is_default", String.valueOf(addressBean.is_default));
            presenter.modifyAddress(addressMap, observer);
        }
    }
}
