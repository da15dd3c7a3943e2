/*
 * Drives the "My" tab of the home screen, switching between a logged-in panel and a logged-out
 * panel and filling the first with the user's nickname, points, balance, join date, avatar and
 * card count. Whenever the fragment resumes or is shown again, it resets the panels from the login
 * flag and, if logged in, starts the spinner and asks the presenter for fresh user info. The
 * response either stores the new user info and redraws the views, or logs the user out on code
 * 50003. Most menu taps pass one login gate: logged-in users get the target screen, others go to
 * login through the presenter. Logout, sharing and the scanner insert a dialog, a
 * runtime-permission request or an activity result before acting.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.presenter.HomeMyPresenter;
import com.gardavan.jukemovice.ui.activity.AboutUsActivity;
import com.gardavan.jukemovice.ui.activity.AddressListActivity;
import com.gardavan.jukemovice.ui.activity.FeedBackActivity;
import com.gardavan.jukemovice.ui.activity.FilmTicketNotCommentActivity;
import com.gardavan.jukemovice.ui.activity.InvestActivity;
import com.gardavan.jukemovice.ui.activity.MyBillActivity;
import com.gardavan.jukemovice.ui.activity.MyCollectionActivity;
import com.gardavan.jukemovice.ui.activity.MyCouponActivity;
import com.gardavan.jukemovice.ui.activity.MyOrderActivity;
import com.gardavan.jukemovice.ui.activity.MyRealNameActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.activity.NewsActivity;
import com.gardavan.jukemovice.ui.activity.OneCardPassActivity;
import com.gardavan.jukemovice.ui.activity.PreferredOrderActivity;
import com.gardavan.jukemovice.ui.activity.RegisterActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.ui.activity.UserInfoActivity;
import com.gardavan.jukemovice.ui.dialog.ExitDialog;
import com.gardavan.jukemovice.ui.dialog.ShareFilmDialog;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

/**
 * @packageName com.gardavan.jukemovice.ui.fragment
 * @describe 首页的“我的”
 */
public class HomeMyFragment extends MvpFragment<HomeMyPresenter> implements ExitDialog.OnDialogClickListener {
    /**
     * Placeholder handed to ImmersionBar in initStatusBar as the status bar view.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.headIv)
    RoundedImageView headIv;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.integralTv)
    TextView integralTv;
    @BindView(R.id.couponCountTv)
    TextView couponCountTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.oneCardPassCountTv)
    TextView oneCardPassCountTv;
    /**
     * Disabled while logged out, so the pull gesture cannot start a request; request callbacks
     * turn the spinner off again.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.exitLoginBtn)
    Button exitLoginBtn;
    /**
     * Shown together with exitLoginBtn, and always the opposite of unLoginLayout, by
     * changeLoginLayout and initUserInfo.
     */
    @BindView(R.id.loginLayout)
    RelativeLayout loginLayout;
    @BindView(R.id.unLoginLayout)
    LinearLayout unLoginLayout;
    /**
     * Overlay shown only during the 3 second delay after a scan returns result code 100.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Created on the first logout tap and reused afterwards, so the fragment registers itself as
     * its listener only once.
     */
    private ExitDialog exitDialog;
    /**
     * Built in initView; the scanner and share paths both request permissions through it, so they
     * depend on initView having run.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.fragment_home_my;
    }

    @Override
    public HomeMyPresenter initPresenter() {
        return new HomeMyPresenter();
    }

    @Override
    public void initView() {
        // Created before any click handler can run, since onClick and showShareDialog use it
        // without a null check.
        rxPermissions = new RxPermissions(this);
        initStatusBar();
        initRefreshLayout();
    }

    /**
     * Nothing is loaded here; user info is fetched from onResume and onHiddenChanged instead.
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        // Asks ImmersionBar for dark status bar text and icons and uses view as the bar's
        // placeholder.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    /**
     * ButterKnife routes clicks from the listed ids to onClick; the switch there picks the action
     * by R.id, and a clicked id that matches no case does nothing.
     */
    @OnClick({2131231388, 2131231685, 2131231746, 2131231040, 2131231453, 2131231032, 2131231559, 2131232025,
            2131231109, 2131231598, 2131231301, 2131231234, 2131231567, 2131230870, 2131231432, 2131230996, 2131231458,
            2131230986, 2131230752, 2131231098, 2131231648, 2131231657, 2131231656, 2131231654, 2131231653, 2131231655,
            2131231652})
    public void onClick(View view) {
        // Most cases share one pattern: if isLogin is true the target screen starts, otherwise
        // presenter.startLoginActivity opens login; headIv, loginBtn, registerBtn,
        // customerServiceIv, shareBtn and exitLoginBtn skip this gate.
        switch (view.getId()) {
            case R.id.headIv:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.aboutUsLayout:
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.rl_cinema_order:
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    if (view.getId() == R.id.rl_cinema_order) {
                        // Passes tab index 0 under the key "tab" to the order screen.
                        intent.putExtra("tab", 0);
                    }
                    startActivity(intent);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.rl_youxuan_order:
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), PreferredOrderActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.billLayout:
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), MyBillActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.loginBtn:
                presenter.startLoginActivity(getActivity());
                break;
            case R.id.registerBtn:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.customerServiceIv://跳转微信小程序
                // Builds a WeChat API client and sends a request that opens the given page path of
                // a mini program in its release build; no login is needed for this case.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_WX_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "subcontract/mine/aboutUs/aboutUs";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                iwxapi.sendReq(req);
                break;
            case R.id.couponLayout://优惠券
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.commentOnLayout://待评论
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), FilmTicketNotCommentActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.collectLayout://我的收藏
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.oneCardPassLayout://一卡通
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), OneCardPassActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.realNameLayout://实名认证
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), MyRealNameActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.newsLayout://我的消息
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), NewsActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.videoLayout://我的视频
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                    // MyVideoActivity receives the current user's id together with an isMy value
                    // of 0.
                    intent.putExtra("userId", getUserInfo().id);
                    intent.putExtra("isMy", 0);
                    startActivity(intent);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.investBtn:
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), InvestActivity.class);
                    // remain is stored as text and parsed here, so it must hold a numeric string;
                    // for example "12.50" becomes 12.5, while a non-numeric value makes
                    // Double.parseDouble throw NumberFormatException.
                    intent.putExtra("remain", Double.parseDouble(getUserInfo().remain));
                    startActivity(intent);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.feedBackLayout://意见反馈
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.receiverAddressIvLayout://我的地址
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), AddressListActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
            case R.id.shareBtn://提示推荐APP
                showShareDialog();
                break;
            case R.id.exitLoginBtn://退出登录
                // Lazy creation keeps a single dialog instance across repeated logout taps.
                if (exitDialog == null) {
                    exitDialog = new ExitDialog(getActivity());
                    exitDialog.setOnDialogClickListener(this);
                }
                exitDialog.show();
                break;
            case R.id.scanIv:
                if (isLogin()) {
                    // Camera and both storage permissions are requested together; RxPermissions
                    // emits one Boolean, true only when all three are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // 防止短时间内重复打开扫码页
                                if ((System.currentTimeMillis() - presenter.inSaveActTime) < 2000) {
                                    return;
                                }
                                presenter.inSaveActTime = System.currentTimeMillis();
                                // Request code 100 is the value onActivityResult checks to handle
                                // what the scanner returns.
                                startActivityForResult(new Intent(getActivity(), ScanActivity.class), 100);
                            } else {
                                // A refusal of any of the three permissions ends here with a toast
                                // and no scanner.
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        }
                    });
                } else {
                    presenter.startLoginActivity(getActivity());
                }
                break;
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm clears the session first.
     */
    @Override
    public void OnDialogClick(View view) {
        switch (view.getId()) {
            case R.id.cancelExit:
                exitDialog.dismiss();
                break;
            case R.id.confirmExit:
                // setLogin(false) must run before changeLoginLayout, which reads isLogin to decide
                // which panel to show; with the reverse order the logged-in panel would stay
                // visible.
                setLogin(false);
                clearUserInfo();
                changeLoginLayout();
                exitDialog.dismiss();
                break;
        }
    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // A fresh ShareFilmDialog is built on each grant; if permission is refused, only a toast
        // is shown.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The share dialog opens once the permission is granted. Every platform button
                    // shares the same web link, title, thumbnail and description.
                    final ShareFilmDialog dialog = new ShareFilmDialog(getActivity());
                    dialog.setOnDialogClickListener(new ShareFilmDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View view) {
                            UMImage image = new UMImage(getActivity(), R.drawable.logo_icon);
                            UMWeb web = new UMWeb("http://www.movieapp.example/app.html");
                            web.setTitle(getString(R.string.app_name));//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription("\u770b\u7535\u5f71\uff0c\u8d70\u8d77\uff01");//描述
                            // The cases differ only in the platform: WEIXIN, WEIXIN_CIRCLE, SINA,
                            // QZONE or QQ. An id with no case builds the content but shares
                            // nothing.
                            switch (view.getId()) {
                                case R.id.wxLayout:
                                    // Each ShareAction reports its progress to umShareListener.
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                                    break;
                                case R.id.friendLayout:
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                                    break;
                                case R.id.microblogLayout:
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share();
                                    break;
                                case R.id.qzoneLayout:
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();
                                    break;
                                case R.id.qqLayout:
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                                    break;
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.no_permission));
                }
            }
        });
    }

    /**
     * Shared by all five share actions; none of its callbacks changes a view or any state of the
     * fragment.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // A swipe while logged out only stops the spinner; while logged in it fetches user info,
        // whose callbacks stop the spinner.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLogin()) {
                    getUserInfos();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getUserInfos() {
        // Sends the token of the currently stored user; the callback has three outcomes: success,
        // code 50003, or any other failure code.
        presenter.getUserInfo(getUserInfo().token, new BaseObserver<ResultBean<UserInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> bean) {
                if (bean.isSuccessful()) {
                    // The login flag and user info are stored before initUserInfo runs, because
                    // initUserInfo reads the profile back through getUserInfo instead of taking it
                    // as a parameter.
                    setLogin(true);
                    setUserInfo(bean.content.userInfo);
                    initUserInfo();
                    // The card count is turned into text by concatenating it with an empty string,
                    // so 3 is shown as "3".
                    oneCardPassCountTv.setText(bean.content.times_card_count + "");
                } else if (bean.code == 50003) {
                    setLogin(false);
                    clearUserInfo();
                    changeLoginLayout();
                    ToastUtil.showShortToast(getActivity(), bean.message);
                } else {
                    // Any other failure code keeps the current login state and panels and only
                    // shows the message.
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // Runs after every branch of onSuccess, so the spinner stops whether or not the
                // call succeeded; onFinish does nothing.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                // A transport error shows a generic error string instead of a server message, then
                // stops the spinner.
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows the logged-in panel without checking isLogin, so callers must already have stored a
     * logged-in user.
     */
    private void initUserInfo() {
        {
            exitLoginBtn.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            unLoginLayout.setVisibility(View.GONE);
            UserInfo userInfo = getUserInfo();
            userName.setText(userInfo.nickname);
            // score is set as text directly, with no number conversion.
            integralTv.setText(userInfo.score);
            // The stored remain text is parsed to a double and formatted by PriceUtil before being
            // shown as the balance.
            balanceTv.setText(PriceUtil.toPriceDouble(Double.parseDouble(userInfo.remain)) + "");
            // created_time is taken as seconds and multiplied by 1000 to get milliseconds for
            // DateUtil, so a value of 86400 becomes 86400000 ms before formatting as yyyy-MM-dd.
            createTimeTv.setText(getActivity().getString(R.string.create_time) +
                    DateUtil.stampToDate(Long.parseLong(userInfo.created_time) * 1000, "yyyy-MM-dd"));
            // The avatar path is appended to a fixed image host; head_icon is shown while loading,
            // and the image is center-cropped into headIv.
            Glide.with(getActivity()).load("https://oss.movieapp.example" + userInfo.avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv);
        }
    }

    /**
     * Keeps exitLoginBtn and loginLayout in step and unLoginLayout opposite to them, based only on
     * the login flag.
     */
    private void changeLoginLayout() {
        if (isLogin()) {
            exitLoginBtn.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            unLoginLayout.setVisibility(View.GONE);
        } else {
            exitLoginBtn.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing a hidden fragment through a fragment transaction does not call onResume, so the
     * refresh logic is repeated here for when the tab becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeLoginLayout();
            if (isLogin()) {
                refreshLayout.setEnabled(true);
                // The spinner is set on in code before the request, because this refresh starts
                // without a pull gesture.
                refreshLayout.setRefreshing(true);
                getUserInfos();
            } else {
                // Turning the layout off while logged out means a pull cannot reach the onRefresh
                // listener.
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Same steps as onHiddenChanged; if both run, each one sends its own user-info request.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeLoginLayout();
        if (isLogin()) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
            getUserInfos();
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only replies to the scanner request (code 100) are handled; result code 100 leads to the
        // coupon screen after a delay, 101 to the one-card-pass screen, and any other result code
        // does nothing.
        if (requestCode == 100) {
            if (resultCode == 100) {
                loadingLayout.setVisibility(View.VISIBLE);
                // new Handler() uses the looper of the calling thread, here the main thread, so
                // the delayed Runnable can touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the user has left the screen there is no activity to start from.
                        if (!isAdded()) {
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                        // Login is checked again after the 3 second wait, since the state can
                        // change while the overlay is showing.
                        if (isLogin()) {
                            Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                            // The coupon screen is opened on tab index 0, the same key the cinema
                            // order case uses.
                            intent.putExtra("tab", 0);
                            startActivity(intent);
                        } else {
                            presenter.startLoginActivity(getActivity());
                        }
                    }
                }, 3000);
            } else if (resultCode == 101) {
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), OneCardPassActivity.class));
                } else {
                    presenter.startLoginActivity(getActivity());
                }
            }
        }
    }

}
