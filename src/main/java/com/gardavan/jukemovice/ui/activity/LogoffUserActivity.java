/*
 * Runs a two-stage account-closing screen: on load it fetches notice text, and the first confirm
 * press asks the server whether the account can be closed and shows a dialog. Confirming that
 * dialog reveals the phone and code form and sets isLogoff, so the next confirm press submits
 * instead of checking again. Getting an SMS code needs the agreement box ticked and a GT3
 * challenge. initVerify loads the api1 JSON into gt3ConfigBean before getGeetest runs, and the
 * challenge result's three fields go to getCode, which starts a 60-second countdown on codeBtn. A
 * successful submission clears the stored login, sets result 1 and finishes; onDestroy cancels the
 * timer and releases the GT3 helper.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.LogoffBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.LogoffUserPresenter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoffUserActivity extends MvpActivity<LogoffUserPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.cl_logoff)
    ConstraintLayout clLogoff;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.agreeCheck)
    CheckBox agreeCheck;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.codeEdt)
    EditText codeEdt;

    /**
     * The GT3 helper and its config are built once in initGt3 and shared by the click handler, the
     * listener callbacks and initVerify, so initGt3 must run before any of them.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Stays null until a code request succeeds; each success assigns a new timer here.
     */
    private CountDownTimer timer;

    /**
     * False until the check dialog's confirmExit button is pressed; it picks what btn_confirm does
     * and is never set back to false in this class.
     */
    private boolean isLogoff;

    @Override
    public int getLayout() {
        return R.layout.activity_logoff_user;
    }

    @Override
    public LogoffUserPresenter initPresenter() {
        return new LogoffUserPresenter();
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
        // codeBtn clicks call gt3GeetestUtils directly, so the helper has to exist before the view
        // can be used.
        initGt3();
        // The phone and code form stays hidden until checkLogoff's dialog is confirmed.
        clLogoff.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Notes are shown only on a successful result; errors are ignored and the notice keeps its
        // layout text.
        presenter.getLogoffNotes(getUserInfo().token, new BaseObserver<ResultBean<LogoffBean.LogoffNotice>>() {
            @Override
            public void onSuccess(ResultBean<LogoffBean.LogoffNotice> noticeResultBean) {
                if (noticeResultBean.isSuccessful()) {
                    tvNotice.setText(noticeResultBean.content.notes);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.back, R.id.btn_confirm, R.id.tv_read_agree, R.id.codeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_confirm:
                // First press runs the server check; once the dialog has been confirmed, the same
                // button submits the code.
                if (isLogoff) {
                    logoff();
                } else {
                    checkLogoff();
                }
                break;
            case R.id.codeBtn:
                // The agreement box is checked before any challenge starts, and logoff checks it
                // again because it can be unticked after a code was sent.
                if (!agreeCheck.isChecked()) {
                    ToastUtil.showShortToast(this, "您未勾选已阅读并同意协议");
                    return;
                }
                // The listener's onButtonClick, set in initGt3, calls initVerify to fetch the
                // challenge data.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.tv_read_agree:
                presenter.getLogoffAgreement(getUserInfo().token, new BaseObserver<ResultBean<LogoffBean.LogoffAgreement>>() {
                    @Override
                    public void onSuccess(ResultBean<LogoffBean.LogoffAgreement> agreementResultBean) {
                        if (agreementResultBean.isSuccessful()) {
                            Intent intent = new Intent(LogoffUserActivity.this, WebViewActivity.class);
                            // The agreement's content field is passed to WebViewActivity under the
                            // "url" key.
                            intent.putExtra("url", agreementResultBean.content.content);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    public void checkLogoff() {
        presenter.getLogoffCheck(getUserInfo().token, new BaseObserver<ResultBean<LogoffBean.LogoffCheck>>() {
            @Override
            public void onSuccess(ResultBean<LogoffBean.LogoffCheck> checkResultBean) {
                if (checkResultBean.isSuccessful()) {
                    CommonDialog dialog = new CommonDialog(LogoffUserActivity.this);
                    dialog.show();
                    // When is_ok is false the server's notice is shown and the right button is
                    // relabelled as a forced close; either way confirmExit leads to the same form.
                    if (checkResultBean.content.is_ok) {
                        dialog.setRemindTv("注销后无法恢复，请谨慎操作");
                    } else {
                        dialog.setRemindTv(checkResultBean.content.notice);
                        dialog.setRightBtnText("强制注销");
                    }
                    dialog.setOnDialogClickListener(v -> {
                        // Any other button in the dialog only dismisses it and leaves isLogoff
                        // false.
                        if (v.getId() == R.id.confirmExit) {
                            clLogoff.setVisibility(View.VISIBLE);
                            isLogoff = true;
                            btnConfirm.setText("确认注销");

                            String mobile = getUserInfo().mobile;
                            // Focus is turned on only when no mobile number is stored, so the user
                            // can type one in.
                            if (TextUtils.isEmpty(mobile)) {
                                phoneEdt.setFocusable(true);
                                phoneEdt.setFocusableInTouchMode(true);
                            }
                            // Runs even when mobile is empty, which leaves the field blank for
                            // input.
                            phoneEdt.setText(mobile);
                        }
                        dialog.dismiss();
                    });
                } else {
                    ToastUtil.showShortToast(LogoffUserActivity.this, checkResultBean.message);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void logoff() {
        String code = String.valueOf(codeEdt.getText());
        // An empty code stops here with a toast, before any request or agreement check.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return;
        }
        if (agreeCheck.isChecked()) {
            presenter.logoffAccount(code, getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
                @Override
                public void onSuccess(ResultBean<IsOkBean> resultBean) {
                    // Both the request status and is_ok must be true; otherwise the server message
                    // is shown and the screen stays open.
                    if (resultBean.isSuccessful() && resultBean.content.is_ok) {
                        setLogin(false);
                        clearUserInfo();
                        // Result code 1 tells the calling screen that the account was closed; it
                        // is set before finish so the caller receives it.
                        setResult(1);
                        ToastUtil.showShortToast(LogoffUserActivity.this, "注销账号成功");
                        finish();
                    } else {
                        ToastUtil.showShortToast(LogoffUserActivity.this, resultBean.message);
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            ToastUtil.showShortToast(this, "您未勾选已阅读并同意协议");
        }
    }

    private void initGt3() {
        gt3GeetestUtils = new GT3GeetestUtils(this);

        //配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        //设置验证模式
        gt3ConfigBean.setPattern(1);
        //设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        //设置滑动图形超时时间
        gt3ConfigBean.setTimeout(10000);
        //设置webview加载超时
        gt3ConfigBean.setWebviewTimeout(10000);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {
                // This is where the api1 data is requested; the challenge cannot be shown until
                // initVerify sets it.
                initVerify();
            }

            @Override
            public void onDialogResult(String s) {
                super.onDialogResult(s);
                try {
                    // optString returns an empty string for a missing key, so only malformed JSON
                    // reaches the failure dialog; the success dialog appears right after the SMS
                    // request is sent, before its reply arrives.
                    JSONObject object = new JSONObject(s);
                    String geetestChallenge = object.optString("geetest_challenge");
                    String geetestSeccode = object.optString("geetest_seccode");
                    String geetestValidate = object.optString("geetest_validate");
                    getCode(geetestChallenge, geetestValidate, geetestSeccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onStatistics(String s) {
            }

            @Override
            public void onClosed(int i) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {

            }

            @Override
            public void onReceiveCaptchaCode(int i) {

            }

        });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    public void getCode(String geetestChallenge, String geetestValidate, String geetestSeccode) {
        presenter.sendSmsByUser(getUserInfo().token, geetestChallenge, geetestValidate, geetestSeccode, new BaseObserver<ResultBean<LogoffBean.SendSmsByUser>>() {
            @Override
            public void onSuccess(ResultBean<LogoffBean.SendSmsByUser> resultBean) {
                // The countdown starts only when verifyCode is true; a failed send leaves codeBtn
                // clickable.
                if (resultBean.isSuccessful() && resultBean.content.verifyCode) {
                    // 60000 ms in 1000 ms ticks; each tick shows the whole seconds left, e.g.
                    // 45300 ms left shows "45", and the button stays disabled until onFinish
                    // restores it with a retry label.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            codeBtn.setFocusable(false);
                            codeBtn.setEnabled(false);
                            codeBtn.setText(millisUntilFinished / 1000 + "");
                            codeBtn.setBackground(getResources().getDrawable(R.drawable.shape_code_btn_unclick));
                        }

                        @Override
                        public void onFinish() {
                            codeBtn.setFocusable(true);
                            codeBtn.setEnabled(true);
                            codeBtn.setText("重新获取");
                            codeBtn.setBackground(getResources().getDrawable(R.drawable.shape_code_btn));
                        }
                    };
                    timer.start();
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initVerify() {
        // The api1 JSON must be set on gt3ConfigBean before getGeetest() is called. If reading or
        // parsing fails, the failure dialog is shown instead of the challenge.
        presenter.initVerify("native", new BaseObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody resultBean) {
                //输入gt3 api1 json字符串
                try {
                    // string() reads the whole body, and the body can only be read once.
                    JSONObject jsonObject = new JSONObject(resultBean.string());
                    // getJSONObject throws when "content" is missing, which sends the flow to the
                    // failure dialog below.
                    JSONObject content = jsonObject.getJSONObject("content");
                    gt3ConfigBean.setApi1Json(content);
                    gt3GeetestUtils.getGeetest();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onError(String msg) {
                // A network error also ends the challenge with the failure dialog instead of
                // leaving it waiting.
                gt3GeetestUtils.showFailedDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever sent; cancelling stops ticks from updating codeBtn
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (gt3GeetestUtils != null) {
            // Releases the GT3 helper; the null check covers destruction before initView ran.
            gt3GeetestUtils.destory();
        }
        super.onDestroy();
    }
}
