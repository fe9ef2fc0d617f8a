/*
 * Generic envelope of a numeric code, a message and a payload; the subclasses here each bind T to
 * one payload type.
 */
package com.galrimex.zdh.data.response;

import lombok.Data;

/**
 * 基类返回参数
 */

@Data
public class TResponse<T> {
    int code;
    String message;
    T data;
}
