package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseCheckData;

/**
 * 认证与发布采购需求检测全部通过时的返回数据
 */
public class PurchaseCheckResponse extends TResponse<PurchaseCheckData> {
}
