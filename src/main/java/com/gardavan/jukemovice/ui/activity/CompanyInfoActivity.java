/*
 * Shows the user's company certification record and lets them submit a new one. initView creates
 * the permission helper and then fills the screen from the cached user's cert: the status text,
 * the company name and three remote images. Tapping one of the three image views asks for storage
 * permissions and opens a picker with request code 0, 1 or 2. onActivityResult resolves the picked
 * item to a file path and passes that code to uploadCert as the slot type. uploadCert stores the
 * server URL in the matching presenter string, and the submit button needs the name and all three
 * strings to be non-empty before certification runs.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CompanyInfoPresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 企业信息
 */
public class CompanyInfoActivity extends MvpActivity<CompanyInfoPresenter> {

    /**
     * Placeholder view that initStatusBar hands to ImmersionBar as the status bar spacer.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.refusalReasonTv)
    TextView refusalReasonTv;
    /**
     * Declared as a TextView; its text is the company name that submit checks and sends.
     */
    @BindView(R.id.companyNameEdt)
    TextView companyNameEdt;
    @BindView(R.id.uploadBusinessLicenseIv)
    ImageView uploadBusinessLicenseIv;
    @BindView(R.id.uploadCardFrontIv)
    ImageView uploadCardFrontIv;
    @BindView(R.id.uploadCardBackIv)
    ImageView uploadCardBackIv;
    /**
     * Created in initView; the three upload cases in onClick need it to exist before they run.
     */
    private RxPermissions rxPermissions;

    @Override
    public CompanyInfoPresenter initPresenter() {
        return new CompanyInfoPresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons at full strength, with the bound view sized under the status bar.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initView() {
        // This must come before any upload tap, because those taps call request on this helper.
        rxPermissions = new RxPermissions(this);
        initInfo();
    }

    @Override
    public void initData() {

    }

    /**
     * The request codes 0, 1 and 2 used below come back in onActivityResult and become the slot
     * type in uploadCert, so they must stay in step with uploadCert's branches.
     */
    @OnClick({R.id.back, R.id.uploadBusinessLicenseIv, R.id.uploadCardFrontIv, R.id.uploadCardBackIv, R.id.uploadBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.uploadBusinessLicenseIv:
                // The result arrives asynchronously. RxPermissions emits true only when both
                // permissions are granted, so a single denial shows the toast instead of the
                // picker.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                                intent2.setType("image/*");
                                // Request code 0 is the business-license slot.
                                startActivityForResult(intent2, 0);
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.no_permission));
                            }
                        });
                break;
            case R.id.uploadCardFrontIv:
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                                intent2.setType("image/*");
                                // Request code 1 is the ID card front slot.
                                startActivityForResult(intent2, 1);
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.no_permission));
                            }
                        });
                break;
            case R.id.uploadCardBackIv:
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                                intent2.setType("image/*");
                                // Request code 2 is the ID card back slot.
                                startActivityForResult(intent2, 2);
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.no_permission));
                            }
                        });
                break;
            case R.id.uploadBtn:
                //提交上传
                if (companyNameEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_enter_company_name));
                } else if (presenter.uploadBusinessLicenseStr.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_upload_business_license));
                } else if (presenter.uploadCardFrontStr.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_upload_id_card_front));
                } else if (presenter.uploadCardBackStr.length() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.please_upload_id_card_back));
                } else {
                    certification();
                }
                break;
        }
    }

    /**
     * 页面数据赋值
     * */
    private void initInfo() {
        // When the user has no cert, the widgets keep their layout defaults.
        UserInfo userInfo = getUserInfo();
        if (userInfo.cert != null) {
            // cert_status must be non-null once cert is present. The mapping is "0" for auditing,
            // "1" for passed and "2" for refused; any other value leaves statusTv unchanged.
            if (userInfo.cert.cert_status.equals("0")) {
                statusTv.setText(getString(R.string.auditing));
            } else if (userInfo.cert.cert_status.equals("1")) {
                statusTv.setText(getString(R.string.pass));
            } else if (userInfo.cert.cert_status.equals("2")) {
                statusTv.setText(getString(R.string.refuse));
                // The refusal reason row is revealed only for status "2".
                refusalReasonTv.setVisibility(View.VISIBLE);
                refusalReasonTv.setText(getString(R.string.refusal_reason) + "  " + userInfo.cert.reason);
            }
            companyNameEdt.setText(userInfo.cert.name);
            // The stored cert paths are relative, so each is appended to a fixed host prefix. The
            // placeholder shows until Glide delivers the image.
            Glide
                    .with(this)
                    .load("https://oss.media-host.example" + userInfo.cert.business_license)
                    .placeholder(R.drawable.shape_image_default)
                    .into(uploadBusinessLicenseIv);
            Glide
                    .with(this)
                    .load("https://oss.media-host.example" + userInfo.cert.id_card_front)
                    .placeholder(R.drawable.shape_image_default)
                    .into(uploadCardFrontIv);
            Glide
                    .with(this)
                    .load("https://oss.media-host.example" + userInfo.cert.id_card_contrary)
                    .placeholder(R.drawable.shape_image_default)
                    .into(uploadCardBackIv);
        }
    }

    /**
     * 上传服务器
     */
    private void uploadCert(File file, int type, Uri uri) {
        // A slot counts as uploaded only after the server answers successfully. Only then is the
        // URL stored and the local uri shown as the preview. On failure the old presenter value
        // stays as it was.
        presenter.uploadCert(file, getUserInfo().token, new BaseObserver<ResultBean<UrlBean>>() {
            @Override
            public void onSuccess(ResultBean<UrlBean> userInfoResultBean) {
                if (userInfoResultBean.isSuccessful()) {
                    // A type outside 0 to 2 makes a successful upload change nothing.
                    if (type == 0) {
                        presenter.uploadBusinessLicenseStr = userInfoResultBean.content.url;
                        uploadBusinessLicenseIv.setImageURI(uri);
                    } else if (type == 1) {
                        presenter.uploadCardFrontStr = userInfoResultBean.content.url;
                        uploadCardFrontIv.setImageURI(uri);
                    } else if (type == 2) {
                        presenter.uploadCardBackStr = userInfoResultBean.content.url;
                        uploadCardBackIv.setImageURI(uri);
                    }
                } else {
                    // A rejection reported by the server shows the server's message. A transport
                    // error shows the generic upload-failure text instead.
                    ToastUtil.showShortToast(CompanyInfoActivity.this, userInfoResultBean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(CompanyInfoActivity.this, getString(R.string.upload_fail));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 提交上传
     */
    private void certification() {
        // Only the name and the token are passed here; the uploaded image URLs are held by the
        // presenter. On success the server message is toasted and the screen closes, while a
        // rejection keeps it open for another try.
        presenter.certification(companyNameEdt.getText().toString(), getUserInfo().token, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> userInfoResultBean) {
                if (userInfoResultBean.isSuccessful()) {
                    ToastUtil.showShortToast(CompanyInfoActivity.this, userInfoResultBean.message);
                    finish();
                } else {
                    ToastUtil.showShortToast(CompanyInfoActivity.this, userInfoResultBean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(CompanyInfoActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three picker codes are handled here. data is null when the picker returns
        // nothing, and the method then does nothing.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked URI is queried for its DATA column to get a file path. The cursor is
                // closed before the upload starts.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualImageCursor = CompanyInfoActivity.this.getContentResolver().query(uri, proj, null, null, null);
                int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualImageCursor.moveToFirst();
                String path = actualImageCursor.getString(actual_image_column_index);
                actualImageCursor.close();
                // The request code doubles as the slot type, and the uri is passed along for the
                // preview.
                uploadCert(new File(path), requestCode, uri);
            }
        }
    }
}
