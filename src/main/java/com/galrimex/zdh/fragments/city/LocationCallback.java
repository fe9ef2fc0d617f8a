/*
 * Three events a location request reports: start, a resolved BDLocation, or an integer error code.
 */
package com.galrimex.zdh.fragments.city;

import com.baidu.location.BDLocation;

/**
 * ========================================
 * 这是用来处理百度定位后城市选择的回调的。
 * ========================================
 */
public interface LocationCallback {
    void onLocationStart();

    void onLocation(BDLocation location);

    void onError(int errorCode);
}
