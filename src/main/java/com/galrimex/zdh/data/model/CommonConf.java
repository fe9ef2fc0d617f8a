/*
 * Holds shared app settings as plain strings, with Lombok-generated accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 公共配置：客服热线、已入驻集成商数、消息红点（"1" 有未读）。
 */
@Data
public class CommonConf {
    String hotLine;
    String settledNum;
    String red;
}
