/*
 * Shows the app name and a version label, with a back button that closes the screen. It needs no
 * presenter logic, so it plugs in EmptyPresenter, and it supplies its layout, status bar setup and
 * view text through the MvpActivity overrides.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.BuildConfig;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.EmptyPresenter;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends MvpActivity<EmptyPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.appNameTv)
    TextView appNameTv;
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    public EmptyPresenter initPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initStatusBar() {
        // statusBarView(view) has ImmersionBar size this view to the status bar height; the dark
        // font suits a light background.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        appNameTv.setText(getString(R.string.app_name));
        // With a VERSION_NAME of 1.4.0 this shows V1.4.0.
        versionTv.setText("V" + BuildConfig.VERSION_NAME);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
