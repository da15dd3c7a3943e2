/*
 * Stand-in for the Baidu location SDK (not served; a device): each start() delivers one fix to the
 * registered listeners, posted to the main looper. The fix is what the run sets in the system
 * properties location.lat and location.lng (doubles), location.province, location.city,
 * location.district, location.street, location.address, location.adcode, location.town and
 * location.country; there is no fix when location.lat is not set. Options are not used.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (System.getProperty("location.lat") == null) {
            return;
        }
        BDLocation location = new BDLocation();
        // A copy, as a listener may unregister itself while it is called.
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Drops a fix that has not been delivered yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
