package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.AppVersion;

/**
 * 检测更新数据返回
 */
public class AppUpdateResponse extends TResponse<AppVersion>{
}
