/*
 * Runs the sign-up screen: it loads the cinema list when data is initialised, checks form input
 * locally, puts a two-step captcha in front of the SMS code request, and sends the completed form
 * to the presenter. A code request goes from codeBtn to the captcha's onButtonClick, then to
 * initVerify, which stores the server's answer on the shared gt3ConfigBean before getGeetest runs;
 * finally onDialogResult passes the captcha fields to getCode. The presenter holds the shared
 * cinemaList and the selected cinemaInfo; the cinema dialog writes them and register reads them.
 * After a successful registration the activity stores the login state and user info, reports the
 * push registration ID with the new token, posts a LoginEvent and closes. onDestroy cancels any
 * running countdown and releases the captcha helper.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.CodeBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.entity.vo.RegisterVo;
import com.gardavan.jukemovice.event.LoginEvent;
import com.gardavan.jukemovice.presenter.RegisterPresenter;
import com.gardavan.jukemovice.ui.dialog.ChooseCinemaDialog;
import com.gardavan.jukemovice.ui.dialog.ChooseSexDialog;
import com.gardavan.jukemovice.ui.view.CustomDatePicker;
import com.gardavan.jukemovice.util.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends MvpActivity<RegisterPresenter> {



    @BindView(R.id.view)
    View view;
    @BindView(R.id.register_agreement)
    CheckBox registerAgreement;
    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.codeEdt)
    EditText codeEdt;
    @BindView(R.id.showHidePwdBtn)
    CheckBox showHidePwdBtn;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.invitationCodeEdt)
    EditText invitationCodeEdt;
    @BindView(R.id.sexIv)
    ImageView sexIv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Countdown that keeps codeBtn disabled for 60 seconds after a code request; each getCode
     * creates a new one, and onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Captcha configuration built in initGt3. initVerify later adds the first-step server response
     * to it, and the challenge can only be fetched after that.
     */
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Captcha helper created and initialised in initGt3. startCustomFlow on codeBtn begins the
     * flow, and onDestroy releases the helper.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Birthday picker built once in initDatePicker; its range ends at the moment the screen was
     * set up.
     */
    private CustomDatePicker customDatePicker;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text, with the bound view passed as the status-bar view.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        // The agreement box starts ticked only when this is not a first login. register clears
        // that flag on success.
        if (!getIsFristLogin()) {
            registerAgreement.setChecked(true);
        }
        setEditTextInhibitInputSpace();
        initDatePicker();
        // initGt3 has to run before any codeBtn click, because that click calls startCustomFlow on
        // gt3GeetestUtils.
        initGt3();

    }

    @Override
    public void initData() {
        // Fills presenter.cinemaList asynchronously; until that succeeds, chooseCinemaBtn only
        // shows an error toast.
        getCinemaList();
    }

    /**
     * One handler serves every bound click. Each branch navigates, toggles local UI state, opens a
     * picker, or validates input before a request; an early return leaves all state unchanged so
     * the user can correct the input.
     */
    @OnClick({R.id.back, R.id.chooseCinemaBtn, R.id.codeBtn, R.id.register_agreement_layout, R.id.registerbtn
            , R.id.privacyPolicyTv, R.id.registerAgreementTv, R.id.showHidePwdLayout, R.id.sexLayout, R.id.birthdayLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.registerAgreementTv://注册协议
                Intent intent = new Intent(this, RegistrationAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.privacyPolicyTv://隐私协议
                Intent intent1 = new Intent(this, RegistrationAgreementActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.showHidePwdLayout://显示隐藏密码
                // The checkbox only records state here: checked means the password is currently
                // visible. A click while checked hides the password and unticks the box, and the
                // reverse. After each switch the cursor goes back to the end of the text so typing
                // continues after the last character.
                if (showHidePwdBtn.isChecked()) {
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdt.setSelection(passwordEdt.getText().toString().length());
                    showHidePwdBtn.setChecked(false);
                } else {
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdt.setSelection(passwordEdt.getText().toString().length());
                    showHidePwdBtn.setChecked(true);
                }
                break;
            case R.id.sexLayout://选择性别
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(this);
                chooseSexDialog.setOnDialogClickListener(new ChooseSexDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        // Any other view id leaves the sex unchanged but still closes the dialog.
                        switch (view.getId()) {
                            case R.id.boy:
                                sexTv.setText(getString(R.string.boy));
                                sexIv.setImageResource(R.drawable.boy);
                                break;
                            case R.id.girl:
                                sexTv.setText(getString(R.string.girl));
                                sexIv.setImageResource(R.drawable.girl);
                                break;
                            default:
                                break;
                        }
                        chooseSexDialog.dismiss();
                    }
                });
                chooseSexDialog.show();
                break;
            case R.id.birthdayLayout://生日
                // The picker opens at the current moment, in the same pattern it was built with,
                // so today is the default selection.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                customDatePicker.show(now);
                break;
            case R.id.register_agreement_layout://注册协议
                // The whole layout toggles the box, so tapping the label text works as well as
                // tapping the checkbox.
                if (registerAgreement.isChecked()) {
                    registerAgreement.setChecked(false);
                } else {
                    registerAgreement.setChecked(true);
                }
                break;
            case R.id.chooseCinemaBtn://选择影院
                // cinemaList starts empty and is filled only by a successful getCinemaList. A
                // failed or still-running load ends here with a toast.
                if (presenter.cinemaList.size() == 0) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.get_cinema_error));
                    return;
                }
                ChooseCinemaDialog chooseCinemaDialog = new ChooseCinemaDialog(this, presenter.cinemaList);
                chooseCinemaDialog.setOnDialogClickListener(new ChooseCinemaDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view, int position) {
                        // The chosen item is stored on the presenter, where register reads its id;
                        // choosing again overwrites it.
                        presenter.cinemaInfo = presenter.cinemaList.get(position);
                        cinemaTv.setText(presenter.cinemaInfo.title);
                        chooseCinemaDialog.dismiss();
                    }
                });
                chooseCinemaDialog.show();
                break;
            case R.id.codeBtn://获取验证码
                String phone = phoneEdt.getText().toString();
                // These checks match the 11-character cap set in setEditTextInhibitInputSpace. An
                // empty field gets one message, and any other wrong length, such as 10 digits,
                // gets another. Only the length is checked, not the characters.
                if (phone.length() == 0) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.enter_phone));
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.enter_phone_error));
                    return;
                }
                // This does not request the code directly. The captcha flow first calls
                // onButtonClick, and only a parsed onDialogResult reaches getCode.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.registerbtn://注册
                // Checks run in order and stop at the first failure, so only one toast shows at a
                // time. They require: phone exactly 11; code exactly 6; password 6 to 20; nickname
                // non-empty and at least 2; birthday text non-empty; invitation code empty or at
                // least 6 (with the 6-character cap, exactly 6); agreement ticked. Sex and cinema
                // are not checked here.
                if (phoneEdt.getText().toString().length() != 11) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.enter_phone_error));
                    return;
                }
                if (codeEdt.getText().toString().length() != 6) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.enter_six_code));
                    return;
                }
                if (passwordEdt.getText().toString().length() < 6
                        || passwordEdt.getText().toString().length() > 20) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.pasword_length));
                    return;
                }
                if (userNameEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.enter_user_name));
                    return;
                }
                if (userNameEdt.getText().toString().length() < 2) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.user_name_eroor));
                    return;
                }


                if (birthdayTv.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.choose_birthday));
                    return;
                }
                if (invitationCodeEdt.getText().toString() != null && invitationCodeEdt.getText().toString().length() > 0 && invitationCodeEdt.getText().toString().length() < 6) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.invitation_code_error));
                    return;
                }
                if (!registerAgreement.isChecked()) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.please_agree));
                    return;
                }
                register();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化极验
     */
    private void initGt3() {
        // This only configures the captcha; nothing is shown until startCustomFlow. Both steps
        // that are used, onButtonClick and onDialogResult, rely on the listener set here, and the
        // other callbacks are left empty.
        gt3GeetestUtils = new GT3GeetestUtils(this);
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 点击灰色区域不消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // 设置语言
        gt3ConfigBean.setLang(null);
        // 设置加载webview超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        // 设置webview请求超时，单位毫秒
        gt3ConfigBean.setWebviewTimeout(10000);
        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 当点击按钮之后的回调函数
             */
            @Override
            public void onButtonClick() {
                // The captcha asks for its first-step data here. initVerify fetches that data from
                // the server and resumes the flow with getGeetest.
                initVerify();
            }

            /**
             * 验证结果回调，取出参数后获取验证码
             */
            @Override
            public void onDialogResult(String result) {
                super.onDialogResult(result);
                try {
                    // optString returns an empty string for a missing key instead of failing. So
                    // only a result that is not valid JSON reaches the catch and shows the failure
                    // dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String seccode = jsonObject.optString("geetest_seccode");
                    String validate = jsonObject.optString("geetest_validate");
                    // getCode runs before the success dialog, so the countdown and the request
                    // begin as the captcha completes.
                    getCode(challenge, validate, seccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String result) {
            }

            /**
             * 验证码被关闭
             */
            @Override
            public void onClosed(int num) {
            }

            /**
             * 验证成功的回调函数
             */
            @Override
            public void onSuccess(String result) {
            }

            /**
             * 验证失败的回调函数
             */
            @Override
            public void onFailed(GT3ErrorBean result) {

            }

            @Override
            public void onReceiveCaptchaCode(int code) {

            }
        });
        // init is called after all setters, so the helper receives the complete configuration and
        // listener.
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    /**
     * 初始化生日选择框
     */
    private void initDatePicker() {
        // The picker allows dates from 1936-01-01 up to this moment, formatted to the minute to
        // match the pattern CustomDatePicker is given.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));//当前日期
        customDatePicker = new CustomDatePicker(RegisterActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns yyyy-MM-dd HH:mm. Keeping the first 10 characters turns
                // 1990-05-12 00:00 into 1990-05-12, the form that register sends as birth_day.
                birthdayTv.setText(time.substring(0, 10));
            }
        }, "1936-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm

        customDatePicker.showSpecificTime(false); // 是否显示时间
        customDatePicker.setIsLoop(false); // 是否循环滚动
    }

    /**
     * EditText禁止输入空格
     */
    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // contentEquals matches only when the inserted text is exactly one space.
                // Returning an empty string drops it, and null keeps the input as typed. A paste
                // such as "a b" is longer than one character and is kept whole.
                if (" ".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };
        // The space filter runs together with a maximum length per field: phone 11, code 6,
        // password 20, nickname 25, invitation code 6. The register checks depend on these caps;
        // for example, the invitation check only rejects short codes.
        phoneEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        codeEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
        passwordEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
        userNameEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(25)});
        invitationCodeEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
    }

    /**
     * 获取影院列表
     */
    private void getCinemaList() {
        // The loading overlay is shown here and hidden on both success and error.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getCinemaList(new BaseObserver<ResultBean<AllCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<AllCinemaBean> data) {
                if (data.isSuccessful()) {
                    // addAll appends the received cinemas to the presenter's list, which the
                    // cinema dialog then shows.
                    presenter.cinemaList.addAll(data.content.cinemas);
                } else {
                    ToastUtil.showShortToast(RegisterActivity.this, data.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String challenge, String validate, String seccode) {
        // The button is disabled and the countdown started before the request is sent. Neither an
        // error nor an unsuccessful response stops the countdown, so the user waits the full 60
        // seconds before codeBtn is enabled again.
        loadingLayout.setVisibility(View.VISIBLE);
        codeBtn.setEnabled(false);
        codeBtn.setBackgroundResource(R.drawable.shape_code_btn_unclick);
        codeBtn.setText(getString(R.string.surplu) + "60" + getString(R.string.second));
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown in whole seconds by integer division; a tick at
                // 59400 ms shows 59.
                codeBtn.setText(getString(R.string.surplu) + String.valueOf(millisUntilFinished / 1000) + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button's enabled state and clickable background are
                // restored, and its text asks the user to request again.
                codeBtn.setEnabled(true);
                codeBtn.setBackgroundResource(R.drawable.shape_code_btn);
                codeBtn.setText(getString(R.string.get_again));
            }
        };
        timer.start();
        // The captcha fields are sent to the presenter together with the phone number. An
        // unsuccessful response shows the server's message, and a transport error shows a retry
        // hint.
        presenter.getCode(phoneEdt.getText().toString(), challenge, validate, seccode, new BaseObserver<ResultBean<CodeBean>>() {
            @Override
            public void onSuccess(ResultBean<CodeBean> data) {
                if (!data.isSuccessful()) {
                    ToastUtil.showShortToast(RegisterActivity.this, data.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.get_code_again));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Builds the request from the form. Text fields are sent as typed, since the input filters
        // have already dropped single typed spaces.
        RegisterVo registerVo = new RegisterVo();
        registerVo.mobile = phoneEdt.getText().toString();
        registerVo.password = passwordEdt.getText().toString();
        registerVo.code = codeEdt.getText().toString();
        registerVo.birth_day = birthdayTv.getText().toString();
        registerVo.nickname = userNameEdt.getText().toString();
        // Cinema is optional: last_cinema_id stays unset unless a cinema was picked.
        if (presenter.cinemaInfo != null) {
            registerVo.last_cinema_id = presenter.cinemaInfo.id;
        }
        // Location is attached only when both coordinates are known.
        if (App.lat != null && App.lng != null) {
            registerVo.lat = App.lat;
            registerVo.lng = App.lng;
        }
        String sex = sexTv.getText().toString();
        // Gender comes from the displayed label: the boy string maps to "1", the girl string to
        // "2", and any other text to "0".
        if (getString(R.string.boy).equals(sex)) {
            registerVo.gender = "1";
        } else if (getString(R.string.girl).equals(sex)) {
            registerVo.gender = "2";
        } else {
            registerVo.gender = "0";
        }
        // referee_number is sent only when an invitation code was entered.
        if (invitationCodeEdt.getText().toString().length() != 0) {
            registerVo.referee_number = invitationCodeEdt.getText().toString();
        }
        presenter.register(registerVo, new BaseObserver<ResultBean<UserInfo>>() {
            @Override
            public void onSuccess(ResultBean<UserInfo> data) {
                loadingLayout.setVisibility(View.GONE);
                if (data.isSuccessful()) {
                    ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.register_success));
                    // Order matters here. setUserInfo has to run before pushRegistrationId, which
                    // reads the token through getUserInfo, and the event is posted before finish
                    // so subscribers learn about the new login.
                    setLogin(true);
                    setIsFristLogin(false);
                    setUserInfo(data.content);
                    pushRegistrationId();
                    EventBus.getDefault().post(new LoginEvent(true));
                    finish();
                } else {
                    ToastUtil.showShortToast(RegisterActivity.this, data.message);
                }
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(RegisterActivity.this, getString(R.string.register_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 验证初始化-第一步
     */
    private void initVerify() {
        // This is the first verification step: the "content" object of the response must be handed
        // to the config before getGeetest can continue. On a parse error or onError the captcha
        // shows its failure dialog, so no code is requested.
        presenter.initVerify("native", new BaseObserver<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    // data.string() reads the whole body, and its IOException gets the same
                    // failure dialog as a parse error. Unlike optString, getJSONObject throws when
                    // "content" is missing.
                    JSONObject responseObject = new JSONObject(data.string());
                    JSONObject jsonObject = responseObject.getJSONObject("content");
                    gt3ConfigBean.setApi1Json(jsonObject);
                    // getGeetest resumes the captcha flow after setApi1Json has stored the server
                    // data on the shared config.
                    gt3GeetestUtils.getGeetest();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onError(String msg) {
                gt3GeetestUtils.showFailedDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 推送 registrationId
     */
    private void pushRegistrationId() {
        // Sends the JPush registration ID with the new session token. All callbacks are empty, so
        // the outcome has no effect on the completed registration.
        presenter.pushRegistrationId(getUserInfo().token, JPushInterface.getRegistrationID(this), new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> data) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating views of a destroyed
        // activity. The null check covers a screen that closes before any code request.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (gt3GeetestUtils != null) {
            // Releases the captcha helper that initGt3 created.
            gt3GeetestUtils.destory();
        }
    }
}
