package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.DemandListData;

/**
 * 需求列表返回
 */

public class DemandListResponse extends TResponse<DemandListData>{
}
