// Stand-in for Baidu location's BDLocation (com.baidu.location): one location report.
package com.baidu.location;

public class BDLocation {
    /** no fix could be made (no usable GPS, cell or Wi-Fi data) */
    public static final int TypeCriteriaException = 62;
    public static final int TypeServerError = 167;

    int locType;
    double latitude;
    double longitude;
    float radius;
    float direction;
    String city;
    String cityCode;
    String province;
    String adCode;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getAdCode() {
        return adCode;
    }
}
