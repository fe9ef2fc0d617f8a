package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.TemplateData;

/**
 * 获取推荐模板数据返回
 */
public class GetTemplateResponse extends TResponse<TemplateData>{
}
