// Stand-in for Baidu location's LocationClient (com.baidu.location). There is no positioning device here: after
// start() the listeners get, on the main thread, the location that the system properties baidu.location.lat and
// baidu.location.lng give (with baidu.location.city, .cityCode, .province, .adCode), or, with no lat/lng set, a report
// of type TypeCriteriaException as a real client gives without a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        main.post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = 161; // a network fix
        location.latitude = Double.parseDouble(lat);
        location.longitude = Double.parseDouble(lng);
        location.city = System.getProperty("baidu.location.city");
        location.cityCode = System.getProperty("baidu.location.cityCode");
        location.province = System.getProperty("baidu.location.province");
        location.adCode = System.getProperty("baidu.location.adCode");
        return location;
    }
}
