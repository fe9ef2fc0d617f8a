/*
 * Latitude and longitude as doubles, with accessors generated by Lombok.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 百度坐标点
 */
@Data
public class BdPointData {
    double lat;
    double lng;
}
