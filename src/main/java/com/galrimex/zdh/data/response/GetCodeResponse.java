package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.TsdArea;

/**
 * 地区码数据返回
 */
public class GetCodeResponse extends TResponse<TsdArea>{
}
