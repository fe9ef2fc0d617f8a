package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.CommonConf;

/**
 * 公共配置数据返回
 */
public class CommonConfResponse extends TResponse<CommonConf>{
}
