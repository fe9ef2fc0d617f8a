package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.PurchaseStatus;

import java.util.List;

/**
 * 首页搜索旁边的状态栏数据返回
 */

public class StatusBarResponse extends TResponse<List<PurchaseStatus>>{
}
