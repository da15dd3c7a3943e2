/*
 * Screen for viewing and editing the signed-in user's profile. On start it fetches the profile and
 * the full cinema list through the presenter and fills the views. The user can then change the
 * avatar, sex, one-time birthday, area, nickname and description, and send the text fields in a
 * single update request. State is spread over the views, the presenter's province, city,
 * cinemaInfo and cinemaList fields, and the cached UserInfo read and written through getUserInfo
 * and setUserInfo. An avatar picked from the gallery comes back through onActivityResult and is
 * uploaded on its own, apart from the other fields.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.entity.vo.ChangeUserInfoVo;
import com.gardavan.jukemovice.event.ProvinceCityEvent;
import com.gardavan.jukemovice.presenter.UserInfoPresenter;
import com.gardavan.jukemovice.ui.dialog.ChooseSexDialog;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.view.CustomDatePicker;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends MvpActivity<UserInfoPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.headIv)
    RoundedImageView headIv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.realNameTv)
    TextView realNameTv;
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R.id.sexIv)
    ImageView sexIv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.userDetailsEdt)
    EditText userDetailsEdt;
    @BindView(R.id.companyTv)
    TextView companyTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Created in initView and used on each avatar tap to ask for storage read and write before the
     * picker opens.
     */
    private RxPermissions rxPermissions;
    /**
     * Built once in initData with a range from 1936-01-01 00:00 up to the time of building, and
     * shown only while the cached profile has no birthday.
     */
    private CustomDatePicker customDatePicker;

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);

        // Lets getArea receive ProvinceCityEvent; paired with the unregister call in onDestroy,
        // since the bus keeps a reference to every registered object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // getInfo and getCinemaList both show loadingLayout and each hides it on completion, so
        // the overlay disappears when the first of the two replies arrives.
        getInfo();
        initDatePicker();
        getCinemaList();
    }

    /**
     * One handler for all eight clickable views wired in UserInfoActivity_ViewBinding; it branches
     * on the view id.
     */
    @OnClick({R.id.back, R.id.headLayout, R.id.areaBtn, R.id.birthdayLayout, R.id.sexLayout, R.id.cancel_user,
            R.id.companyBtn, R.id.confirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.headLayout:
                // Both storage permissions are requested together; the picker result returns to
                // onActivityResult under request code 50.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                //用户已经同意该权限
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, 50);
                            } else {
                                //用户拒绝了该权限
                                ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.no_permission));
                            }
                        });
                break;
            case R.id.sexLayout:
                // The dialog listener runs for any tap inside it; only the boy and girl ids change
                // the labels, and every tap dismisses the dialog.
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(UserInfoActivity.this);
                chooseSexDialog.setOnDialogClickListener(new ChooseSexDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {

                        switch (view.getId()) {
                            case R.id.boy:
                                // Sex is held only as label text and icon; changeUserInfo later
                                // maps this text back to a gender code.
                                sexTv.setText(getString(R.string.boy));
                                sexIv.setImageResource(R.drawable.boy);
                                break;
                            case R.id.girl:
                                sexTv.setText(getString(R.string.girl));
                                sexIv.setImageResource(R.drawable.girl);
                                break;
                        }
                        chooseSexDialog.dismiss();
                    }
                });
                chooseSexDialog.show();
                break;
            case R.id.birthdayLayout:
                // The birthday can be set only once: the picker opens only while the cached
                // birth_day is empty, and otherwise the tap does nothing.
                if (getUserInfo().birth_day.length() == 0) {
                    // Preselects the current moment in the same yyyy-MM-dd HH:mm form that was
                    // used for the picker's range.
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                    customDatePicker.show(now);
                }
                break;
            case R.id.areaBtn:
                // The area screen answers through a ProvinceCityEvent handled in getArea, not
                // through an activity result.
                startActivity(new Intent(this, ProvinceActivity.class));
                break;
            case R.id.companyBtn:
                startActivity(new Intent(this, CompanyInfoActivity.class));
                break;
            case R.id.confirmBtn:
                changeUserInfo();
                break;
            case R.id.cancel_user:
                CommonDialog dialog = new CommonDialog(this);
                dialog.show();
                dialog.setRemindTv("注销后无法恢复，请谨慎操作");
                // Any button dismisses the dialog; only confirmExit opens the log-off screen, and
                // that screen's result code 1 under request 3012 closes this activity in
                // onActivityResult.
                dialog.setOnDialogClickListener(view1 -> {
                    switch (view1.getId()) {
                        case R.id.confirmExit:
                            startActivityForResult(new Intent(this, LogoffUserActivity.class), 3012);
                            break;
                    }
                    dialog.dismiss();
                });
                break;
        }
    }

    /**
     * Copies a fetched profile into the views and into the presenter, then stores it as the cached
     * profile so that later checks, such as the birthday lock, read the server's values.
     */
    private void initUserInfo(UserInfo userInfo) {
        userNameEdt.setText(userInfo.nickname);
        phoneTv.setText(userInfo.mobile);
        realNameTv.setText(userInfo.name);
        userDetailsEdt.setText(userInfo.desc);

        // The iv1 marker is visible only while no birthday is set, in line with the birthday being
        // editable just once.
        if (userInfo.birth_day.length() == 0) {
            iv1.setVisibility(View.VISIBLE);
        } else {
            iv1.setVisibility(View.GONE);
        }

        // The avatar field is a path appended to a fixed host prefix; head_icon is shown until the
        // image loads.
        Glide.with(this).load("https://oss.cinema-app.example" + userInfo.avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv);
        birthdayTv.setText(userInfo.birth_day);

        if (userInfo.birth_day != null && userInfo.birth_day.length() != 0) {
            // The age text comes from DateUtil.getTimeExpend between the birthday instant and now,
            // with the age_tv string appended; the birthday instant is parsed from
            // DateUtil.getTimeMillis with pattern yyyy-MM-dd.
            String s = DateUtil.getTimeExpend(Long.parseLong(DateUtil.getTimeMillis(userInfo.birth_day, "yyyy-MM-dd")), System.currentTimeMillis()) + getString(R.string.age_tv);
            ageTv.setText(s);
        }

        String gender = userInfo.gender;
        // Gender codes: "1" shows boy, "2" shows girl, and any other code leaves the sex views
        // unchanged.
        if (gender.equals("1")) {
            sexIv.setImageResource(R.drawable.boy);
            sexTv.setText(getString(R.string.boy));
        } else if (gender.equals("2")) {
            sexIv.setImageResource(R.drawable.girl);
            sexTv.setText(getString(R.string.girl));
        }

        // Province and city reach the presenter only when both are non-empty, so changeUserInfo
        // can send them again unchanged.
        if (userInfo.province.length() != 0 && userInfo.city.length() != 0) {
            presenter.province = userInfo.province;
            presenter.city = userInfo.city;
            areaTv.setText(userInfo.province + " • " + userInfo.city);
        }

        // A cert_status of "1" shows the company name alone, "0" adds the auditing label, and any
        // other status adds the refuse label; nothing is shown when cert or its status is null.
        if (userInfo.cert != null && userInfo.cert.cert_status != null) {
            if (userInfo.cert.cert_status.equals("1")) {
                companyTv.setText(userInfo.cert.name);
            } else if (userInfo.cert.cert_status.equals("0")) {
                companyTv.setText(userInfo.cert.name + "（" + getString(R.string.auditing) + "）");
            } else {
                companyTv.setText(userInfo.cert.name + "（" + getString(R.string.refuse) + "）");
            }
        }

        setUserInfo(userInfo);
    }

    private void initDatePicker() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The first ten characters are taken as the yyyy-MM-dd date, e.g. "1990-05-12
                // 08:30" becomes "1990-05-12". This is also the value changeUserInfo sends.
                birthdayTv.setText(time.substring(0, 10));

                String s = DateUtil.getTimeExpend(Long.parseLong(DateUtil.getTimeMillis(time.substring(0, 10), "yyyy-MM-dd")), System.currentTimeMillis()) + getString(R.string.age_tv);
                ageTv.setText(s);
            }
        }, "1936-01-01 00:00", now);

        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Fills presenter.cinemaList, which the update request does not read directly here; addAll
     * appends to whatever the list already holds.
     */
    private void getCinemaList() {
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getCinemaList(new BaseObserver<ResultBean<AllCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<AllCinemaBean> resultBean) {

                if (resultBean.isSuccessful()) {
                    presenter.cinemaList.addAll(resultBean.content.cinemas);
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, resultBean.message);
                }
                // Each outcome hides the overlay itself, because onFinish is left empty.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds one ChangeUserInfoVo from the current views and presenter state and posts it. On
     * success, only last_cinema_id, birth_day and desc are written back to the cached profile.
     */
    private void changeUserInfo() {
        String s = userNameEdt.getText().toString();
        // Nicknames shorter than two characters are rejected; e.g. "A" shows nick_name_error and
        // nothing is sent.
        if (s.length() == 0 || s.length() < 2) {
            ToastUtil.showShortToast(this, getString(R.string.nick_name_error));
        } else {
            ChangeUserInfoVo changeUserInfoVo = new ChangeUserInfoVo();
            // Gender is recovered from the label text: the boy label gives "1", the girl label
            // gives "2", and anything else, such as a label never set, gives "0".
            String s1 = sexTv.getText().toString();
            if (getString(R.string.boy).equals(s1)) {
                changeUserInfoVo.gender = "1";
            } else if (getString(R.string.girl).equals(s1)) {
                changeUserInfoVo.gender = "2";
            } else {
                changeUserInfoVo.gender = "0";
            }
            // A cinema held in presenter.cinemaInfo takes priority; otherwise the cached
            // last_cinema_id string is parsed, so it must hold an integer.
            if (presenter.cinemaInfo != null) {
                changeUserInfoVo.last_cinema_id = presenter.cinemaInfo.id;
            } else {
                changeUserInfoVo.last_cinema_id = Integer.parseInt(getUserInfo().last_cinema_id);
            }
            changeUserInfoVo.name = realNameTv.getText().toString();
            changeUserInfoVo.nickname = s;
            changeUserInfoVo.token = getUserInfo().token;

            // birth_day is assigned only while the cached profile has none, matching the one-time
            // picker; otherwise the request leaves it unassigned.
            if (getUserInfo().birth_day.length() == 0) {
                changeUserInfoVo.birth_day = birthdayTv.getText().toString();
            }

            // Area is sent only when both parts are set, whether they came from the profile load
            // or from a ProvinceCityEvent.
            if (presenter.province.length() != 0 && presenter.city.length() != 0) {
                changeUserInfoVo.province = presenter.province;
                changeUserInfoVo.city = presenter.city;
            }
            changeUserInfoVo.desc = userDetailsEdt.getText().toString();

            loadingLayout.setVisibility(View.VISIBLE);
            presenter.changeUserInfo(changeUserInfoVo, new BaseObserver<ResultBean<IsOkBean>>() {
                @Override
                public void onSuccess(ResultBean<IsOkBean> bean) {

                    // Success needs both the result flag and content.is_ok; otherwise the server
                    // message is shown.
                    if (bean.isSuccessful() && bean.content.is_ok) {
                        UserInfo userInfo = getUserInfo();
                        // Stored back as text, e.g. 12 becomes "12".
                        userInfo.last_cinema_id = changeUserInfoVo.last_cinema_id + "";
                        // A non-null value means a birthday was sent, so caching it now locks the
                        // picker for later taps.
                        if (changeUserInfoVo.birth_day != null) {
                            userInfo.birth_day = changeUserInfoVo.birth_day;
                        }
                        userInfo.desc = changeUserInfoVo.desc;
                        setUserInfo(userInfo);

                        ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.change_user_info_success));
                    } else {
                        ToastUtil.showShortToast(UserInfoActivity.this, bean.message);
                    }
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.change_user_info_error));
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * Requests the profile with the cached token; on success initUserInfo fills the views and
     * refreshes the cache.
     */
    private void getInfo() {
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getUserInfo(getUserInfo().token, new BaseObserver<ResultBean<UserInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> userInfoBeanResultBean) {

                if (userInfoBeanResultBean.isSuccessful()) {
                    initUserInfo(userInfoBeanResultBean.content.userInfo);
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, userInfoBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uploads the picked file with the cached token, saves the returned url as the cached avatar
     * path, and loads it with the same host prefix used in initUserInfo. No loading overlay is
     * shown for this request.
     */
    private void changeHeadIv(File file) {
        presenter.changeHeadIv(file, getUserInfo().token, new BaseObserver<ResultBean<UrlBean>>() {
            @Override
            public void onSuccess(ResultBean<UrlBean> urlBeanResultBean) {

                if (urlBeanResultBean.isSuccessful()) {
                    UserInfo userInfo = getUserInfo();
                    userInfo.avatar = urlBeanResultBean.content.url;
                    setUserInfo(userInfo);
                    Glide.with(UserInfoActivity.this).load("https://oss.cinema-app.example" + userInfo.avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv);
                    ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.change_user_info_success));
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, urlBeanResultBean.message);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.change_user_info_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under request code 50 is handled here; a null data intent is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 50) {
            if (data != null) {
                Uri uri = data.getData();
                //调用系统方法根据Uri获取实际文件的绝对路径，得到文件路径后去做文件上传的操作
                String[] arr = {MediaStore.Images.Media.DATA};
                // Resolves the picked content uri to a file path through the DATA column; the
                // finally block closes the cursor even if reading fails.
                Cursor cursor = this.getContentResolver().query(uri, arr, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // The column may be missing (index -1) or the cursor may be empty; either
                        // way path stays null and the error toast below is shown.
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (path != null) {
                    File file = new File(path);
                    changeHeadIv(file);
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, getString(R.string.change_user_info_error));
                }
            }
        }
        // When the log-off screen returns result code 1 under request 3012, this screen closes
        // too.
        if (resultCode == 1 && requestCode == 3012) {
            finish();
        }
    }

    /**
     * Runs on the main thread because it updates areaTv. It stores both parts in the presenter so
     * changeUserInfo sends them, and shows them joined as "province • city".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArea(ProvinceCityEvent event) {
        presenter.province = event.getProvince();
        presenter.city = event.getCity();
        areaTv.setText(event.getProvince() + " • " + event.getCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在界面退出后取消注册
        EventBus.getDefault().unregister(this);
    }
}
