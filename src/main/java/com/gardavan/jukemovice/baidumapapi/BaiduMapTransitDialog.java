/*
 * Shows an untitled dialog that lists transit route lines. The four-argument constructor stores
 * the routes and wraps them in a RouteLineAdapter. onCreate then inflates the layout and attaches
 * that adapter to the list. Item clicks reach a listener only if setOnItemClickListener is called
 * after onCreate has created the list.
 */
package com.gardavan.jukemovice.baidumapapi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.core.RouteLine;
import com.gardavan.jukemovice.R;

import java.util.List;

/**
 * 公交界面
 */
public class BaiduMapTransitDialog extends Dialog {
    private ListView listView;
    private List<? extends RouteLine> routeLines;
    private RouteLineAdapter routeLineAdapter;

    public BaiduMapTransitDialog(Context context) {
        super(context);
    }

    public BaiduMapTransitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaiduMapTransitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaiduMapTransitDialog(Context context, List<? extends RouteLine> routeLines, RouteLineAdapter.Type type) {
        this(context);
        this.routeLines = routeLines;
        this.routeLineAdapter = new RouteLineAdapter(context, this.routeLines, type);
        // Window features must be requested before setContentView, which runs later in onCreate,
        // so asking here for no title comes early enough.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baidu_map_transit);

        listView = findViewById(R.id.transitList);
        listView.setAdapter(routeLineAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        // listView stays null until onCreate runs, so a listener passed before the dialog is shown
        // is silently dropped.
        if(listView != null ){
            listView.setOnItemClickListener(listener);
        }
    }

}
