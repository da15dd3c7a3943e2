/*
 * Shows a full-width sheet anchored to the bottom of the screen that hands the cinema's
 * destination to an external map app. The convenience constructor stores the calling activity and
 * the coordinates as strings. onCreate sizes and places the window and wires three text views to
 * onClick. The two map choices each build a URI, fire an ACTION_VIEW intent through the activity
 * and then dismiss the dialog, whether or not any app handled it. Cancel only dismisses.
 */
package com.gardavan.jukemovice.baidumapapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
     * The coordinates stay strings: the Baidu branch pastes them into its URI unchanged, while the
     * Gaode branch parses them as doubles.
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
        // Matching the screen width, together with the bottom gravity and transparent background
        // below, lets the layout draw as an edge-to-edge sheet.
        lp.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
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
                // The address is percent-encoded so that spaces or a '|' cannot break the
                // destination parameter. Within latlng, latitude comes before longitude.
                String uri = "baidumap://map/direction?destination=name:"+android.net.Uri.encode(this.cinemaAddress)+"|latlng:"+
                        this.cinemaLat+","+this.cinemaLon+"&coord_type=bd09ll&mode=transit&sy=3&index=0&target=1&src=andr.baidu.jukemovice";
                System.out.println(uri);
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            }
            case R.id.gaodeMapTv: {
                // The same cinemaLat and cinemaLon are converted from BD-09 to GCJ-02 before going
                // into dlat and dlon.
                double[] gcj = bd09ToGcj02(Double.parseDouble(this.cinemaLat), Double.parseDouble(this.cinemaLon));
                // gcj[0] is the latitude and gcj[1] the longitude, matching dlat and dlon.
                // parseDouble above throws for a null or non-numeric coordinate before any intent
                // is sent.
                String uri = "amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat="+gcj[0]+"&dlon="
                        +gcj[1]+"&dname="+android.net.Uri.encode(this.cinemaAddress)+"&dev=0&t=1";
                System.out.println(uri);
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            }
            case R.id.cancelTv: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Takes latitude first and returns {lat, lon}. It shifts the point by fixed offsets, converts
     * it to polar form, nudges the radius and angle by small sine and cosine terms scaled by xPi
     * (about 52.36), then converts back. Example: bdLat 0.006 and bdLon 0.0065 give x = y = 0, so
     * z = 0 and both results are zero.
     */
    private static double[] bd09ToGcj02(double bdLat, double bdLon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
