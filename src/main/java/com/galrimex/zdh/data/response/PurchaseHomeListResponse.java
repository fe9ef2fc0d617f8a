package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseHomeData;

/**
 * 移动平台采购首页热门需求列表数据返回
 */

public class PurchaseHomeListResponse extends TResponse<PurchaseHomeData>{
}
