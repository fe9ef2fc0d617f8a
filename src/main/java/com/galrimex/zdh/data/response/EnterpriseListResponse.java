package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.EnterpriseData;

/**
 * 推荐企业数据返回
 */

public class EnterpriseListResponse extends TResponse<EnterpriseData>{
}
