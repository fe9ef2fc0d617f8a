/*
 * Standalone reply with a status and one geocode result; it does not extend TResponse.
 */
package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.GeoCodeData;

import lombok.Data;

/**
 * 百度地图地理编码地址信息
 */

@Data
public class BdGeoCodeAddressResponse {
    GeoCodeData result;
    int status;
}
