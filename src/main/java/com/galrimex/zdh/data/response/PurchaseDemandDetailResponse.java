package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.Demand;

/**
 * 采购商品详情数据返回
 */

public class PurchaseDemandDetailResponse extends TResponse<Demand>{
}
