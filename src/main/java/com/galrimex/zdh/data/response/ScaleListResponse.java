package com.galrimex.zdh.data.response;

import java.util.List;

/**
 * 公司规模数据返回
 */
public class ScaleListResponse extends TResponse<List<String>> {
}
