package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.AuthTemplateData;

/**
 * 获取授权模板数据返回
 */
public class AuthTemplateResponse extends TResponse<AuthTemplateData>{
}
