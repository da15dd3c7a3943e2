/*
 * Links a phone number to a WeChat sign-in: the user types an 11-digit number, passes a Geetest
 * check, receives a six-digit SMS code and confirms. codeBtn starts the Geetest custom flow, and
 * the listener's onButtonClick asks the presenter for the api_1 config. onDialogResult then passes
 * challenge, validate and seccode to getCode, which locks codeBtn under a CountDownTimer and
 * requests the SMS. confirmbtn sends the phone, the user extra and the code through bindMobile.
 * gt3GeetestUtils and gt3ConfigBean are built once in initData and shared by the callbacks, and
 * timer is cancelled in onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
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
import com.gardavan.jukemovice.presenter.BindPhonePresenter;
import com.gardavan.jukemovice.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号码: after a WeChat login without a phone (String extra "user" from LoginActivity). A
 * Geetest check comes before the SMS code; a successful bind logs the user in.
 */
public class BindPhoneActivity extends MvpActivity<BindPhonePresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.codeEdt)
    EditText codeEdt;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Set in initGt3, then reused by initVerify (which fills in the api_1 config) and by the
     * dialog callbacks.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    /**
     * Created on each SMS request; null before the first one and after onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        setEditTextInhibitInputSpace();
    }

    @Override
    public void initData() {
        initGt3();
    }

    @OnClick({R.id.back, R.id.codeBtn, R.id.confirmbtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.codeBtn:
                String phone = phoneEdt.getText().toString();
                // Empty and wrong-length numbers get separate toasts; only an 11-character number
                // starts the check.
                if (phone.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone));
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone_error));
                    return;
                }
                // No SMS is requested here; getCode runs later, from the Geetest result callback.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.confirmbtn:
                // Only lengths are checked here; because of the input filters, the phone cannot
                // exceed 11 characters and the code cannot exceed 6.
                if (phoneEdt.getText().toString().length() != 11) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone_error));
                    return;
                }
                if (codeEdt.getText().toString().length() != 6) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_six_code));
                    return;
                }
                bindMobile();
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
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);

        gt3ConfigBean.setListener(new GT3Listener() { // 设置监听
            @Override
            public void onButtonClick() { // 设置自定义按钮事件回调
                initVerify();
            }

            @Override
            public void onDialogResult(String result) {
                // The result JSON holds geetest_challenge, geetest_validate and geetest_seccode.
                // optString yields an empty string for a missing key, so only malformed JSON
                // reaches the failure branch.
                super.onDialogResult(result);
                // 用户验证成功
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String seccode = jsonObject.optString("geetest_seccode");
                    String validate = jsonObject.optString("geetest_validate");
                    // Argument order matters: getCode takes challenge, validate, seccode, which is
                    // not the order in which they are read above.
                    getCode(challenge, validate, seccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog(); //验证异常，也设置为提示验证失败
                }
            }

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
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    // 限制空格和长度
    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops an insertion that is exactly one space;
                // returning null keeps any other input as typed.
                if (" ".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };

        // The space filter runs first, then the length cap: 11 characters for the phone, 6 for the
        // code.
        phoneEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        codeEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
    }

    /**
     * Succeeds as LoginActivity's WeChat login does: the user is saved and LoginEvent(true) is
     * posted, which also closes LoginActivity.
     */
    private void bindMobile() {
        // The presenter's three parameters fill the fields mobile, user and sms_code, in this order.
        presenter.wxLoginBindMobile(phoneEdt.getText().toString(), getIntent().getStringExtra("user"), codeEdt.getText().toString(), new BaseObserver<ResultBean<UserInfo>>() {
            @Override
            public void onSuccess(ResultBean<UserInfo> bean) {
                // The user is marked logged in before the user info is stored, and trueMobile is
                // filled from mobile so the saved record carries the bound number in both fields.
                if (bean.isSuccessful()) {
                    setLogin(true);
                    bean.content.trueMobile = bean.content.mobile;
                    //保存用户数据
                    setUserInfo(bean.content);
                    // The event is posted only after setUserInfo, so subscribers that read the
                    // saved user find it already stored.
                    EventBus.getDefault().post(new LoginEvent(true));
                    finish();
                } else {
                    // A rejected bind keeps the screen open and shows the server's message.
                    ToastUtil.showShortToast(BindPhoneActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(BindPhoneActivity.this, getString(R.string.login_error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The button is locked for 60 seconds from the moment the code is asked for.
     */
    private void getCode(String challenge, String validate, String seccode) {
        // The spinner covers the request and is hidden again in both onSuccess and onError.
        loadingLayout.setVisibility(View.VISIBLE);

        codeBtn.setEnabled(false);
        codeBtn.setBackgroundResource(R.drawable.shape_code_btn_unclick);
        codeBtn.setText(getString(R.string.surplu) + "60" + getString(R.string.second));

        // The timer runs 60000 ms in 1000 ms steps. The shown second is millisUntilFinished / 1000
        // rounded down; for example, 59400 shows 59, so the preset 60 is replaced on the first
        // tick.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeBtn.setText(getString(R.string.surplu) + String.valueOf(millisUntilFinished / 1000) + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                // The button is enabled again only here, after the full countdown, whatever the
                // SMS request returned.
                codeBtn.setEnabled(true);
                codeBtn.setBackgroundResource(R.drawable.shape_code_btn);
                codeBtn.setText(getString(R.string.get_again));
            }
        };
        timer.start();

        presenter.getCode(phoneEdt.getText().toString(), challenge, validate, seccode, new BaseObserver<ResultBean<CodeBean>>() {
            @Override
            public void onSuccess(ResultBean<CodeBean> resultBean) {
                // A reply that arrives but is not successful shows the server's message, and the
                // countdown keeps running.
                if (!resultBean.isSuccessful()) {
                    ToastUtil.showShortToast(BindPhoneActivity.this, resultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                // A transport error shows a generic ask-again text rather than the error message.
                ToastUtil.showShortToast(BindPhoneActivity.this, getString(R.string.get_code_again));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initVerify() {
        // The reply's "content" object is the api_1 config for the Geetest check.
        presenter.initVerify("native", new BaseObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // responseBody.string() reads the whole body once; an unreadable body, or JSON
                    // without a content object, ends in the failed dialog.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    JSONObject object = jsonObject.getJSONObject("content");
                    gt3ConfigBean.setApi1Json(object);// 设置api_1的json数据
                    // The verification dialog starts only after the config is set on the shared
                    // bean.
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
                // Without the config the check cannot start, so the Geetest failure dialog is
                // shown.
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
        // Cancelling stops further ticks, which would otherwise keep updating codeBtn after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
