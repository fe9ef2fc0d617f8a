/*
 * Keeps one shared Baidu LocationClient behind a lazily created singleton and turns each fix into
 * one callback. Callers run init to build and configure the client, can set a LocationLbsCallback,
 * then call start. Start asks Dexter for fine and coarse location permission and starts the client
 * only when both are granted. The registered listener stops the client on each delivery, then
 * routes the result to onLocation or onError.
 */
package com.galrimex.zdh.tools;

import android.Manifest;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class LocationManager {

    /**
     * Null until init runs; start and stop skip it while null, so calling start before init still
     * asks for permission but never locates.
     */
    LocationClient mLocationClient;
    /**
     * Optional; every notification checks it for null first, so with no callback set, results and
     * permission outcomes are dropped.
     */
    LocationLbsCallback locationLbsCallback;

    public interface LocationLbsCallback {

        void onLocation(BDLocation location);

        void onError(int code);

        void onLocationStart();

        void onDenied();

        /**
         * Hands over Dexter's token so the UI can continue or cancel the permission request after
         * explaining it.
         */
        void onPermissionRationaleShouldBeShown(PermissionToken token);
    }

    private LocationManager() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first call, and JVM class initialization ensures a
     * single instance.
     */
    public static final LocationManager getInstance() {
        return LocationManager.SingletonHolder.INSTANCE;
    }

    /**
     * Uses the application context so the client does not hold the caller's Activity; requests
     * high-accuracy GPS fixes in bd09ll coordinates with address and location description, without
     * periodic notify.
     */
    public void init(Context context) {
        {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setNeedNewVersionRgc(true);
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(false);

            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Stops first, even when no callback is set, so the client ends after one
                    // delivery per start.
                    stop();
                    if (locationLbsCallback == null) {
                        return;
                    }
                    if (bdLocation == null) {
                        // -1 marks a missing location object, apart from the SDK's location type
                        // codes.
                        locationLbsCallback.onError(-1);
                    } else {
                        int locType = bdLocation.getLocType();
                        // Only these two location types are reported as errors; every other type
                        // goes to onLocation, where callers must read getLocType themselves.
                        if (locType == BDLocation.TypeCriteriaException || locType == BDLocation.TypeServerError) {
                            locationLbsCallback.onError(bdLocation.getLocType());
                        } else {
                            locationLbsCallback.onLocation(bdLocation);
                        }
                    }
                }
            });

        }
    }

    public LocationManager start(Context context) {
        // Fires before the permission check, so onLocationStart also comes before onDenied or a
        // rationale prompt.
        if (locationLbsCallback != null) {
            locationLbsCallback.onLocationStart();
        }
        Dexter
                .withContext(context)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Both permissions must be granted; granting only coarse location still
                        // leads to onDenied.
                        if (report.areAllPermissionsGranted()) {
                            if (mLocationClient != null) {
                                mLocationClient.start();
                            }
                        } else {
                            if (locationLbsCallback != null) {
                                locationLbsCallback.onDenied();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        if (locationLbsCallback != null) {
                            locationLbsCallback.onPermissionRationaleShouldBeShown(token);
                        }
                    }
                })
                .check();

        // Returning this allows chaining, e.g.
        // getInstance().setLocationLbsCallback(cb).start(ctx).
        return this;
    }

    /**
     * Does nothing before init; the location listener also calls it after each delivery.
     */
    public LocationManager stop() {
        {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        }

        return this;
    }

    private static class SingletonHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    public LocationManager setLocationLbsCallback(LocationLbsCallback locationLbsCallback) {
        this.locationLbsCallback = locationLbsCallback;
        return this;
    }
}
