// Stand-in for Baidu map's BaiduMap (com.baidu.mapapi.map): keeps the map status (centre, zoom, the area shown) and
// tells the status listener, on the main thread, whenever setMapStatus/animateMapStatus or a drag (a gesture) changes it.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class BaiduMap {
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MapStatus status;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
        status = status(new LatLng(39.915, 116.404), 12f); // a new map shows Beijing
    }

    /** for tests: where the map stands */
    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update.status);
    }

    /** no animation without a renderer: the same as setMapStatus */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update.status);
    }

    private void move(MapStatus requested) {
        move(requested, 3); // 3: changed by the code, not a gesture
    }

    /** a drag by the finger: the point under it follows, reported as a gesture */
    void drag(float dx, float dy) {
        move(new MapStatus(offset(status.target, -dx, -dy, status.zoom), Float.NaN, null), OnMapStatusChangeListener.REASON_GESTURE);
    }

    private void move(MapStatus requested, int reason) {
        LatLng target = requested.target != null ? requested.target : status.target;
        float zoom = Float.isNaN(requested.zoom) ? status.zoom : requested.zoom;
        if (target.latitude == status.target.latitude && target.longitude == status.target.longitude && zoom == status.zoom) {
            return;
        }
        MapStatus now = status = status(target, zoom);
        main.post(() -> {
            if (statusListener == null) return;
            statusListener.onMapStatusChangeStart(now);
            statusListener.onMapStatusChangeStart(now, reason);
            statusListener.onMapStatusChange(now);
            statusListener.onMapStatusChangeFinish(now);
        });
    }

    /** the status with the area that the view shows around target at this zoom */
    private MapStatus status(LatLng target, float zoom) {
        LatLng ne = offset(target, view.getWidth() / 2f, -view.getHeight() / 2f, zoom);
        LatLng sw = offset(target, -view.getWidth() / 2f, view.getHeight() / 2f, zoom);
        return new MapStatus(target, zoom, new LatLngBounds(ne, sw));
    }

    /** the point dx, dy pixels from centre; at zoom z a pixel spans 2^(18 - z) metres */
    private static LatLng offset(LatLng centre, float dx, float dy, float zoom) {
        double metres = Math.pow(2, 18 - zoom), degrees = metres / 111320;
        return new LatLng(centre.latitude - dy * degrees, centre.longitude + dx * degrees / Math.cos(Math.toRadians(centre.latitude)));
    }

    void tap(float dx, float dy) {
        if (clickListener != null) clickListener.onMapClick(offset(status.target, dx, dy, status.zoom));
    }

    /** removes the overlays; none are drawn here */
    public void clear() {
    }

    // The "my location" layer and mark are drawn by a renderer; there is none.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** the map is "loaded" once its view is attached */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
