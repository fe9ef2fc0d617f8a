package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.MessageCheckData;

/**
 * 消息检测数据返回
 */
public class MessageCheckResponse extends TResponse<MessageCheckData>{
}
