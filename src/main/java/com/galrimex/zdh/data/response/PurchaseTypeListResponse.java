package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseTypeData;

/**
 * 采购类型列表数据返回
 */

public class PurchaseTypeListResponse extends TResponse<PurchaseTypeData> {
}
