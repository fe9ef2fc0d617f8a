package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.JoinPerfection;

/**
 * 完善资质申请加入时查询的供应商和集成商数据返回
 */

public class JoinPerfectionResponse extends TResponse<JoinPerfection>{
}
