/*
 * Shows one cinema's details. initData creates the permission helper and loads the cinema whose id
 * arrives in the cinema_id extra. On success it fills a 16:9 image banner and the name, address,
 * phone and favourite icon. The loaded CinemaDetailsBean is stored on the presenter, and the
 * handlers for dialing, opening reviews and toggling the favourite all read it from there, so they
 * depend on the load having succeeded. Each request shows loadingLayout first, and every success
 * or error callback hides it again.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CinemaDetailsBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.CinemaDetailsPresenter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class CinemaDetailsActivity extends MvpActivity<CinemaDetailsPresenter> {
    /**
     * These fields are assigned by id in CinemaDetailsActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cinemaName)
    TextView cinemaName;
    @BindView(R.id.cinemaAddress)
    TextView cinemaAddress;
    @BindView(R.id.cinemaPhone)
    TextView cinemaPhone;
    @BindView(R.id.collectionIv)
    ImageView collectionIv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.cinemaInfoLayout)
    LinearLayout cinemaInfoLayout;
    //动态权限
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.activity_cinema_details;
    }

    @Override
    public CinemaDetailsPresenter initPresenter() {
        return new CinemaDetailsPresenter();
    }


    @Override
    public void initStatusBar() {
        // Gives the status bar dark icons, and registers view with ImmersionBar as the status bar
        // placeholder so the content is laid out below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //动态权限
        rxPermissions = new RxPermissions(this);
        // The permission helper exists before any click can reach the phone button. The details
        // request starts right away.
        getCinemaDetails();
    }

    /**
     * A single handler serves all four clickable views, chosen by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.phoneBtn, R.id.reviewsBtn, R.id.collectionIv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // CALL_PHONE is requested on every tap. Dialing happens only when the permission is
            // granted and the stored phone is neither null nor empty; a granted permission with no
            // phone does nothing. A denial shows the no_permission toast. ACTION_DIAL opens the
            // dialer with the number filled in rather than placing the call.
            case R.id.phoneBtn:
                //拨打电话
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                if (presenter.cinemaDetails.phone != null && !presenter.cinemaDetails.phone.equals("")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.cinemaDetails.phone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showShortToast(CinemaDetailsActivity.this,getString(R.string.no_permission));
                            }
                        });
                break;
            // Opens the comment screen with commentType 0, the cinema's title, and its numeric id
            // turned into a string by concatenation.
            case R.id.reviewsBtn:
                Intent intent = new Intent(CinemaDetailsActivity.this, FilmTicketAndCinemaCommentActivity.class);
                intent.putExtra("commentType", 0);
                intent.putExtra("cinemaName", presenter.cinemaDetails.title);
                intent.putExtra("cinemaId", "" + presenter.cinemaDetails.id);
                startActivity(intent);
                break;
            // Logged-out users are sent to login. Otherwise the current is_star value chooses
            // uncollect or collect, and the loading overlay stays visible until that request's
            // callback hides it.
            case R.id.collectionIv:
                if (isLogin()) {
                    if (presenter.cinemaDetails.is_star) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        unCollectionCinema();
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                        collectionCinema();
                    }
                } else {
                    startActivity(new Intent(CinemaDetailsActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Loads the cinema named by the cinema_id extra, using -1 when the extra is absent. It sends
     * the user's token when logged in and an empty token otherwise.
     */
    private void getCinemaDetails() {
        loadingLayout.setVisibility(View.VISIBLE);
        int cinemaId = getIntent().getIntExtra("cinema_id", -1);
        String token;
        if (isLogin()) {
            token = getUserInfo().token;
        } else {
            token = "";
        }
        presenter.getCinemaDetails(cinemaId, token, new BaseObserver<ResultBean<CinemaDetailsBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaDetailsBean> cinemaDetailsBeanResultBean) {
                // A null slider list and an empty one both become a new empty list, so initBanner
                // never receives null.
                if (cinemaDetailsBeanResultBean.isSuccessful()) {
                    if (cinemaDetailsBeanResultBean.content.sliders == null || cinemaDetailsBeanResultBean.content.sliders.size() == 0) {
                        initBanner(new ArrayList<>());
                    } else {
                        initBanner(cinemaDetailsBeanResultBean.content.sliders);
                    }
                    initCinemaInfo(cinemaDetailsBeanResultBean.content);
                    cinemaInfoLayout.setVisibility(View.VISIBLE);
                } else if (cinemaDetailsBeanResultBean.code == 50003) {
                    ToastUtil.showShortToast(CinemaDetailsActivity.this, cinemaDetailsBeanResultBean.message);
                    Intent intent = new Intent(CinemaDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(CinemaDetailsActivity.this, cinemaDetailsBeanResultBean.message);
                }
                // The overlay is hidden after every branch, including the one that has already
                // called finish.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {
                // Request failures show the generic error string instead of a server message.
                ToastUtil.showShortToast(CinemaDetailsActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sizes the banner to the screen width at 16:9 using integer arithmetic. For example, a width
     * of 1080 gives 1080/16 = 67, then 67*9 = 603 px high.
     */
    private void initBanner(List<String> imgUrlList) {
        int height = UIUtils.getScreenWidth(this) / 16 * 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        banner.setLayoutParams(params);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Each slider entry is a path that gets appended to a fixed host to form the image
            // address.
            images.add("https://oss.movies.example" + imgUrlList.get(i));
        }
        BannerImageAdapter<String> adapter = new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                Glide.with(CinemaDetailsActivity.this)
                        .asBitmap()
                        .load(data)
                        .dontAnimate()
                        .into(holder.imageView);
            }
        };
        banner.setAdapter(adapter);
        banner.start();
    }

    private void initCinemaInfo(CinemaDetailsBean cinemaDetails) {
        // Later code reads this stored bean from the presenter: the phone, reviews and favourite
        // handlers, and the collect callbacks that update is_star.
        presenter.cinemaDetails = cinemaDetails;
        cinemaName.setText(cinemaDetails.title);
        cinemaAddress.setText(cinemaDetails.address);
        cinemaPhone.setText(cinemaDetails.phone);
        // The icon mirrors is_star so the user can see the current favourite state.
        if (cinemaDetails.is_star) {
            collectionIv.setImageResource(R.drawable.cinema_collection);
        } else {
            collectionIv.setImageResource(R.drawable.cinema_not_collection);
        }

    }

    /**
     * Marks the cinema as a favourite for the logged-in user. The caller has already checked login
     * and shown the overlay.
     */
    private void collectionCinema() {
        int cinemaId = getIntent().getIntExtra("cinema_id", -1);
        String token = getUserInfo().token;
        presenter.collectionCinema(cinemaId, token, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                // Both a successful response and is_ok must hold before the local flag and the
                // icon change, so a refused request leaves them as they were.
                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                    presenter.cinemaDetails.is_star = true;
                    collectionIv.setImageResource(R.drawable.cinema_collection);
                } else {
                    ToastUtil.showShortToast(CinemaDetailsActivity.this, isOkBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(CinemaDetailsActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirror of collectionCinema that removes the favourite. On confirmed success it clears
     * is_star and shows the not-collected icon.
     */
    private void unCollectionCinema() {
        int cinemaId = getIntent().getIntExtra("cinema_id", -1);
        String token = getUserInfo().token;
        presenter.unCollectionCinema(cinemaId, token, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                    presenter.cinemaDetails.is_star = false;
                    collectionIv.setImageResource(R.drawable.cinema_not_collection);
                } else {
                    ToastUtil.showShortToast(CinemaDetailsActivity.this, isOkBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(CinemaDetailsActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter's disposable holder is cleared before super.onDestroy, so the
        // subscriptions it holds are let go before the activity is torn down.
        presenter.disposable.clear();
        super.onDestroy();
    }
}
