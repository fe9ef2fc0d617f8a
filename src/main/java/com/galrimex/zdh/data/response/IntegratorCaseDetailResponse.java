package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.CaseNew;

/**
 * 集成商项目详情数据返回
 */
public class IntegratorCaseDetailResponse extends TResponse<CaseNew> {
}
