/*
 * Reads QR codes from the camera or from a picked gallery image and turns each one into a server
 * action through the presenter. The action is one of three: claiming a coupon, redeeming a times
 * card, or recharging with a card code and password after the user confirms in a dialog. The
 * camera runs between onStart and onStop. Every decoded string reaches onScanQRCodeSuccess, which
 * hands it to qrResult. Each path that does not close the activity calls startSpot so scanning
 * resumes, and successful coupon and card claims finish with result codes 100 and 101.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.InvestVo;
import com.gardavan.jukemovice.presenter.ScanPresenter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描
 */
public class ScanActivity extends MvpActivity<ScanPresenter> implements QRCodeView.Delegate {

    @BindView(R.id.ZXingView)
    ZXingView ZXingView;
    @BindView(R.id.view)
    View view;

    /**
     * Created in initView and used only when the photos button asks for storage permissions.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        // Registering this activity as the delegate routes decode results and camera errors to the
        // callbacks below.
        ZXingView.setDelegate(this);
    }

    @Override
    public ScanPresenter initPresenter() {
        return new ScanPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(view)
                .init();
    }

    @OnClick({R.id.back, R.id.photos})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.photos:
                // The request emits true only when both storage permissions are granted. The image
                // picker then opens with request code 50, the code onActivityResult checks for.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, 50);
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.no_permission));
                            }
                        });
                break;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 millisecond vibration signals that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty decode goes back to spotting and never reaches qrResult.
        if (result == null || result.isEmpty()) {
            ZXingView.startSpot();
            return;
        }
        // Only a parse failure thrown inside qrResult is caught here; the network calls report
        // their failures through their own observers.
        try {
            qrResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
            ZXingView.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showShortToast(ScanActivity.this, getString(R.string.open_camera_error));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZXingView.startCamera();
        // The camera is started here and stopped in onStop, so it is released whenever the
        // activity is not visible.
        ZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        ZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZXingView.onDestroy();
        super.onDestroy();
    }

    private void qrResult(String result) throws JSONException {
        vibrate();
        // Codes that contain either host marker are links, not JSON. Only those that contain "w1_"
        // are used, and everything after that marker is taken as the times card code. For example,
        // ".../w1_AB12" gives indexOf + 3 pointing just past the marker, so the code is "AB12".
        if (result.contains("qrcode.movieapp.example") || result.contains("qrcode.movieapp-cn.example")) {
            if (result.contains("w1_")) {
                scanGetOnceCard(result.substring(result.indexOf("w1_") + 3, result.length()));
            } else {
                ZXingView.startSpot();
            }
        } else {
            // Any other content must be a JSON object with a string qrcode_type. Non-JSON text or
            // a missing key throws JSONException, which onScanQRCodeSuccess catches before
            // resuming the scan. Type "1" claims a coupon by qrcode_id, "2" redeems
            // times_card_code, "3" asks to recharge with code, pass and money, and any other type
            // resumes scanning.
            JSONObject jsonObject = new JSONObject(result);
            String qrcodeType = jsonObject.getString("qrcode_type");
            switch (qrcodeType) {
                case "1":
                    scanGetCoupon(jsonObject.getString("qrcode_id"), qrcodeType);
                    break;
                case "2":
                    scanGetOnceCard(jsonObject.getString("times_card_code"));
                    break;
                case "3":
                    showInvestDialog(jsonObject.getString("code"), jsonObject.getString("pass"), jsonObject.getString("money"));
                    break;
                default:
                    ZXingView.startSpot();
                    break;
            }
        }
    }

    private void scanGetCoupon(String qrcodeId, String qrcodeType) {
        presenter.scanGetCoupon(getUserInfo().token, qrcodeId, qrcodeType, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful() && result.content.is_ok) {
                    ToastUtil.showShortToast(ScanActivity.this, result.message);
                    // Result code 100 reports a claimed coupon to the caller; the times card path
                    // uses 101.
                    setResult(100, null);
                    finish();
                } else {
                    ToastUtil.showShortToast(ScanActivity.this, result.message);
                    // A rejected claim shows the server's message and resumes scanning so another
                    // code can be tried.
                    ZXingView.startSpot();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(ScanActivity.this, getString(R.string.error));
                ZXingView.startSpot();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void scanGetOnceCard(String TimesCardCode) {
        presenter.scanGetOnceCard(getUserInfo().token, TimesCardCode, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful() && result.content.is_ok) {
                    ToastUtil.showShortToast(ScanActivity.this, result.message);
                    setResult(101, null);
                    finish();
                } else {
                    ToastUtil.showShortToast(ScanActivity.this, result.message);
                    ZXingView.startSpot();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(ScanActivity.this, getString(R.string.error));
                ZXingView.startSpot();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void invest(String cardCode, String pwd) {
        InvestVo investVo = new InvestVo();
        investVo.token = getUserInfo().token;
        // The type is fixed at "9" for every recharge made from a scanned code.
        investVo.type = "9";
        investVo.code = cardCode;
        investVo.pass = pwd;
        presenter.invest(investVo, new BaseObserver<ResultBean<PayOrderBean>>() {
            @Override
            public void onSuccess(ResultBean<PayOrderBean> result) {
                // Success is judged by isSuccessful alone. Unlike the claim paths, is_ok is not
                // checked, and the PayOrderBean content is not read.
                if (result.isSuccessful()) {
                    investResultDialog(getString(R.string.invest_success), true);
                } else {
                    investResultDialog(result.message, true);
                }
            }

            @Override
            public void onError(String msg) {
                investResultDialog(getString(R.string.error), true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showInvestDialog(String cardCode, String pwd, String money) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    // Cancelling resumes scanning. Confirming starts the recharge, and the result
                    // dialog appears when the request completes.
                    case R.id.cancelExit:
                        dialog.dismiss();
                        ZXingView.startSpot();
                        break;
                    case R.id.confirmExit:
                        invest(cardCode, pwd);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        // The prompt is invest_tv1, then the scanned money string unchanged, then invest_tv2.
        dialog.setRemindTv(getString(R.string.invest_tv1) + money + getString(R.string.invest_tv2));
    }

    private void investResultDialog(String message, boolean isSuccessful) {
        RemindDialog remindDialog = new RemindDialog(this);
        remindDialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                remindDialog.dismiss();
                // Every call in this class passes true, so dismissing the result dialog closes the
                // scanner; false would resume scanning instead.
                if (isSuccessful) {
                    finish();
                } else {
                    ZXingView.startSpot();
                }
            }
        });
        remindDialog.show();
        remindDialog.setRemindTv(message);
        remindDialog.setRemindTvGravity(Gravity.CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the request code of the photos picker, so all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 50) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked content URI is resolved to a file path through the DATA column, and
                // the first row is read. ZXingView then decodes that file, and its result arrives
                // at onScanQRCodeSuccess just as a camera scan would.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                String imgPath = cursor.getString(columnIndex);
                cursor.close();
                Log.e("TAG_SCANER", "picturePath:" + imgPath);
                ZXingView.decodeQRCode(imgPath);
            }
        }
    }
}
