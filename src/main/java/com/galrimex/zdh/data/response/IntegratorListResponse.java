package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.IntegratorData;

/**
 * 集成商列表数据返回
 */
public class IntegratorListResponse extends TResponse<IntegratorData>{
}
