package com.gardavan.jukemovice.baidumapapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

/**
 * 地图导航弹窗
 */
public class MapNavigationDlalog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private String cinemaLat, cinemaLon, cinemaAddress;

    public MapNavigationDlalog(Context context) {
        super(context);
    }

    public MapNavigationDlalog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MapNavigationDlalog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets activity, so the map buttons need it; the other constructors
     * leave activity null.
     */
    public MapNavigationDlalog(Activity activity, String cinemaLat, String cinemaLon, String cinemaAddress) {
        this(activity, R.style.video_comment_dialog_style);
        this.activity = activity;
        this.cinemaAddress = cinemaAddress;
        this.cinemaLat = cinemaLat;
        this.cinemaLon = cinemaLon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_navigation);

        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog to full screen width so, with bottom gravity, it spans the width of the
        // screen.
        lp.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        // Uses a transparent window background so the default dialog frame does not show around
        // the layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);

        setCancelable(true);// 可以用“返回键”取消

        TextView baiduMapTv = findViewById(R.id.baiduMapTv);
        TextView gaodeMapTv = findViewById(R.id.gaodeMapTv);
        TextView cancelTv = findViewById(R.id.cancelTv);

        baiduMapTv.setOnClickListener(this);
        gaodeMapTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baiduMapTv: {
                // coord_type=bd09ll declares the latitude and longitude as BD-09 coordinates, so
                // cinemaLat and cinemaLon must be in that system for this link.
                String uri = "baidumap://map/direction?destination=name:"+this.cinemaAddress+"|latlng:"+
                        this.cinemaLat+","+this.cinemaLon+"&coord_type=bd09ll&mode=transit&sy=3&index=0&target=1&src=andr.baidu.jukemovice";
                System.out.println(uri);
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
                activity.startActivity(intent);
                dismiss();
                break;
            }
            case R.id.gaodeMapTv: {
                // The same cinemaLat and cinemaLon go into dlat and dlon exactly as given, with no
                // coordinate conversion here.
                String uri = "amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat="+this.cinemaLat+"&dlon="
                        +this.cinemaLon+"&dname="+this.cinemaAddress+"&dev=1&t=1";
                System.out.println(uri);
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
                activity.startActivity(intent);
                dismiss();
                break;
            }
            case R.id.cancelTv: {
                dismiss();
                break;
            }
        }
    }
}
