/*
 * A password-reset screen: the user enters an 11-character phone number, passes a Geetest captcha
 * to get a 6-character code sent, then submits phone, code and a new 6 to 20 character password. A
 * tap on the code button checks the phone and starts the captcha's custom flow. The listener's
 * button callback fetches the api_1 config through initVerify, and the dialog result passes the
 * captcha tokens to getCode, which requests the code and runs a 60-second countdown on the button.
 * gt3GeetestUtils and gt3ConfigBean are built once in initData and shared by the listener and
 * initVerify. onDestroy cancels the countdown and releases the captcha utility.
 */
package com.gardavan.jukemovice.ui.activity;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CodeBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.event.LoginEvent;
import com.gardavan.jukemovice.presenter.ForgetPasswordPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.codeEdt)
    EditText codeEdt;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.showHidePwdBtn)
    CheckBox showHidePwdBtn;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Built in initGt3 and filled later with the api_1 JSON in initVerify, before getGeetest is
     * called.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    /**
     * Created anew by each getCode call and null until the first one, which is why onDestroy
     * checks it before cancelling.
     */
    private CountDownTimer timer;

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        // Adds the space filter and the length caps (11, 6 and 20) to the three inputs.
        setEditTextInhibitInputSpace();
    }

    @Override
    public void initData() {
        // The codeBtn handler calls gt3GeetestUtils directly, so this setup has to run before any
        // click can reach it.
        initGt3();
    }

    @OnClick({R.id.back, R.id.codeBtn, R.id.showHidePwdLayout, R.id.confirmbtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.codeBtn:
                String phone = phoneEdt.getText().toString();
                // The length filter caps the phone at 11, so only shorter input reaches this
                // check; for example, 10 digits shows enter_phone_error and empty input shows
                // enter_phone.
                if (phone.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone));
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone_error));
                    return;
                }
                // Starts the captcha; the listener's onButtonClick then calls initVerify, and a
                // passed captcha ends in onDialogResult calling getCode.
                gt3GeetestUtils.startCustomFlow();
                break;

            case R.id.showHidePwdLayout:
                // A checked box means the password is currently visible, so a tap masks it and
                // unchecks, and the reverse; moving the selection to the text length keeps the
                // cursor at the end after the transformation changes.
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

            case R.id.confirmbtn:
                // The checks run in order (phone exactly 11, code exactly 6, password 6 to 20),
                // and the first one that fails shows its toast and stops; for example, a
                // 5-character password reaches the third check and shows pasword_length.
                if (phoneEdt.getText().toString().length() != 11) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone_error));
                    return;
                }
                if (codeEdt.getText().toString().length() != 6) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_six_code));
                    return;
                }
                if (passwordEdt.getText().toString().length() < 6 || passwordEdt.getText().toString().length() > 20) {
                    ToastUtil.showShortToast(this, getString(R.string.pasword_length));
                    return;
                }
                changePassword();
                break;
        }
    }

    private void initGt3() {
        gt3GeetestUtils = new GT3GeetestUtils(this); // 实例化验证管理类
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        //设置是否可以点击图形验证码以外的区域来关闭图形验证码界面
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        // Both the request timeout and the webview timeout are set to 10000.
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);

        gt3ConfigBean.setListener(new GT3Listener() { // 设置监听
            @Override
            public void onButtonClick() { // 设置自定义按钮事件回调
                // The SDK asks for the api_1 config here; initVerify fetches it and resumes the
                // captcha with getGeetest.
                initVerify();
            }

            @Override
            public void onDialogResult(String result) {
                super.onDialogResult(result);
                // 用户验证成功
                try {
                    // optString gives an empty string for a missing key, so only text that is not
                    // valid JSON reaches the catch and shows the failure dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String seccode = jsonObject.optString("geetest_seccode");
                    String validate = jsonObject.optString("geetest_validate");
                    // getCode is called before the success dialog is shown, so the countdown and
                    // request start right away.
                    getCode(challenge, validate, seccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog(); //验证异常，也设置为提示验证失败
                }
            }

            // This callback and the ones below are no-ops, so failures and closes here leave the
            // button and loading layout unchanged.
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int i) {

            }

            @Override
            public void onReceiveCaptchaCode(int code) {

            }

        });
        // Runs after the listener is attached so the SDK has a callback target for every event.
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops input only when the inserted text is exactly one space, and returning null
                // keeps the input as typed; so a typed space is removed, but a pasted "a b" is
                // kept because it is longer than one character.
                if (" ".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };

        // The space filter runs before the length filter in each array.
        phoneEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        codeEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
        passwordEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
    }

    private void changePassword() {
        // The presenter receives phone, then new password, then code; keep this order if the
        // signature changes.
        presenter.changePassword(phoneEdt.getText().toString(), passwordEdt.getText().toString(), codeEdt.getText().toString(), new BaseObserver<ResultBean<UserInfo>>() {
            @Override
            public void onSuccess(ResultBean<UserInfo> resultBean) {
                // On success the user is stored as logged in with the returned content, a
                // LoginEvent(true) is posted to EventBus subscribers, and the screen closes.
                if (resultBean.isSuccessful()) {
                    ToastUtil.showShortToast(ForgetPasswordActivity.this, getString(R.string.change_password_success));
                    setLogin(true);
                    setUserInfo(resultBean.content);
                    EventBus.getDefault().post(new LoginEvent(true));

                    finish();
                } else {
                    // A server-side refusal shows the server's message and leaves the screen open
                    // for another try.
                    ToastUtil.showShortToast(ForgetPasswordActivity.this, resultBean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(ForgetPasswordActivity.this, getString(R.string.change_password_error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getCode(String challenge, String validate, String seccode) {
        // The loading layout is hidden again in both request callbacks, whether the request
        // succeeds or fails.
        loadingLayout.setVisibility(View.VISIBLE);

        codeBtn.setEnabled(false);
        codeBtn.setBackgroundResource(R.drawable.shape_code_btn_unclick);
        // The label is set to 60 before the timer starts so the button reads correctly at once.
        codeBtn.setText(getString(R.string.surplu) + "60" + getString(R.string.second));

        // Runs 60000 ms with a tick every 1000 ms; the label shows millisUntilFinished / 1000 with
        // integer division, so 59980 ms remaining displays 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText(getString(R.string.surplu) + String.valueOf(millisUntilFinished / 1000) + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                // The button becomes usable only when the countdown ends, even if the code request
                // already failed.
                codeBtn.setEnabled(true);
                codeBtn.setBackgroundResource(R.drawable.shape_code_btn);
                codeBtn.setText(getString(R.string.get_again));
            }
        };
        // The countdown starts before the request and does not depend on its outcome.
        timer.start();

        presenter.getCode(phoneEdt.getText().toString(), challenge, validate, seccode, new BaseObserver<ResultBean<CodeBean>>() {
            @Override
            public void onSuccess(ResultBean<CodeBean> resultBean) {
                // A failed result shows the server's message, but the countdown keeps running.
                if (!resultBean.isSuccessful()) {
                    ToastUtil.showShortToast(ForgetPasswordActivity.this, resultBean.message);
                }

                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(ForgetPasswordActivity.this, getString(R.string.get_code_again));

                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initVerify() {
        // The reply's "content" object becomes the api_1 config before getGeetest runs. Parse or
        // read failures are logged and end the flow with the failure dialog.
        presenter.initVerify("native", new BaseObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    JSONObject object = jsonObject.getJSONObject("content");
                    gt3ConfigBean.setApi1Json(object);// 设置api_1的json数据
                    gt3GeetestUtils.getGeetest();// 调用开始验证的方法
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onError(String message) {
                // A transport error shows the captcha failure dialog, so the captcha flow ends
                // there.
                gt3GeetestUtils.showFailedDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick and onFinish from updating codeBtn after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (gt3GeetestUtils != null) {
            // Releases the captcha utility created in initGt3.
            gt3GeetestUtils.destory();
        }
    }
}
