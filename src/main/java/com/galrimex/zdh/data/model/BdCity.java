/*
 * A serializable place record, with province, city and area held as separate strings.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 百度地点（周边/搜索结果），也由逆地理编码在本地拼出；latLng 为 "纬度,经度"。
 */
@Data
public class BdCity implements Serializable {
    String name;
    String address;
    String province;
    String city;
    String area;
    String latLng;
}
