package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.Demand;

/**
 * 采购需求发布成功后的返回
 */
public class PurchasePubResponse extends TResponse<Demand>{
}
