/*
 * Hosts the app's four-tab home screen. Each bottom button, or a ChangeHomePageEvent from
 * EventBus, goes through toPage, which updates the tab indicators and selection and has
 * MainPresenter swap the matching fragment into cotent_layout. On setup it requests a home popup
 * image and sends the user to city selection if the stored city is incomplete. The first onResume
 * schedules a version check 3 seconds later, which may offer an update through the app market.
 * EventBus registration in initView is paired with unregistration in onDestroy, and back must be
 * pressed twice within 2 seconds to exit.
 */
package com.gardavan.jukemovice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IndexDialogBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.info.VersionInfo;
import com.gardavan.jukemovice.event.ChangeHomePageEvent;
import com.gardavan.jukemovice.event.HomeBtnEvent;
import com.gardavan.jukemovice.presenter.MainPresenter;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.HomeImageDialog;
import com.gardavan.jukemovice.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity<MainPresenter> {

    @BindView(R.id.filmIv)
    ImageView filmIv;
    @BindView(R.id.videoIv)
    ImageView videoIv;
    @BindView(R.id.shopIv)
    ImageView shopIv;
    @BindView(R.id.myIv)
    ImageView myIv;
    @BindView(R.id.filmTv)
    TextView filmTv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.videoTv)
    TextView videoTv;
    @BindView(R.id.shopTv)
    TextView shopTv;
    @BindView(R.id.myTv)
    TextView myTv;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always counts as more than 2000 ms ago.
     */
    private long exitTime;

    /**
     * Set on the first onResume, so the delayed version check is scheduled once per activity
     * instance and not on every return to the screen.
     */
    private boolean isShowUpdata = false;

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initData() {
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }


    /**
     * Registers with EventBus here, paired with unregister in onDestroy; EventBus throws if the
     * same subscriber registers twice without unregistering. Tab 0 is selected directly here, not
     * through toPage.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        getHomeImage();
        view1.setVisibility(View.VISIBLE);
        filmTv.setSelected(true);
        presenter.changeFragment(0, R.id.cotent_layout);

        // TextUtils.isEmpty treats null and "" alike, so a missing name, code or id each opens
        // city selection on top of this screen, which keeps running underneath.
        CityInfo cityInfo = getCityInfo();
        if (TextUtils.isEmpty(cityInfo.getCityName()) || TextUtils.isEmpty(cityInfo.getCityCode()) || TextUtils.isEmpty(cityInfo.getId())) {
            startActivity(new Intent(this, CityActivity.class));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Maps each bottom button to its tab index; the shop button also posts HomeBtnEvent(false)
     * after switching.
     */
    @OnClick({R.id.homeFilmBtn, R.id.homeVideoBtn, R.id.homeShopBtn, R.id.homeMyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeFilmBtn:
                toPage(0);
                break;
            case R.id.homeVideoBtn:
                toPage(1);
                break;
            case R.id.homeShopBtn:
                toPage(2);
                EventBus.getDefault().post(new HomeBtnEvent(false));
                break;
            case R.id.homeMyBtn:
                toPage(3);
                break;
        }
    }

    /**
     * Shows the indicator view of the chosen tab and hides the other three, updates the selected
     * state of the tab labels and icons, then asks the presenter to show that tab's fragment in
     * cotent_layout. Positions other than 0 to 3 change nothing.
     */
    private void toPage(int position) {
        switch (position) {
            case 0:
                filmTv.setSelected(true);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);

                videoTv.setSelected(false);
                videoIv.setSelected(false);
                shopTv.setSelected(false);
                shopIv.setSelected(false);
                myTv.setSelected(false);
                myIv.setSelected(false);
                presenter.changeFragment(0, R.id.cotent_layout);
                break;
            case 1:
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                filmTv.setSelected(false);
                filmIv.setSelected(false);
                videoTv.setSelected(true);
                shopTv.setSelected(false);
                shopIv.setSelected(false);
                myTv.setSelected(false);
                myIv.setSelected(false);
                presenter.changeFragment(1, R.id.cotent_layout);
                break;
            case 2:
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                filmTv.setSelected(false);
                filmIv.setSelected(false);
                videoTv.setSelected(false);
                videoIv.setSelected(false);
                shopTv.setSelected(true);
                myTv.setSelected(false);
                myIv.setSelected(false);
                presenter.changeFragment(2, R.id.cotent_layout);
                break;
            case 3:
                view4.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                filmTv.setSelected(false);
                filmIv.setSelected(false);
                videoTv.setSelected(false);
                videoIv.setSelected(false);
                shopTv.setSelected(false);
                shopIv.setSelected(false);
                myTv.setSelected(true);
                presenter.changeFragment(3, R.id.cotent_layout);
                break;
        }
    }

    /**
     * Asks the presenter for the home popup. The dialog appears only for a successful result with
     * a non-empty image, and errors are ignored.
     */
    private void getHomeImage() {
        presenter.getHomeImage(new BaseObserver<ResultBean<IndexDialogBean>>() {
            @Override
            public void onSuccess(ResultBean<IndexDialogBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.image != null && bean.content.image.length() != 0) {
                        HomeImageDialog homeImageDialog = new HomeImageDialog(MainActivity.this);
                        homeImageDialog.setOnDialogClickListener(view -> {
                            switch (view.getId()) {
                                case R.id.homeIv:
                                    // Type 5 opens a WebView only when is_url is set, and type 8
                                    // opens the goods list with jump_id under the key "seleteId";
                                    // any other type just closes the dialog.
                                    switch (bean.content.jump_type) {
                                        // open a web page
                                        case 5:
                                            if (bean.content.is_url) {
                                                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", bean.content.url);
                                                startActivity(intent);
                                            }
                                            break;
                                        // open the shop goods list
                                        case 8:
                                            Intent intent = new Intent(MainActivity.this, ShopMoreGoodListActivity.class);
                                            intent.putExtra("seleteId", bean.content.jump_id);
                                            startActivity(intent);
                                            break;
                                    }
                                    // Reached after every jump type, so tapping the image always
                                    // closes the popup.
                                    homeImageDialog.dismiss();
                                    break;
                                case R.id.cancelIv:
                                    homeImageDialog.dismiss();
                                    break;
                            }
                        });
                        homeImageDialog.show();
                        homeImageDialog.setImageView(MainActivity.this, bean.content.image);
                    }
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

    /**
     * ThreadMode.MAIN delivers on the main thread, which toPage needs because it changes views.
     * Other screens switch tabs by posting a page index; out-of-range pages are ignored by toPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFansCounts(ChangeHomePageEvent event) {
        toPage(event.getPage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The no-argument Handler uses the calling thread's looper, here the main one, so
        // getVersionInfo runs on the UI thread 3000 ms after the first resume.
        if (!isShowUpdata) {
            isShowUpdata = true;
            new Handler().postDelayed(() -> {
                getVersionInfo();
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Drop saved fragment state so fragments are not restored from it
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The removal has to follow super, because super is what writes the fragment state into
        // outState.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }

    /**
     * Sends the installed version name. Only a result of exactly "lower" shows the update dialog;
     * any other result or an error shows nothing.
     */
    private void getVersionInfo() {
        presenter.getVersionInfo(presenter.getVersionName(this), new BaseObserver<ResultBean<VersionInfo>>() {
            @Override
            public void onSuccess(ResultBean<VersionInfo> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.result.equals("lower")) {
                        CommonDialog commonDialog = new CommonDialog(MainActivity.this);
                        // Taps outside the dialog do not close it, which leaves its two buttons as
                        // the ways out.
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.setOnDialogClickListener(view -> {
                            switch (view.getId()) {
                                case R.id.cancelExit:
                                    commonDialog.dismiss();
                                    break;
                                // Confirm opens the app market through the presenter, then
                                // finishes this activity.
                                case R.id.confirmExit:
                                    presenter.startMarket(MainActivity.this);
                                    finish();
                                    commonDialog.dismiss();
                                    break;
                            }
                        });
                        commonDialog.show();
                        commonDialog.setTitleTv(bean.content.update_title);
                        commonDialog.setRemindTv(bean.content.update_log);
                        commonDialog.setRemindTvGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the toast shows
            // and exitTime becomes 10000; a second press at 11500 ms gives 1500, which is not over
            // 2000, so the app exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShortToast(this, "再点击一次，退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit(0) ends the whole process, not only this activity, after finish().
                System.exit(0);

            }
            // Returning true consumes every back press, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
