/*
 * Holds status, message, result type and two separate BdCity lists, results and result, either of
 * which may be null.
 */
package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.BdCity;

import java.util.List;

import lombok.Data;

/**
 * 百度地图附近地点名称列表数据返回
 */

@Data
public class BdNearbyListResponse {
    int status;
    String message;
    String result_type;
    List<BdCity> results;
    List<BdCity> result;
}
