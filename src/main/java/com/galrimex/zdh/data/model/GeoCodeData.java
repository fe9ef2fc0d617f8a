/*
 * Gson fills address from formatted_address; location and addressComponent match their JSON keys
 * by name.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 百度（逆）地理编码结果；地址取自 formatted_address。
 */
@Data
public class GeoCodeData {
    BdPointData location;
    @SerializedName("formatted_address")
    String address;
    GeoCodeAddress addressComponent;
}
