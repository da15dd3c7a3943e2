/*
 * Lets a user sign in with a phone number and password or through WeChat authorization, then saves
 * the returned UserInfo and closes. Clicks arrive in onClick: password login checks the input and
 * calls login, while the WeChat button sends an auth request whose outcome Receiver passes to
 * wxLogin as a code. Both login paths post a LoginEvent that this same activity receives in
 * onLoginEvent, which reports the JPush registration ID and finishes. The EventBus subscription
 * and the receiver are set up in initView and released in onDestroy. The two login buttons are
 * disabled while a request is in flight.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.event.LoginEvent;
import com.gardavan.jukemovice.presenter.LoginPresenter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MvpActivity<LoginPresenter> {

    @BindView(R.id.phoneNumberEdt)
    EditText phoneNumberEdt;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.wx_login_btn)
    Button wxLoginBtn;
    @BindView(R.id.agreeCheck)
    CheckBox agreeCheck;//同意复选框

    @BindView(R.id.view)
    View view;

    /**
     * Created and registered in initView; onClick uses it to send the authorization request, so
     * the WeChat button relies on initView having run.
     */
    private IWXAPI api;//微信IWXAPI对象

    /**
     * Held so onDestroy can unregister the same instance that registerReceiver registered.
     */
    private Receiver receiver;//广播
    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // Needed for onLoginEvent to fire; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The agreement box starts checked only when getIsFristLogin returns false, which login
        // sets after a successful password login; otherwise the user must tick it before either
        // login path proceeds.
        if(!getIsFristLogin()){
            agreeCheck.setChecked(true);
        }

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);//实例化IWXAPI对象并注册appId
        api.registerApp("YOUR_WECHAT_APP_ID");//注册app到微信

        registerReceiver();

        setEditTextInhibitInputSpace();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back,//返回
            R.id.register_btn,//注册
            R.id.login_btn,//登录
            R.id.wx_login_btn,//微信登录
            R.id.forget_password_btn,//忘记密码
            R.id.registerAgreementTv,
            R.id.privacyPolicyTv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.registerAgreementTv:
                Intent intent = new Intent(this,RegistrationAgreementActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.privacyPolicyTv:
                Intent intent2 = new Intent(this,RegistrationAgreementActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
            case R.id.register_btn:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_btn://登录
                String phoneNumberStr = phoneNumberEdt.getText().toString();
                String passwordStr = passwordEdt.getText().toString();
                // Checks run in this order, and the first failure shows its toast and stops; for
                // example a 10-character number such as 1380013800 fails the length check before
                // the password is looked at.
                if (TextUtils.isEmpty(phoneNumberStr)) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone));
                    return;
                }
                // Only the count is checked here; the length filter from
                // setEditTextInhibitInputSpace already caps input at 11, so this catches shorter
                // numbers.
                if(phoneNumberStr.length() != 11){
                    ToastUtil.showShortToast(this, getString(R.string.enter_phone_error));
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)) {
                    ToastUtil.showShortToast(this, getString(R.string.enter_password));
                    return;
                }
                // Accepts 6 to 20 characters inclusive: 6 and 20 pass, 5 and 21 are rejected.
                if(passwordStr.length() < 6 || passwordStr.length() > 20){
                    ToastUtil.showShortToast(this, getString(R.string.pasword_length_error));
                    return;
                }
                if (!agreeCheck.isChecked()) {
                    ToastUtil.showShortToast(this, getString(R.string.please_agree));
                    return;
                }
                login(phoneNumberStr,passwordStr);

                break;
            case R.id.wx_login_btn://微信登录
                // WeChat login needs the same agreement as password login but no field checks,
                // since identity comes from the authorization.
                if (!agreeCheck.isChecked()) {
                    ToastUtil.showShortToast(this, getString(R.string.please_agree));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();//授权请求
                req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                req.state = "jk";//用于保持请求和回调的状态，授权请求后原样带回给第三方
                // The outcome is handled by Receiver when a WX_LOGIN_RESULT broadcast carrying
                // resultCode 0 and a code arrives.
                api.sendReq(req);//发送请求，微信会弹出授权页面并在页面确认后返回原应用并返回授权消息
                break;
            case R.id.forget_password_btn://忘记密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    // 限制超过11位的输入和空格
    private void setEditTextInhibitInputSpace(){
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // contentEquals makes this drop only an inserted chunk that is exactly one space;
                // returning an empty string discards it, while null keeps the input as typed, so a
                // pasted string that merely contains spaces is left unchanged.
                if(" ".contentEquals(source)){
                    return "";
                }
                return null;
            }
        };


        // The phone field gets both the 11-character cap and the space filter; the password field
        // gets only the space filter, so its 6 to 20 range is enforced in onClick instead.
        phoneNumberEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11),filter});
        passwordEdt.setFilters( new InputFilter[]{filter});
    }

    /**
     * 登录
     */
    private void login(String phoneNumberStr,String passwordStr) {
        // Both buttons stay disabled until a failure re-enables them, which keeps a second request
        // from starting; on success they stay disabled because the LoginEvent finishes the
        // activity.
        loginBtn.setEnabled(false);
        wxLoginBtn.setEnabled(false);

        presenter.login(phoneNumberStr, passwordStr, new BaseObserver<ResultBean<UserInfo>>() {
            @Override
            public void onSuccess(ResultBean<UserInfo> bean) {
                if (bean.isSuccessful()) {
                    setLogin(true);
                    setIsFristLogin(false);

                    // Copies mobile into trueMobile before the object is saved, so the stored
                    // UserInfo carries both.
                    bean.content.trueMobile = bean.content.mobile;

                    //保存用户数据
                    setUserInfo(bean.content);

                    getUserInfos(bean.content.token);

                    // Must follow setUserInfo: this activity's own subscription runs onLoginEvent,
                    // whose pushRegistrationId reads getUserInfo().token.
                    EventBus.getDefault().post(new LoginEvent(true));
                } else {
                    loginBtn.setEnabled(true);
                    wxLoginBtn.setEnabled(true);
                    ToastUtil.showShortToast(LoginActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                loginBtn.setEnabled(true);
                wxLoginBtn.setEnabled(true);
                ToastUtil.showShortToast(LoginActivity.this, getString(R.string.login_error));

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getUserInfos(String token){
    }

    /**
     * 上报推送注册ID
     */
    private void pushRegistrationId() {
        // Reads the token saved during login, so it only has one after setUserInfo; the callbacks
        // ignore the result, so a failed report does not hold up finishing.
        presenter.pushRegistrationId(getUserInfo().token, JPushInterface.getRegistrationID(this), new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 微信登录
     *
     * @param code 微信授权返回的code
     */
    private void wxLogin(String code) {
        loginBtn.setEnabled(false);
        wxLoginBtn.setEnabled(false);
        presenter.wxLogin(code, new BaseObserver<ResultBean<UserInfo>>() {
            @Override
            public void onSuccess(ResultBean<UserInfo> bean) {
                if (bean.isSuccessful()) {

                    // Accounts without a bound phone are not logged in here; BindPhoneActivity
                    // receives the user value, and the buttons are re-enabled so the user can try
                    // again.
                    if(bean.content.is_bind_mobile){
                        //判断是否已绑定手机
                        setLogin(true);
                        bean.content.trueMobile = bean.content.mobile;
                        //保存用户数据
                        setUserInfo(bean.content);

                        getUserInfos(bean.content.token);

                        EventBus.getDefault().post(new LoginEvent(true));
                    }else {
                        Intent intent = new Intent(LoginActivity.this,BindPhoneActivity.class);
                        intent.putExtra("user",bean.content.user);
                        startActivity(intent);
                        loginBtn.setEnabled(true);
                        wxLoginBtn.setEnabled(true);
                    }

                } else {
                    loginBtn.setEnabled(true);
                    wxLoginBtn.setEnabled(true);
                    ToastUtil.showShortToast(LoginActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                loginBtn.setEnabled(true);
                wxLoginBtn.setEnabled(true);
                ToastUtil.showShortToast(LoginActivity.this, getString(R.string.login_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("intent.action.WX_LOGIN_RESULT");//广播过滤的标识
        // NOT_EXPORTED restricts delivery to broadcasts from this app, as on the pay screens; below
        // API 33 ContextCompat does the same with a signature permission.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases what initView registered; unregisterReceiver needs the receiver to have been
        // registered, so this relies on initView having run.
        unregisterReceiver(receiver);
    }


    /**
     * 登录成功
     *
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only a successful login acts; since this activity is itself subscribed, the events
        // posted by its own login and wxLogin end up here.
        if (event.isLogin()) {
            pushRegistrationId();
            finish();
        }
    }

    /**
     * 接收广播
     * 微信登录的回调
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -2, which is not 0, so no login is attempted; the same holds
            // for any other code.
            int errCode = intent.getIntExtra("resultCode", -2);//状态码
            if (errCode == 0) {//0表示授权成功
                // Runs on the main thread as a receiver registered with the activity context, and
                // as an inner class it calls the enclosing activity's wxLogin directly.
                String code = intent.getStringExtra("code");
                wxLogin(code);
            }
        }
    }
}
