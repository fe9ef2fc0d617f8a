package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.http.TsdKey;

/**
 * 手机号检测数据返回
 */
public class MobileCheckResponse extends TResponse<TsdKey>{
}
