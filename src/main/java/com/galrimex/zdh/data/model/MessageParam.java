package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息跳转参数：messageType 为 CASE / PURCHASE / SETTLE_IN，query 为目标 id。
 */
@Data
public class MessageParam implements Serializable {
    String messageType;
    String messageAction;
    String query;
}
