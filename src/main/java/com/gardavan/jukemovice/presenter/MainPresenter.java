/*
 * Drives the home screen: it switches between four tab fragments created on first use, fetches the
 * splash image and version data, reads the installed version name, and opens an app store page.
 * changeFragment keeps one instance per tab in fields. In a single transaction it hides every tab
 * that already exists, then adds or shows the chosen one, so only that tab is left visible. The
 * Context given to the constructor must be a FragmentActivity because it is cast on the spot.
 * Network calls run on the io scheduler and report on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IndexDialogBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.VersionInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.ui.fragment.HomeFilmFragment;
import com.gardavan.jukemovice.ui.fragment.HomeMyFragment;
import com.gardavan.jukemovice.ui.fragment.HomeShopFragment;
import com.gardavan.jukemovice.ui.fragment.HomeVideoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenter {
    /**
     * Each tab fragment stays null until its tab is first chosen; after that it is kept and only
     * hidden or shown.
     */
    private HomeFilmFragment homeFilmFragment;
    private HomeVideoFragment homeVideoFragment;
    private HomeShopFragment  homeShopFragment;
    private HomeMyFragment homeMyFragment;
    private FragmentManager fm; //管理Fragment
    /**
     * Replaced by a fresh transaction on every changeFragment call, since a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction fragmentTransaction; //开启事务
    private FragmentActivity context;

    public MainPresenter(Context context) {
        // The cast throws ClassCastException for any Context that is not a FragmentActivity.
        this.context = (FragmentActivity) context;
    }

    //切換時改變fragment
    public void changeFragment(int position,int id){
        //获取管理者对象
        fm = context.getSupportFragmentManager();
        //开启事务
        fragmentTransaction = fm.beginTransaction();
        //隐藏所有Fragment
        hideAllFragment(fragmentTransaction);
        // Positions 0 to 3 pick the film, video, shop and my tabs; any other value matches no
        // case, so the commit only hides the existing tabs.
        switch (position) {
            case 0:
                if (homeFilmFragment==null){
                    homeFilmFragment=new HomeFilmFragment();
                    // On the first visit the fragment is added into container id; later visits
                    // only show it, so its state is kept.
                    fragmentTransaction.add(id,homeFilmFragment);
                }else {
                    fragmentTransaction.show(homeFilmFragment);
                }

                break;
            case 1:
                if (homeVideoFragment==null){
                    homeVideoFragment=new HomeVideoFragment();
                    fragmentTransaction.add(id,homeVideoFragment);
                }else {
                    fragmentTransaction.show(homeVideoFragment);
                }
                break;
            case 2:
                if (homeShopFragment==null){
                    homeShopFragment=new HomeShopFragment();
                    fragmentTransaction.add(id,homeShopFragment);
                }else {
                    fragmentTransaction.show(homeShopFragment);
                }
                break;
            case 3:
                if (homeMyFragment==null){
                    homeMyFragment=new HomeMyFragment();
                    fragmentTransaction.add(id,homeMyFragment);
                }else {
                    fragmentTransaction.show(homeMyFragment);
                }
                break;
        }
        //事务提交
        fragmentTransaction.commitAllowingStateLoss();
    }

    //显示之前隐藏所有的Fragment
    private void hideAllFragment(FragmentTransaction fragmentTransaction){
        // Only tabs that have already been created are hidden.
        if (homeFilmFragment!=null){
            fragmentTransaction.hide(homeFilmFragment);
        }
        if (homeVideoFragment!=null){
            fragmentTransaction.hide(homeVideoFragment);
        }
        if (homeShopFragment!=null){
            fragmentTransaction.hide(homeShopFragment);
        }
        if (homeMyFragment!=null){
            fragmentTransaction.hide(homeMyFragment);
        }
    }

    //获取开屏图
    public void getHomeImage(BaseObserver<ResultBean<IndexDialogBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getIndexDialog(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取本地版本号
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Starts as an empty string, which is what the method returns if the package lookup
        // throws.
        String versionName = "";
        try {
            // Flags 0 asks for basic package info, which is enough to read versionName.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //獲取版本信息
    public void getVersionInfo(String versionName, BaseObserver<ResultBean<VersionInfo>> observer) {
        // Sends the literal "android" together with the given versionName.
        RetrofitManager.getSingleton().RetrofitService().getVersion(2, "android", versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //跳转到应用市场
    public void startMarket(Activity activity) {
        String marketPackage = "";
        int marketType = -1;
        // The brand is upper-cased so the match ignores case; a brand reported in lower or mixed
        // case still matches its upper-case label.
        switch (Build.BRAND.toUpperCase()) {
            case "HUAWEI":
                marketType = 0;
                break;
            case "XIAOMI":
                marketType = 1;
                break;
            case "OPPO":
                marketType = 2;
                break;
            case "VIVO":
                marketType = 3;
                break;
        }
        // Each matched brand maps to the package of its store app; an unmatched brand leaves
        // marketType at -1 and drops to default.
        switch (marketType) {
            case 0://"huawei":
                marketPackage = "com.huawei.appmarket";
                break;
            case 1://"xiaomi":
                marketPackage = "com.xiaomi.market";
                break;
            case 2://"oppo":
                marketPackage = "com.oppo.market";
                break;
            case 3://"vivo":
                marketPackage = "com.bbk.appstore";
                break;

            // Unmatched brands skip the store intent: a fixed web page opens with ACTION_VIEW and
            // the method returns.
            default:
                Intent intent = new Intent();
                // 系统默认的 action，用来打开默认的浏览器
                intent.setAction(Intent.ACTION_VIEW);
                //跳转华为应用市场指定页面
                intent.setData(Uri.parse("https://appgallery.huawei.com/#/app/C103293233"));//要打开的网址
                activity.startActivity(intent);
                return;
        }
        try {
            // 跳转到应用市场，非Google Play市场一般情况也实现了这个接口
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 不同商店更改对应的代码
            intent.setPackage(marketPackage);
            // 直接跳转到对应商店的应用详情页的代码
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the same fixed web page that the default branch opens.
            Intent intent = new Intent();
            // 系统默认的 action，用来打开默认的浏览器
            intent.setAction(Intent.ACTION_VIEW);
            //跳转华为应用市场指定页面
            intent.setData(Uri.parse("https://appgallery.huawei.com/#/app/C103293233"));//要打开的网址
            activity.startActivity(intent);
        }
    }
}
