/*
 * Runs the launch screen. On first launch it shows a consent dialog with links to two agreement
 * pages. Otherwise, or after the user agrees, it waits a second, asks the presenter for an ad
 * picture, then counts down before opening MainActivity. The countdown is a java.util.Timer whose
 * task, on its own thread, posts an empty message each second to a Handler; the Handler updates
 * the skip label and the shared time field. Both tapping skip and reaching the end of the count
 * lead to gotoMainActivity. onDestroy stops the timer and empties the handler so nothing runs
 * after the screen is gone.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AdPageBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.GuidePresenter;
import com.gardavan.jukemovice.ui.dialog.ConfirmOrderDialog;
import com.gardavan.jukemovice.util.GlideApp;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends MvpActivity<GuidePresenter> {

    @BindView(R.id.bgIv)
    ImageView bgIv;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    /**
     * Counted down by the handler. Starting at 2, the ticks show 2, 1 and 0; the fourth tick,
     * three seconds after the first, navigates away.
     */
    private int time = 2;//秒

    @Override
    public GuidePresenter initPresenter() {
        return new GuidePresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarAlpha(0f)
                .init();
    }


    @Override
    public void initData() {
        // spUtils comes from the base class. The dialog calls firstOpenApp only when the user
        // agrees, so refusing records nothing.
        if (spUtils.isFirstOpen()) {
            showTipsDialog();
        } else {
            showImgData();
        }

    }

    /**
     * Leaves at once without waiting for the countdown; onDestroy then stops the timer.
     */
    @OnClick(R.id.tv_skip)
    public void onClick(View view) {
        gotoMainActivity();
    }

    private void adPageData() {
        // The countdown starts after a success with or without a picture, and after an error. So
        // once the request answers, the screen moves on.
        presenter.getAdPage(2, new BaseObserver<ResultBean<AdPageBean>>() {
            @Override
            public void onSuccess(ResultBean<AdPageBean> result) {
                if (result.isSuccessful()) {
                    if (!TextUtils.isEmpty(result.content.picture)) {
                        // The returned picture path is appended to a fixed host prefix.
                        // dontAnimate shows the image without a fade.
                        GlideApp.with(getApplicationContext()).load("https://oss.cinema.example" + result.content.picture).dontAnimate().into(imgAd);
                    }
                }
                startTimer();
            }

            @Override
            public void onError(String msg) {
                startTimer();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private Timer timer;
    /**
     * Built together with the activity on the main thread, so handleMessage runs there and may
     * touch views even though the timer thread sends the messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time >= 0) {
                tvSkip.setVisibility(View.VISIBLE);
                tvSkip.setText(time + " 跳过");
                time--;
            } else {
                // Stops further ticks. The removeCallbacksAndMessages below drops ticks already
                // queued, which would otherwise re-enter this branch with timer already null.
                timer.cancel();
                timer = null;
                timerTask.cancel();
                removeCallbacksAndMessages(null);
                gotoMainActivity();
            }
        }
    };
    /**
     * One task instance shared by every schedule call. It only posts a message and leaves all view
     * work to the handler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    private void startTimer() {
        // An ad answer that comes after the user left the screen starts no countdown.
        if (isFinishing()) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask.cancel();
        }
        // A delay of 0 and a period of 1000 give the first tick at once, then one tick per second.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    private void showImgData() {
        // Waits one second before asking for the ad, on the handler that onDestroy empties.
        handler.postDelayed(() -> adPageData(), 1000);
    }

    /**
     * 跳转到 首页
     */
    private void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private void showTipsDialog() {
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(GuideActivity.this);
        dialog.show();
        // Agreeing starts the SDK setup, queues the ad request and records the first open.
        // Refusing closes this screen without recording anything.
        dialog.setOnDialogClickListener(v -> {
            switch (v.getId()) {
                case R.id.confirmBtn:
                    App.InitAppSdk initAppSdk = new App.InitAppSdk(getApplication());
                    showImgData();
                    spUtils.firstOpenApp();
                    dialog.dismiss();
                    break;
                case R.id.cancelBtn:
                    dialog.dismiss();
                    finish();
                    break;
            }
        });


        dialog.setOrderTvStyle(UIUtils.px2dip(this, 40), UIUtils.getColor(this, R.color.black));
        // Without this movement method, the ClickableSpans set below would not receive taps.
        dialog.orderTv.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.cancel.setText("不同意");
        dialog.confirm.setText("同意");

        int start = 0;
        SpannableString s = new SpannableString("    感谢您信任并使用我们的产品及服务，依据最新法律法规及监管政策要求，我们更新了《用户服务协议》和《隐私权政策》，根据您使用服务和具体功能对您的个人信息收集。请您务必仔细阅读相关条款内容，确认充分理解我们对你个人信息的使用原则。\n" +
                "\n" +
                "    点击同意代表您已阅读并同意《用户服务协议》和《隐私权政策》，如果您不同意，将可能影响使用我们的产品和服务。我们将按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。");

        // start tracks the latest opening title bracket. At each closing bracket the span covers
        // start through i inclusive, so i + 1 is the exclusive end.
        for (int i = 0; i < s.length(); i++) {
            char word = s.charAt(i);
            if (word == '《') {
                start = i;
            }
            if (word == '》') {
                // Titles are told apart by length. The first title is eight characters with its
                // brackets, so i - start is 7 and it opens agreement type 1. The second is seven
                // characters, giving 6 and type 2. Each title appears twice, so four spans are
                // set.
                ClickableSpan clickableSpan = i - start > 6 ? new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(GuideActivity.this, RegistrationAgreementActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                } : new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(GuideActivity.this, RegistrationAgreementActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                };
                s.setSpan(clickableSpan, start, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        dialog.setOrderInfoTv(s);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the countdown never started, for example when the user refused consent or left
        // before the ad request answered.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask.cancel();
        }
        // Also drops any ticks still queued from the timer thread.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }
}
