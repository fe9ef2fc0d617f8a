package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseDemandData;

/**
 * 采购列表数据返回
 */

public class PurchaseDemandListResponse extends TResponse<PurchaseDemandData>{
}
