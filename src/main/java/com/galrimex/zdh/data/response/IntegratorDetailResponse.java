package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.Integrator;

/**
 * 集成商详情数据返回
 */
public class IntegratorDetailResponse extends TResponse<Integrator>{
}
