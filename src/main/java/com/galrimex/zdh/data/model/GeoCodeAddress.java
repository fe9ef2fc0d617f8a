/*
 * Keeps only the province and city names from the address component.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 百度逆地理编码的地址组成（addressComponent）
 */
@Data
public class GeoCodeAddress {
    String province;
    String city;
}
