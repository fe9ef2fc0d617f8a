package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.DefaultHome;

/**
 * 默认首页数据返回
 */
public class DefaultHomeResponse extends TResponse<DefaultHome> {
}
