/*
 * Lets the user pick a city from a list, a letter index bar or the current location, and reports
 * the pick through EventBus. The presenter owns the shared state: cityDataList backs the adapter
 * and uses row 1 as the location row, historyCityList keeps up to three recent picks, and cityMap
 * and rightMenuMap map names and letters to entries and positions. initView builds the list,
 * starts location and asks for permission. initData fetches the city list and fills the rows.
 * Every pick records history, passes the city to setCityInfo when isChangeCity is true, and
 * finishes. Back only leaves once a stored city name exists.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CityBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.CityPresenter;
import com.gardavan.jukemovice.ui.adapter.CityAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.gardavan.jukemovice.widget.LetterNavigationView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp城市选择页面的activity
 */
public class CityActivity extends MvpActivity<CityPresenter> implements LetterNavigationView.OnTouchListener, CityPresenter.locationListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.menu_right)
    LetterNavigationView menuRight;

    /**
     * Kept so onTouchListener can scroll the same layout manager the list uses.
     */
    private LinearLayoutManager manager;
    /**
     * Adapter over presenter.cityDataList. Rows are edited in that list in place and then redrawn
     * with notify calls.
     */
    private CityAdapter cityAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    public CityPresenter initPresenter() {
        return new CityPresenter(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,1f).statusBarView(view).init();
    }

    /**
     * initRecycle runs before location and permission handling, because their callbacks refresh
     * cityAdapter.
     */
    @Override
    public void initView() {
        presenter.initPinyin();
        initRecycle();
        menuRight.setOnTouchListener(this);
        presenter.initLocation();
        presenter.setLocationListener(this);
        // shouldShowRequestPermissionRationale is true after an earlier refusal that was not made
        // permanent. If it is true for any of the three permissions, no request is made and only
        // the denial toast is shown.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CHANGE_WIFI_STATE)) {
            // The combined result counts as granted only if all three permissions are granted. It
            // reports a rationale if any refused permission may still be asked again.
            new RxPermissions(this)
                    .requestEachCombined(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CHANGE_WIFI_STATE).subscribe(permission -> {
                if (permission.granted){
                    if (isGpsOpen()){
                        // Row 1 is the location row. If an earlier attempt left the failure text
                        // there, the row is reset to the locating text before the client restarts.
                        // Nothing restarts while the list is empty.
                        if (presenter.cityDataList.size() > 0){
                            if (presenter.cityDataList.get(1).getCityInfo().getCityName().equals(getString(R.string.Locating_fail))){
                                presenter.cityDataList.get(1).getCityInfo().setCityName(getResources().getString(R.string.Locating));
                                cityAdapter.notifyItemChanged(1);
                            }
                            presenter.initLocation();
                            presenter.mLocationClient.start();
                        }
                    }else {
                        // With GPS off, the dialog can open the system location settings with
                        // request code 1. onActivityResult takes that code as a cue to locate
                        // again.
                        CommonDialog commonDialog = new CommonDialog(this);
                        commonDialog.setOnDialogClickListener(view -> {
                            switch (view.getId()){
                                case R.id.cancelExit:
                                    commonDialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                                    commonDialog.dismiss();
                                    break;
                            }
                        });
                        commonDialog.show();
                        commonDialog.setRightBtnTv(getString(R.string.open));
                        commonDialog.setTitleTv(getString(R.string.no_location_service));
                        commonDialog.setRemindTv(getString(R.string.no_location_service_content));
                    }
                } else if (permission.shouldShowRequestPermissionRationale){
                    ToastUtil.showShortToast(this,"您拒绝授权了获取位置权限，将无法使用定位功能，请您在设置中打开授权");
                } else {
                    ToastUtil.showShortToast(this, getString(R.string.no_permission));
                }
            });
        } else {
            ToastUtil.showShortToast(this,"您拒绝授权了获取位置权限，将无法使用定位功能，请您在设置中打开授权");
        }
        // Defaults to true when the caller sends no extra. When false, a pick is still posted and
        // saved to history, but setCityInfo is skipped.
        presenter.isChangeCity = getIntent().getBooleanExtra("isChangeCity",true);
    }

    @Override
    public void initData() {
        // On success, saved history is restored into historyCityList before changeCityList fills
        // the rows from the server list. Then the list and the letter bar are refreshed.
        presenter.getCitylist(new BaseObserver<ResultBean<CityBean>>() {
            @Override
            public void onSuccess(ResultBean<CityBean> cityBeanResultBean) {
                if (cityBeanResultBean.isSuccessful()){
                    String cityListStr = getHistoryCityList();
                    // An empty stored string means there is no history yet, so parsing is skipped.
                    if (cityListStr.length() != 0){
                        List<CityInfo> cityInfoList = new Gson().fromJson(cityListStr,new TypeToken<List<CityInfo>>() {}.getType());
                        presenter.historyCityList.addAll(cityInfoList);
                    }
                    presenter.changeCityList(cityBeanResultBean.content.cityList);
                    //解析出城市名，通知数据源更改
                    cityAdapter.notifyDataSetChanged();
                    menuRight.setData(presenter.mLetterDatas);
                    // Bar height is one eighteenth of the screen per letter, with integer division
                    // first. A 1920-pixel screen gives 1920 / 18 = 106 pixels, so 12 letters make
                    // 1272.
                    menuRight.getLayoutParams().height = UIUtils.getScreenHeight(CityActivity.this) / 18 * presenter.mLetterDatas.size();
                }else {
                    ToastUtil.showShortToast(CityActivity.this, cityBeanResultBean.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(CityActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showDialog();
                break;
        }
    }

    /**
     * 初始化Recycle及其点击事件
     */
    private void initRecycle() {
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        cityAdapter = new CityAdapter(presenter.cityDataList);
        recyclerView.setAdapter(cityAdapter);
        // Tapping a real city's name posts the cityMap entry for that name. Tapping the location
        // row while it shows the failure text retries location; while it shows the locating text,
        // nothing happens. The cityBtn path posts the row's own CityInfo, but history always
        // stores the cityMap entry.
        cityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String cityName = presenter.cityDataList.get(position).getCityInfo().getCityName();
            CityInfo cityInfo = presenter.cityDataList.get(position).getCityInfo();
            if (view.getId() == R.id.cityName){
                if (!cityName.equals(getString(R.string.Locating)) && !cityName.equals(getString(R.string.Locating_fail))){
                    EventBus.getDefault().post(new CityEvent(presenter.cityMap.get(cityInfo.getCityName()),presenter.isChangeCity));
                    saveHistoryCity(presenter.cityMap.get(cityInfo.getCityName()));
                    if (presenter.isChangeCity){
                        setCityInfo(presenter.cityMap.get(cityInfo.getCityName()));
                    }
                    finish();
                }else if(cityName.equals(getString(R.string.Locating_fail))){
                    presenter.cityDataList.get(1).getCityInfo().setCityName(getResources().getString(R.string.Locating));
                    cityAdapter.notifyItemChanged(1);
                    presenter.initLocation();
                    presenter.mLocationClient.start();
                }
            }else if (view.getId() == R.id.cityBtn){
                EventBus.getDefault().post(new CityEvent(cityInfo,presenter.isChangeCity));
                saveHistoryCity(presenter.cityMap.get(cityInfo.getCityName()));
                if (presenter.isChangeCity){
                    setCityInfo(cityInfo);
                }
                finish();
            }
        });
        cityAdapter.setOnRecycleChildListener(new CityAdapter.OnRecycleChildListener() {
            @Override
            public void OnItemChildListener(CityInfo cityInfo) {
                EventBus.getDefault().post(new CityEvent(cityInfo,presenter.isChangeCity));
                saveHistoryCity(presenter.cityMap.get(cityInfo.getCityName()));
                if (presenter.isChangeCity){
                    setCityInfo(cityInfo);
                }
                finish();
            }
        });
    }

    /**
     * Leaving is blocked until a city name is stored. An empty name shows a centred reminder
     * dialog that only dismisses itself; any other name finishes.
     */
    private void showDialog() {
        if (getCityInfo().getCityName().length() == 0){
            RemindDialog remindDialog = new RemindDialog(this);
            remindDialog.setOnDialogClickListener(view -> remindDialog.dismiss());
            remindDialog.show();
            remindDialog.setRemindTv(getString(R.string.city_remind1));
            remindDialog.setRemindTvGravity(Gravity.CENTER);
        }else {
            finish();
        }
    }

    /**
     * 检测GPS是否打开
     */
    private boolean isGpsOpen() {
        // Only the GPS provider is checked, so network location alone still counts as off.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    /**
     * Moves the pick to the front of the recent list, matching by name so no city appears twice.
     * It then keeps at most three entries and saves the list as JSON. Example: [A, B, C] with B
     * picked becomes [B, A, C]; picking D then gives [D, B, A, C], trimmed to [D, B, A].
     */
    private void saveHistoryCity(CityInfo cityInfo){
        boolean b = false;
        for (int i = 0; i < presenter.historyCityList.size(); i++) {
            if (presenter.historyCityList.get(i).getCityName().equals(cityInfo.getCityName())){
                presenter.historyCityList.remove(i);
                presenter.historyCityList.add(0,cityInfo);
                b = true;
                break;
            }
        }
        if (!b){
            presenter.historyCityList.add(0,cityInfo);
        }
        // Drops the oldest entry. One removal suffices because this pick added at most one entry.
        if (presenter.historyCityList.size() > 3){
            presenter.historyCityList.remove(presenter.historyCityList.size() -1);
        }
        String historyList = new Gson().toJson(presenter.historyCityList);
        setHistoryCityList(historyList);
    }

    /**
     * 从定位服务设置页返回后重新定位
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Location restarts whatever resultCode is, without checking that GPS is now on.
        if (requestCode == 1 && presenter.cityDataList.size() > 0){
            if (presenter.cityDataList.get(1).getCityInfo().getCityName().equals(getString(R.string.Locating_fail))){
                presenter.cityDataList.get(1).getCityInfo().setCityName(getString(R.string.Locating));
                cityAdapter.notifyItemChanged(1);
            }
            presenter.initLocation();
            presenter.mLocationClient.start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTouchListener(String s,boolean b) {
        // Scrolls to the row position that rightMenuMap holds for the touched letter.
        presenter.MoveToPosition(manager, presenter.rightMenuMap.get(s));
    }

    @Override
    public void getCityLocaion() {
        cityAdapter.notifyItemChanged(1);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same stored-city check as the back button.
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and its listener removed only when both the client and the listener
        // exist.
        if (presenter.mLocationClient != null && presenter.myListener != null){
            presenter.mLocationClient.unRegisterLocationListener(presenter.myListener);
            presenter.mLocationClient.stop();
        }
    }
}
