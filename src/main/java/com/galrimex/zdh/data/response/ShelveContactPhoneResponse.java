package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.ShelveContactPhone;

/**
 *上架商品时获取联系号码返回
 */

public class ShelveContactPhoneResponse extends TResponse<ShelveContactPhone>{
}
