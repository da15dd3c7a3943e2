/*
 * Draws track lines on a Baidu map view and forwards the map engine's trace-animation messages to
 * a TraceAnimationListener. The constructor attaches one shared overlay to either a MapSurfaceView
 * or a MapTextureView, and records which in c_3 so later removal targets the right view. A caller
 * then runs a() to register the message handler, sets a listener, and passes TraceOptions to
 * a(TraceOptions). c(TraceOverlay) converts the trace's points and styling into line options on
 * the shared overlay, with animation on when the trace has a nonzero animation time. c() reverses
 * the registration and detaches the overlay.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {
    /**
     * At most one of g and h is set, matching c_3; the other stays null.
     */
    private MapSurfaceView g;
    private MapTextureView h;
    private TraceAnimationListener d;
    private b f;
    /**
     * The single overlay shared by every trace this object draws; it stays null when the
     * constructor got a null view, and the null checks below then treat each call as nothing to
     * do.
     */
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    com.baidu.mapsdkplatform.comapi.map.c b;

    // 1: surface view, 2: texture view
    private int c_3 = 1;

    /**
     * Created with the object, so the same handler instance can be registered in a() and
     * unregistered in c().
     */
    private a e = new a();

    /**
     * A null view returns before the overlay is created, leaving a, g and b null.
     */
    public c(MapSurfaceView mapView) {
        if (mapView == null){
            return;
        }

        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        g = mapView;
        b = mapView.getBaseMap();
        // The overlay is attached and made visible at once, even though no trace has filled it
        // yet.
        g.addOverlay(a);
        a.SetOverlayShow(true);
        c_3 = 1;
    }


    public c(MapTextureView mapView) {
        if (mapView == null){
            return;
        }

        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        h = mapView;
        b = mapView.getBaseMap();
        h.addOverlay(a);
        a.SetOverlayShow(true);
        c_3 = 2;
    }

    /**
     * Should run before traces are added, because it creates the object f that a(TraceOptions)
     * stores in each trace; until then that reference is null. It also starts engine message
     * delivery to e, which c() undoes.
     */
    public void a() {
        f = new d(this);
        // 65302: animation progress / finish, 65303: animated position update
        MessageProxy.registerMessageHandler(65302, e);
        MessageProxy.registerMessageHandler(65303,
                e);
    }

    /**
     * Returns the overlay from the options right away with f attached, and passes it with this
     * object to the task given to execute. Null options return null.
     */
    public TraceOverlay a(TraceOptions traceOverlay) {
        if (traceOverlay == null){
            return null;
        }
        TraceOverlay trace = traceOverlay.getOverlay();
        trace.mListener = f;
        i.b().execute(new e(this, trace));
        return trace;
    }

    /**
     * Detaches the shared overlay from whichever view type was used. The trace argument is only
     * null-checked, so any non-null trace removes the same overlay. Returns false when there is no
     * overlay or no matching view.
     */
    private boolean a(TraceOverlay traceOverlay){
        if (traceOverlay == null || a == null){
            return false;
        }
        if (c_3 == 1 && g != null){
            boolean remove = g.removeOverlay(a);
            return remove;
        }else if (c_3 == 2 && h != null){
            return h.removeOverlay(a);
        }
        return false;
    }

    public void b(){
        if(a == null){
            return;
        }
        a.clear();
    }

    /**
     * Clears whatever the shared overlay holds before handing the trace to a new task, so each
     * call starts from an empty overlay instead of stacking lines.
     */
    final void b(TraceOverlay trace) {
        if (trace == null || a == null) {
            return;
        }
        a.clear();
        i.b().execute(new f(this, trace));

    }

    final void c(TraceOverlay trace) {
        if (a == null || trace == null) {
            return;
        }

        // An animation time of 0 means draw at once; any other value, e.g. 2000, turns animation
        // on and is passed through as the duration.
        boolean animation = trace.getAnimationTime() != 0;
        a.a(animation, trace.getAnimationTime());

        ao geoPointAsset = new ao().a(0xFF0EFF96)
                .b(14);
        af traceLineOptions = new af(geoPointAsset);

        // The converted point list is null when the trace has no point list.
        traceLineOptions.a(d(trace));
        aq dlvAsset = new aq().d(1032)
                .a(trace.getColor())
                .b(trace.getWidth());

        traceLineOptions.a(dlvAsset);
        // The same animation flag is stored on the line options as well as on the overlay.
        traceLineOptions.c = animation;
        a.a(traceLineOptions);
    }

    /**
     * Converts each LatLng to a GeoPoint with CoordUtil.ll2mc, keeping point order. Returns null
     * for a null trace or point list, and an empty list for an empty one.
     */
    private List<GeoPoint> d(TraceOverlay trace) {
        if (trace == null || trace.getPoints() == null) {
            return null;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<GeoPoint> geoPointList = new ArrayList<>();

        for (LatLng latLng : trace.getPoints()) {
            geoPointList.add(CoordUtil.ll2mc(latLng));
            boundsBuilder.include(latLng);
        }

        return geoPointList;
    }

    /**
     * Converted first point of the trace. An empty non-null point list makes get(0) throw
     * IndexOutOfBoundsException, so callers need at least one point.
     */
    final GeoPoint e(TraceOverlay traceOverlay) {
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        return CoordUtil.ll2mc(traceOverlay.getPoints().get(0));
    }

    /**
     * Teardown stops message delivery, detaches the overlay and drops the listener, so any message
     * still handled finds d null. The overlay's contents are not cleared here.
     */
    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, e);
        MessageProxy.unRegisterMessageHandler(65303,
                e);
        if (c_3 == 1 && g != null) {
            g.removeOverlay(a);
        } else if (c_3 == 2 && h != null) {
            h.removeOverlay(a);
        }
        if (d != null) {
            d = null;
        }
    }

    public void a(TraceAnimationListener listener) {
        d = listener;
    }

    /**
     * Constructed with the main Looper, it receives messages 65302 and 65303 once a() registers it
     * and turns them into calls on the listener d. Messages with any other code are ignored.
     */
    private class a extends h {

        a() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {

            if (msg.what == 65302) {
                // arg2 == 1 signals finish and takes precedence over progress. Progress is
                // forwarded only for arg1 in 1..1000, in thousandths, and handed on as a percent.
                if (msg.arg2 == 1) {
                    if (d != null)
                        d.onTraceAnimationFinish();
                }else if (msg.arg1 > 0 && msg.arg1 <= 1000) {
                    if (d != null) {
                        // Integer division: arg1 = 455 reports 45, and 1000 reports 100.
                        d.onTraceAnimationUpdate(msg.arg1 / 10);
                    }
                }
            }

            if (msg.what == 65303) {
                if (d != null) {
                        // arg2 goes in as the first GeoPoint coordinate and arg1 as the second,
                        // then mc2ll converts back to a LatLng, the reverse of the ll2mc step in
                        // d().
                        GeoPoint geoPoint = new GeoPoint(msg.arg2, msg.arg1);
                        LatLng latLng = CoordUtil.mc2ll(geoPoint);
                        d.onTraceUpdatePosition(latLng);
                    }
                }
            }


    }
}
