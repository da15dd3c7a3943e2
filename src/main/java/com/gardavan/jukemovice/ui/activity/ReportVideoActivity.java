/*
 * Lets the user pick one of eight report reasons for a video, add optional text and submit the
 * report through the presenter. Tapping a reason row calls changeCheck, which unchecks all eight
 * boxes and then checks one. Submitting maps the first checked box to a numeric type, and
 * reportVideo sends it with the user's token and the video id from the launching intent. A report
 * the server accepts closes the page, and any other outcome only shows a toast.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.ReportVideoPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

/**
 * @describe 举报视频页面
 */
public class ReportVideoActivity extends MvpActivity<ReportVideoPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.reportCheck1)
    CheckBox reportCheck1;
    @BindView(R.id.reportCheck2)
    CheckBox reportCheck2;
    @BindView(R.id.reportCheck3)
    CheckBox reportCheck3;
    @BindView(R.id.reportCheck4)
    CheckBox reportCheck4;
    @BindView(R.id.reportCheck5)
    CheckBox reportCheck5;
    @BindView(R.id.reportCheck6)
    CheckBox reportCheck6;
    @BindView(R.id.reportCheck7)
    CheckBox reportCheck7;
    @BindView(R.id.reportCheck8)
    CheckBox reportCheck8;
    @BindView(R.id.contentEdt)
    EditText contentEdt;

    @Override
    public int getLayout() {
        return R.layout.activity_report_video;
    }

    @Override
    public void initView() {

    }

    @Override
    public ReportVideoPresenter initPresenter() {
        return new ReportVideoPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        // statusBarView gives the placeholder view the status bar's height, so the content below
        // it starts under the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @OnClick({R.id.back, R.id.reportLayout1, R.id.reportLayout2, R.id.reportLayout3, R.id.reportLayout4
            , R.id.reportLayout5, R.id.reportLayout6, R.id.reportLayout7, R.id.reportLayout8, R.id.submitBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reportLayout1:
                changeCheck(1);
                break;
            case R.id.reportLayout2:
                changeCheck(2);
                break;
            case R.id.reportLayout3:
                changeCheck(3);
                break;
            case R.id.reportLayout4:
                changeCheck(4);
                break;
            case R.id.reportLayout5:
                changeCheck(5);
                break;
            case R.id.reportLayout6:
                changeCheck(6);
                break;
            case R.id.reportLayout7:
                changeCheck(7);
                break;
            // The eighth row maps to position 0 rather than 8. Submit also sends 0 for
            // reportCheck8, so a change to the numbering must update both switches together.
            case R.id.reportLayout8:
                changeCheck(0);
                break;
            // The if-chain takes the first checked box in order. For example, tapping
            // reportLayout3 checks only reportCheck3, and submit then calls reportVideo(3). With
            // nothing checked, no request is sent and no message is shown.
            case R.id.submitBtn:
                if (reportCheck1.isChecked()){
                    reportVideo(1);
                }else if (reportCheck2.isChecked()){
                    reportVideo(2);
                }else if (reportCheck3.isChecked()){
                    reportVideo(3);
                }else if (reportCheck4.isChecked()){
                    reportVideo(4);
                }else if (reportCheck5.isChecked()){
                    reportVideo(5);
                }else if (reportCheck6.isChecked()){
                    reportVideo(6);
                }else if (reportCheck7.isChecked()){
                    reportVideo(7);
                }else if (reportCheck8.isChecked()){
                    reportVideo(0);
                }
                break;
        }
    }

    /**
     * All boxes are unchecked first so that at most one stays checked. A position outside 0 to 7
     * leaves all eight unchecked.
     */
    public void changeCheck(int position) {
        reportCheck1.setChecked(false);
        reportCheck2.setChecked(false);
        reportCheck3.setChecked(false);
        reportCheck4.setChecked(false);
        reportCheck5.setChecked(false);
        reportCheck6.setChecked(false);
        reportCheck7.setChecked(false);
        reportCheck8.setChecked(false);
        switch (position) {
            case 1:
                reportCheck1.setChecked(true);
                break;
            case 2:
                reportCheck2.setChecked(true);
                break;
            case 3:
                reportCheck3.setChecked(true);
                break;
            case 4:
                reportCheck4.setChecked(true);
                break;
            case 5:
                reportCheck5.setChecked(true);
                break;
            case 6:
                reportCheck6.setChecked(true);
                break;
            case 7:
                reportCheck7.setChecked(true);
                break;
            case 0:
                reportCheck8.setChecked(true);
                break;
        }
    }

    public void reportVideo(int type){
        // The type is sent as a decimal string, so 3 becomes "3". The text field is sent as typed
        // and may be empty. The video id comes from the "videoId" extra, which the launching code
        // has to supply.
        presenter.reportVideo(getUserInfo().token,getIntent().getStringExtra("videoId")
                ,type+"",contentEdt.getText().toString(),new BaseObserver<ResultBean<IsOkBean>>(){
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> result) {
                        // The page closes only when the call succeeded and the server's is_ok flag
                        // is true. Otherwise the server's message is shown and the user stays on
                        // the page to resubmit.
                        if (result.isSuccessful() && result.content.is_ok){
                            ToastUtil.showShortToast(ReportVideoActivity.this,getString(R.string.report_video_success));
                            finish();
                        }else {
                            ToastUtil.showShortToast(ReportVideoActivity.this,result.message);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The observer's error text is not shown; the user sees the generic error
                        // string instead.
                        ToastUtil.showShortToast(ReportVideoActivity.this,getString(R.string.error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
