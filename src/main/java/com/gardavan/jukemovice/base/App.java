/*
 * Sets up app-wide state when the process starts. The static block runs once when the class loads,
 * so every refresh layout created afterwards gets these defaults. On any open other than the
 * first, onCreate builds InitAppSdk, which starts the push, map, analytics and share SDKs.
 * InitAppSdk ends in initLocation, which connects a LocationClient to an AppLocationListener. The
 * listener writes the first city it receives, with that fix's coordinates, into the static fields
 * cityName, lat and lng, then unregisters itself and stops the client.
 */
package com.gardavan.jukemovice.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class App extends Application
{
    //全局上下文对象
    public static Context applicationContext;

    /**
     * Starts empty, and onReceiveLocation writes it only while it is still empty, so the first
     * city located stays for the rest of the process.
     */
    public static String cityName = "";

    /**
     * Boxed, so it stays null until a fix with a non-null city arrives; unboxing it before then
     * throws a NullPointerException.
     */
    public static Double lat;

    public static Double lng;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before anything else so that code reached from here, including the SDK setup, can
        // use the static context.
        applicationContext = this;

        // The SDKs start here only when isFirstOpen returns false; on a first open this method
        // starts none of them, and because InitAppSdk is public, other code can construct it.
        if (!new SPUtils(App.this).isFirstOpen())
            new InitAppSdk(App.this);
    }

    //设置全局刷新默认样式
    static {
        //设置全局刷新初始化参数，放在静态代码块里，整个应用程序只执行一次
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);//开启自动加载功能
                layout.setEnableOverScrollDrag(false);//禁止越界拖动
                layout.setEnableOverScrollBounce(true);//开启越界回弹功能
                layout.setEnableLoadMoreWhenContentNotFull(false);//关闭内容不满一页时的上拉加载功能
                layout.setEnableScrollContentWhenRefreshed(true);//刷新完成后滚动内容
            }
        });
        //设置全局Footer样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);

            }
        });
    }

    /**
     * @desc 第三方SDK初始化
     */
    public static class InitAppSdk
    {
        public InitAppSdk(Application context)
        {
            //关闭极光推送debug模式
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);
            //百度定位和地图
            SDKInitializer.initialize(context);
            //初始化友盟
            UMConfigure.init(context,"YOUR_UMENG_APPKEY","umeng",UMConfigure.DEVICE_TYPE_PHONE,"");

            //友盟微信分享
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            //友盟QQ分享
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
            //友盟新浪微博分享
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
            initLocation(context);//初始化定位
        }
        //初始化百度定位
        public void initLocation(Application context)
        {
            //声明LocationClient类
            LocationClient mLocationClient = new LocationClient(context);
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//模式 高精度
            option.setScanSpan(0);//仅一次定位
            option.setIsNeedAddress(true);//需要地址信息
            mLocationClient.setLocOption(option);
            //注册监听函数
            AppLocationListener appLocationListener = new AppLocationListener(mLocationClient);
            // The listener keeps a reference to itself so it can pass itself to
            // unRegisterLocationListener; if this call is left out, myListener stays null and the
            // client is never stopped.
            appLocationListener.setMyListener(appLocationListener);
            //声明定位回调监听器
            mLocationClient.registerLocationListener(appLocationListener);
            //开启定位
            mLocationClient.start();
        }

    }

    /**
     * 实现定位回调
     */
    private static class AppLocationListener extends BDAbstractLocationListener
    {

        //声明LocationClient类
        private LocationClient mLocationClient = null;
        private AppLocationListener myListener = null;

        public AppLocationListener(LocationClient client)
        {
            mLocationClient = client;
        }
        public void setMyListener(AppLocationListener listener)
        {
            myListener = listener;
        }
        @Override
        public void onReceiveLocation(BDLocation bdLocation)
        {
            // Trace: with cityName empty and a fix whose city is X, cityName becomes X and lat/lng
            // take that fix's values. A fix with a null city leaves lat/lng untouched and cityName
            // empty.
            String city = bdLocation.getCity();
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            if(cityName.length() == 0){
                if(city != null){
                    cityName = city;
                    App.lat = lat;
                    App.lng = lng;
                }else{
                    cityName = "";
                }
            }
            //收到定位结果后注销监听
            if (myListener != null) {
                // This runs after any result, with or without a city, so only the first fix is
                // ever handled.
                mLocationClient.unRegisterLocationListener(myListener);
                mLocationClient.stop();
            }
        }
    }
}
