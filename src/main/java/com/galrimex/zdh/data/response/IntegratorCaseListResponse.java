package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.IntegratorCaseData;

/**
 * 集成商项目列表数据返回
 */

public class IntegratorCaseListResponse extends TResponse<IntegratorCaseData>{
}
