/*
 * Standalone reply with a status and a location point; it does not extend TResponse.
 */
package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.BdPointData;

import lombok.Data;

/**
 * 百度地图获取用户定位信息
 */

@Data
public class BdGeoLocationResponse {
    int status;
    BdPointData location;
}
