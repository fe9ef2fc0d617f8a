package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseStatus;

import java.util.List;

/**
 * 采购状态列表数据返回
 */

public class PurchaseStatusListResponse extends TResponse<List<PurchaseStatus>>{
}
